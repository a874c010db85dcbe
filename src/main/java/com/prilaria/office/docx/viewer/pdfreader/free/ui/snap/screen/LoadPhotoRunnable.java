/*
 * Loads the image at a given path into the snap screen's editor view. The path becomes a content
 * Uri, and a BitmapLoadTask decodes it and delivers the result to a callback. The callback hides
 * the progress bar, clears earlier drawing, shows the bitmap and selects the brush tool.
 * SnapScreenActivity posts this runnable 500 ms after showing the progress bar.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.snap.screen;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import app.task2.BitmapCallback;
import app.task2.BitmapLoadTask;

import app.util3.FileHelper;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.snap.PhotoEditorView;

import java.io.File;

import photoeditor.EditorTool;

public final class LoadPhotoRunnable implements Runnable {
    public final SnapScreenActivity activity;
    public final String path;
    public LoadPhotoRunnable(SnapScreenActivity scanner, String imagePath) {
        activity = scanner;
        path = imagePath;
    }

    @Override
    public final void run() {
        File file = new File(path);
        // If no Uri can be built for the file, nothing is loaded and the progress bar stays
        // visible.
        Uri cacheUri = FileHelper.getUriForFile(activity, file);
        if (cacheUri != null) {
            BitmapLoadTask bitmapLoadTask = new BitmapLoadTask(cacheUri, activity, new BitmapCallback() {
                @Override
                public final void onBitmapLoaded(Bitmap bitmap) {
                    // The bitmap can arrive after the activity has started finishing, so the views
                    // are left alone in that case.
                    if (!activity.isFinishing()) {
                        final ProgressBar progressBar = activity.progressBar;
                        // The bar is hidden even when the bitmap is null, so a failed decode still
                        // ends the loading state.
                        progressBar.setVisibility(View.GONE);
                        if (bitmap != null) {
                            // Strokes from before are cleared so they do not sit on top of the new
                            // image.
                            activity.drawingState.clearDrawing();
                            PhotoEditorView imageView = activity.photoEditorView;
                            imageView.getSource().setImageBitmap(bitmap);
                            SnapScreenActivity.switchTool(activity, EditorTool.BRUSH);
                        }
                    }
                }
            });
            bitmapLoadTask.execute();
        }
    }
}
