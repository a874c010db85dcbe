package snap.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.canhub.cropper.CropImageView;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.snap.screen.SnapCropActivity;

public final class CropButtonListener implements View.OnClickListener {
    public final SnapCropActivity activity;

    public CropButtonListener(SnapCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The visible loading layer acts as a busy flag, so repeated taps start only one crop.
        if (activity.loadingLayout.getVisibility() != View.VISIBLE) {
            view.setEnabled(false);
            activity.loadingLayout.setVisibility(View.VISIBLE);
            // Saves as JPEG at quality 99. The result arrives in the crop-complete listener.
            activity.cropImageView.croppedImageAsync(Bitmap.CompressFormat.JPEG, 99, 0, 0, CropImageView.RequestSizeOptions.RESIZE_INSIDE, null);
        }
    }
}
