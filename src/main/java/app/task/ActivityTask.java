package app.task;

import android.net.Uri;

import app.ui.binding.ActivityCropBinding;

import ui.dialog.BaseViewBindingActivity;

public final class ActivityTask implements Runnable {

    public final int kind;
    public final BaseViewBindingActivity target;
    public final Comparable payload;

    public ActivityTask(BaseViewBindingActivity target, Comparable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        // kind 0 forwarded a find to the presentation viewer, which is out of the build until its
        // issue brings it back with its line here:
        // ((PowerPointViewActivity) target).control.actionEvent(788529152, (String) payload);
        // Any other kind loads an image into a crop screen.
        switch (kind) {
            default:
                {
                    // Other kinds require a crop screen (SnapCropActivity or CropActivity, both on
                    // activity_crop) and a Uri payload; 8 is View.GONE, which hides the loading view.
                    final ActivityCropBinding crop = (ActivityCropBinding) target.binding;
                    crop.cropImageView.setImageUriAsync((Uri) payload);
                    crop.progressBar.setVisibility(8);
                    return;
                }
        }
    }
}
