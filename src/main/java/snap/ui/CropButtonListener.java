/*
 * Starts an asynchronous crop of the shown image when the crop button is tapped, unless a crop is
 * already running.
 */
package snap.ui;

import android.graphics.Bitmap;
import android.view.View;

import app.ui.binding.ActivityCropBinding;

import com.canhub.cropper.CropImageView;

import ui.dialog.BaseViewBindingActivity;

/** The crop button of both crop screens (snapshot and images to PDF), which bind activity_crop. */
public final class CropButtonListener implements View.OnClickListener {
    public final BaseViewBindingActivity activity;

    public CropButtonListener(BaseViewBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityCropBinding crop = (ActivityCropBinding) activity.binding;
        // A visible progress bar marks a crop in progress, so repeated taps start no second crop.
        // The button also stays disabled, and CropCompleteListener re-enables it when no bitmap
        // comes back.
        if (crop.progressBar.getVisibility() != View.VISIBLE) {
            view.setEnabled(false);
            crop.progressBar.setVisibility(View.VISIBLE);
            // Produces a JPEG at quality 99. The result is delivered to the view's
            // OnCropImageCompleteListener.
            crop.cropImageView.croppedImageAsync(Bitmap.CompressFormat.JPEG, 99, 0, 0, CropImageView.RequestSizeOptions.RESIZE_INSIDE, null);
        }
    }
}
