/*
 * On click, asks the panel's debugDataManager to dismiss, and does nothing while no manager is
 * set.
 */
package app.datastore;

import android.view.View;

public final class PanelActionListener implements View.OnClickListener
{
    public final DebugModeView panel;

    @Override
    public final void onClick(View v)
    {
        PanelCallbacks cb = this.panel.debugDataManager;
        if(cb != null)
            cb.dismiss();
    }

    public PanelActionListener(DebugModeView panel)
    {
        this.panel = panel;
    }
}
