/*
 * Lets the user drag a view while the debug panel is shown, keeping the finger's grab offset
 * recorded on press.
 */
package app.datastore;

import android.view.MotionEvent;
import android.view.View;

public final class DragTouchListener implements View.OnTouchListener
{
    public final DebugModeView panel;

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        DebugModeView panel = this.panel;
        if(!panel.isShown)
        {
            // Returning false while hidden leaves the event unconsumed for other handlers.
            return false;
        }
        int action = event.getAction();
        if(action == MotionEvent.ACTION_DOWN)
        {
            // Offset from finger to view: view x 100 with raw touch x 150 stores -50, so moving to
            // raw 200 places x at 150.
            panel.downX = v.getX() - event.getRawX();
            panel.downY = v.getY() - event.getRawY();
            return true;
        }
        if(action == MotionEvent.ACTION_MOVE)
        {
            // Zero duration moves the view at once with each move event.
            v.animate().x(event.getRawX() + panel.downX)
                    .y(event.getRawY() + panel.downY)
                    .setDuration(0)
                    .start();
            return true;
        }
        return false;
    }

    public DragTouchListener(DebugModeView panel)
    {
        this.panel = panel;
    }
}
