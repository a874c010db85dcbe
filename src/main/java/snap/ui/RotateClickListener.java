package snap.ui;

import android.view.View;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.snap.screen.SnapCropActivity;

/**
 * Each tap turns the crop image by 90 degrees, and taps add up.
 */
public final class RotateClickListener implements View.OnClickListener {
    public final SnapCropActivity activity;

    public RotateClickListener(SnapCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.cropImageView.rotateImage(90);
    }
}
