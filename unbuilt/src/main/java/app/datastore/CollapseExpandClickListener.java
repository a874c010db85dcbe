/*
 * Forwards every click, from whichever view it comes, to the static DebugModeView.toggleMinimized
 * for the one panel given at construction.
 */
package app.datastore;

import android.view.View;

/**
 * A click toggles the panel's minimized state.
 */
public final class CollapseExpandClickListener implements View.OnClickListener
{
    public final DebugModeView panel;

    @Override
    public final void onClick(View v)
    {
        DebugModeView.toggleMinimized(this.panel);
    }

    public CollapseExpandClickListener(DebugModeView panel)
    {
        this.panel = panel;
    }
}
