/*
 * Click handler for the saved-image screen's Facebook button; it passes the Facebook package and
 * display name to the activity's shareToApp, which does the sharing.
 */
package share;

import android.view.View;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.result.SnapScreenResultActivity;

/**
 * Shares the saved image with Facebook, or asks to install it.
 */
public final class FaceShareListener implements View.OnClickListener {
    public final SnapScreenResultActivity activity;

    public FaceShareListener(SnapScreenResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.shareToApp("com.facebook.katana", "Facebook");
    }
}
