package app.ui;

import android.content.DialogInterface;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageActivity$c;

/**
 * Dialog click handler that turns the chosen item into an image source for the callback.
 */
public final class SourcePickListener implements DialogInterface.OnClickListener {
    public final CropImageActivity$c callback;

    public SourcePickListener(CropImageActivity$c callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Item 0 picks the camera; every other index picks the gallery.
        CropImageActivity.a_2 source = (which == 0) ? CropImageActivity.a_2.CAMERA : CropImageActivity.a_2.GALLERY;
        callback.invoke(source);
    }
}
