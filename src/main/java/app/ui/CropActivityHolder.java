/*
 * Holds a reference to a crop activity for code that needs it.
 */
package app.ui;

import com.canhub.cropper.CropImageActivity;

public final class CropActivityHolder {
    public final CropImageActivity activity;

    public CropActivityHolder(CropImageActivity activity) {
        this.activity = activity;
    }
}
