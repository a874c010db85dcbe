/*
 * Turns a dialog choice into an image source and passes it to a callback.
 */
package app.ui;

import android.content.DialogInterface;

import com.canhub.cropper.CropImageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SourcePickListener implements DialogInterface.OnClickListener {
    public final Function1<CropImageActivity.Source, Unit> callback;

    public SourcePickListener(Function1<CropImageActivity.Source, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Index 0 means camera; every other index, including negative ones, maps to gallery.
        CropImageActivity.Source source = (which == 0) ? CropImageActivity.Source.CAMERA : CropImageActivity.Source.GALLERY;
        callback.invoke(source);
    }
}
