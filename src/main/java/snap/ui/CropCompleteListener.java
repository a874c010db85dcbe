package snap.ui;

import android.view.View;

import app.ui.binding.ActivityCropBinding;

import com.canhub.cropper.CropImageView;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.snap.screen.SnapCropActivity;

/**
 * Sends a successful crop to a background task. When no bitmap comes back, it hides the loading
 * layer and re-enables the crop button so the user can try again.
 */
public final class CropCompleteListener implements CropImageView.OnCropImageCompleteListener {

    public final SnapCropActivity activity;

    public CropCompleteListener(SnapCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        int initialState = SnapCropActivity.INITIAL_STATE;
        if (view.getCroppedImage() != null) {
            activity.new CropBitmapTask(view.getCroppedImage()).execute();
        }else{
            activity.loadingLayout.setVisibility(View.GONE);
            ((ActivityCropBinding) activity.binding).imgCrop.setEnabled(true);
        }
    }
}
