/*
 * A ProgressDialog that sets a flag on cancel or dismiss, so late code can check whether it was
 * already closed.
 */
package app.async;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The search's progress dialog. dismissed records that it was closed, so a show that was delayed
 * until after the search ended does not bring it back.
 */
public final class SearchProgressDialog extends ProgressDialog {
    /**
     * False until cancel or dismiss runs; the shown code never sets it back.
     */
    public boolean dismissed;

    public SearchProgressDialog(Context context) {
        super(context);
    }

    @Override
    public void cancel() {
        dismissed = true;
        super.cancel();
    }

    @Override
    public void dismiss() {
        dismissed = true;
        super.dismiss();
    }
}
