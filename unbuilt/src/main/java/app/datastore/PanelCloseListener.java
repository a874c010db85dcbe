package app.datastore;

import android.view.View;

/**
 * A click toggles the panel's minimized state instead of closing it.
 */
public final class PanelCloseListener implements View.OnClickListener
{
    public final DebugModeView panel;

    @Override
    public final void onClick(View v)
    {
        DebugModeView.toggleMinimized(this.panel);
    }

    public PanelCloseListener(DebugModeView panel)
    {
        this.panel = panel;
    }
}
