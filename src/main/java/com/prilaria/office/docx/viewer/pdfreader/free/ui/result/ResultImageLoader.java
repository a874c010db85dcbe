/*
 * Runs once as a delayed main-thread task that loads the image at the given path and shows it in
 * SnapScreenResultActivity.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.result;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.io.File;

import app.task2.BitmapCallback;
import app.task2.BitmapLoadTask;

import app.util3.FileHelper;

public final class ResultImageLoader implements Runnable {
    public final SnapScreenResultActivity activity;
    public final String imagePath;

    public ResultImageLoader(SnapScreenResultActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public final void run() {
        File file = new File(imagePath);
        Uri uri = FileHelper.getUriForFile(activity, file);
        // If no URI can be made for the file, nothing is loaded and the progress bar stays
        // visible.
        if (uri != null) {
            new BitmapLoadTask(uri, activity, new BitmapCallback() {
                @Override
                public final void onBitmapLoaded(Bitmap bitmap) {
                    // The bitmap arrives asynchronously, so the activity may already be closing;
                    // the progress bar is hidden even when the load returns a null bitmap.
                    if (!activity.isFinishing()) {
                        activity.progressBar.setVisibility(View.GONE);
                        if (bitmap != null) {
                            activity.imageView.setImageBitmap(bitmap);
                        }
                    }
                }
            }).execute();
        }
    }
}
