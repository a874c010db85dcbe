/*
 * On click, calls show on the panel's debugDataManager with the Context captured at construction;
 * the manager is read at click time, and nothing happens while it is null.
 */
package app.datastore;

import android.content.Context;
import android.view.View;

public final class PanelContextClickListener implements View.OnClickListener
{
    public final Context context;
    public final DebugModeView panel;

    @Override
    public final void onClick(View v)
    {
        PanelCallbacks cb = this.panel.debugDataManager;
        if(cb != null)
            cb.show(this.context);
    }

    public PanelContextClickListener(DebugModeView panel, Context context)
    {
        this.panel = panel;
        this.context = context;
    }
}
