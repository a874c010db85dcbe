/*
 * Click listener whose action chooses the behavior: 0 sets a DebugModeView's filter to ANALYTICS
 * and refreshes only on change, and any other value forwards the target and clicked view to p61.a.
 */
package app.datastore;

import android.view.View;
import android.view.ViewGroup;
import yads.p61;

public final class SwitchClickListener implements View.OnClickListener
{
    public final ViewGroup target;
    public final int action;

    @Override
    public final void onClick(View v)
    {
        switch(this.action)
        {
            case 0:
                // target must be a DebugModeView for action 0 and a p61 otherwise, or the cast
                // throws ClassCastException.
                DebugModeView panel = (DebugModeView) this.target;
                if(panel.filterType != FilterType.ANALYTICS)
                {
                    panel.filterType = FilterType.ANALYTICS;
                    panel.refreshLogs();
                }
                return;
            default:
                p61.a((p61) this.target, v);
                return;
        }
    }

    public SwitchClickListener(ViewGroup viewGroup, int action)
    {
        this.action = action;
        this.target = viewGroup;
    }
}
