package snap.ui;

import android.view.View;

import app.ui.binding.ActivityCropBinding;

import com.canhub.cropper.CropImageView;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.crop.CropActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.snap.screen.SnapCropActivity;

import ui.dialog.BaseViewBindingActivity;

/**
 * Sends a successful crop to a background task of its crop screen. When no bitmap comes back, it
 * hides the loading layer and re-enables the crop button so the user can try again.
 */
public final class CropCompleteListener implements CropImageView.OnCropImageCompleteListener {

    public final BaseViewBindingActivity activity;

    public CropCompleteListener(BaseViewBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        if (view.getCroppedImage() != null) {
            if (activity instanceof CropActivity) {
                ((CropActivity) activity).new SaveCroppedTask(view.getCroppedImage()).execute();
            } else {
                ((SnapCropActivity) activity).new CropBitmapTask(view.getCroppedImage()).execute();
            }
        }else{
            ((ActivityCropBinding) activity.binding).progressBar.setVisibility(View.GONE);
            ((ActivityCropBinding) activity.binding).imgCrop.setEnabled(true);
        }
    }
}
