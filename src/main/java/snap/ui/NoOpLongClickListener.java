/*
 * Returns true, so every long click is consumed and no further long-click handling runs.
 */
package snap.ui;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
