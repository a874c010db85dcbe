/*
 * Switches the debug panel's log filter to ADS on click, refreshing only when the filter actually
 * changes, so repeated taps do nothing.
 */
package app.datastore;

import android.view.View;

public final class AdsModeClickListener implements View.OnClickListener
{
    public final DebugModeView panel;

    @Override
    public final void onClick(View v)
    {
        DebugModeView panel = this.panel;
        if(panel.filterType != FilterType.ADS)
        {
            panel.filterType = FilterType.ADS;
            panel.refreshLogs();
        }
    }

    public AdsModeClickListener(DebugModeView panel)
    {
        this.panel = panel;
    }
}
