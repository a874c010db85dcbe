/*
 * Runnable whose kind chooses the action: 0 refreshes a DebugModeView's logs unless it is
 * minimized, and any other value passes the target to jm_2.c.
 */
package app.datastore;

import yads.jm_2;

public final class DelayedRunnable implements Runnable
{
    public final Object target;
    public final int kind;

    @Override
    public final void run()
    {
        switch(this.kind)
        {
            case 0:
                // target must match kind; a mismatched type throws ClassCastException here.
                DebugModeView panel = (DebugModeView) this.target;
                if(!panel.isMinimized)
                    panel.refreshLogs();
                return;
            default:
                jm_2.c((jm_2) this.target);
        }
    }

    public DelayedRunnable(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }
}
