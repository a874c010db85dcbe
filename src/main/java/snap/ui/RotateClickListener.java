package snap.ui;

import android.view.View;

import app.ui.binding.ActivityCropBinding;

import ui.dialog.BaseViewBindingActivity;

/**
 * Each tap turns the crop image by 90 degrees, and taps add up. Both crop screens bind
 * activity_crop.
 */
public final class RotateClickListener implements View.OnClickListener {
    public final BaseViewBindingActivity activity;

    public RotateClickListener(BaseViewBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ((ActivityCropBinding) activity.binding).cropImageView.rotateImage(90);
    }
}
