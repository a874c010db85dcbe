/*
 * Click handler for the saved-image screen's Instagram button; it passes the Instagram package and
 * display name to the activity's shareToApp, which does the sharing.
 */
package share;

import android.view.View;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.result.SnapScreenResultActivity;

/**
 * Shares the saved image with Instagram, or asks to install it.
 */
public final class IntaShareListener implements View.OnClickListener {
    public final SnapScreenResultActivity activity;

    public IntaShareListener(SnapScreenResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.shareToApp("com.instagram.android", "Instagram");
    }
}
