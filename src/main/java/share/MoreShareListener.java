/*
 * Click handler that leaves both the choice of target app and the sharing itself to the activity's
 * shareImage.
 */
package share;

import android.view.View;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.result.SnapScreenResultActivity;

/**
 * Shares the saved image through the system chooser.
 */
public final class MoreShareListener implements View.OnClickListener {
    public final SnapScreenResultActivity activity;

    public MoreShareListener(SnapScreenResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.shareImage();
    }
}
