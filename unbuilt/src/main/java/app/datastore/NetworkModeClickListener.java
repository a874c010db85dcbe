/*
 * Switches the debug panel's log filter to NETWORK on click, refreshing only when the filter
 * actually changes, so repeated taps do nothing.
 */
package app.datastore;

import android.view.View;

public final class NetworkModeClickListener implements View.OnClickListener
{
    public final DebugModeView panel;

    @Override
    public final void onClick(View v)
    {
        DebugModeView panel = this.panel;
        if(panel.filterType != FilterType.NETWORK)
        {
            panel.filterType = FilterType.NETWORK;
            panel.refreshLogs();
        }
    }

    public NetworkModeClickListener(DebugModeView panel)
    {
        this.panel = panel;
    }
}
