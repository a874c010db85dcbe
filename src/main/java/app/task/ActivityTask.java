package app.task;

import android.net.Uri;
import android.view.View;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.powerpoint.PowerPointViewActivity;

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
        // kind 0 forwards a text action to the presentation viewer, any other kind loads an image into a crop screen
        switch (kind) {
            // Requires the viewer activity as target and a String payload; any mismatch throws
            // ClassCastException.
            case 0:
                ((PowerPointViewActivity) target).mainControl.actionEvent(788529152, (String) payload);
                return;
            default:
                {
                    // Other kinds require a crop screen (SnapCropActivity or CropActivity, both on
                    // activity_crop) and a Uri payload; the loading view is hidden.
                    final ActivityCropBinding crop = (ActivityCropBinding) target.binding;
                    crop.cropImageView.setImageUriAsync((Uri) payload);
                    crop.progressBar.setVisibility(View.GONE);
                    return;
                }
        }
    }
}
