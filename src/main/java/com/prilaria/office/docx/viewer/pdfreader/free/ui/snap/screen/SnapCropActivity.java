/*
 * Crop screen that receives an image path in the "EXTRA_PATH" extra and returns the cropped
 * image's saved path under the same key. loadData checks the path, shows the loading layout and
 * posts an ActivityTask with the image Uri 400 ms later. It then sets up the crop view and hands
 * this activity to the crop-complete, rotate and crop listeners. CropBitmapTask saves a cropped
 * bitmap in the background. It then returns the path with RESULT_OK, or shows an error and closes.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.snap.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.task.ActivityTask;
import app.ui.binding.ActivityCropBinding;
import app.util3.BitmapSaver;
import app.util3.FileHelper;
import app.util3.PremiumReporter;

import com.canhub.cropper.CropImageView;

import java.io.File;

import snap.ui.CropButtonListener;
import snap.ui.CropCompleteListener;
import snap.ui.RotateClickListener;

import ui.dialog.BaseViewBindingActivity;
import androidx.viewbinding.ViewBinding;

public class SnapCropActivity extends BaseViewBindingActivity {
    public FrameLayout loadingLayout;
    public CropImageView cropImageView;
    public AppCompatTextView hintText;

    public static final int INITIAL_STATE = 0;

    @Override
    public final void handleBack() {
        // The interstitial request is made before the base class handles the back press.
        PremiumReporter.showInterstitialOnNextActivity(this);
        super.handleBack();
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupListeners() {
        // loadData dereferences these three fields, so this method must run before it.
        cropImageView = ((ActivityCropBinding) binding).cropImageView;
        loadingLayout = ((ActivityCropBinding) binding).progressBar;
        hintText = ((ActivityCropBinding) binding).tvPosition;
    }

    @Override
    public final void loadData() {
        String filePath = getIntent().getStringExtra("EXTRA_PATH");
        // A missing or empty path closes the screen at once without setting a result.
        if (filePath != null && !TextUtils.isEmpty(filePath)) {
            Uri cropImageUri = FileHelper.getUriForFile(this, new File(filePath));
            // When no Uri can be built for the file, the screen closes before any view is touched.
            if (cropImageUri == null) {
                finish();
                return;
            }

            loadingLayout.setVisibility(View.VISIBLE);
            // ActivityTask receives this activity, the image Uri and the value 1, and runs on the
            // main thread after 400 ms. The loading layout is shown first.
            new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask(this, cropImageUri, 1), 400);

            // The crop view's own spinner is turned off, leaving loadingLayout as the only loading
            // indicator.
            cropImageView.setShowProgressBar(false);

            cropImageView.setShowCropOverlay(true);
            cropImageView.setAutoZoomEnabled(true);
            cropImageView.setOnCropImageCompleteListener(new CropCompleteListener(this));

            hintText.setVisibility(View.GONE);
            ((ActivityCropBinding) binding).imgRotate.setOnClickListener(new RotateClickListener(this));
            ((ActivityCropBinding) binding).imgCrop.setOnClickListener(new CropButtonListener(this));


        } else {
            finish();
        }
    }

    @Override
    public final ViewBinding createBinding() {
        return ActivityCropBinding.inflate(getLayoutInflater());
    }

    @SuppressLint("StaticFieldLeak")
    public final class CropBitmapTask extends AsyncTask<Void, Void, String> {
        public final Bitmap bitmap;

        public CropBitmapTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public final String doInBackground(Void... params) {
            // A null bitmap skips saving and yields null, which onPostExecute treats as a failure.
            return bitmap != null ? BitmapSaver.saveBitmap(SnapCropActivity.this, bitmap) : null;
        }

        @Override
        public final void onPostExecute(String path) {
            super.onPostExecute(path);
            // Both outcomes hide the loading layout and re-enable the crop button.
            loadingLayout.setVisibility(View.GONE);
            ((ActivityCropBinding) binding).imgCrop.setEnabled(true);
            // TextUtils.isEmpty is true for both null and "", so a failed or skipped save takes
            // the error branch.
            if (!TextUtils.isEmpty(path)) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("EXTRA_PATH", path);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            } else {
                // The screen closes without calling setResult, so the caller gets the default
                // RESULT_CANCELED.
                showAlertDialog("Error crop photos", null);
                finish();
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the loading layout is up for the
            // whole save.
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }
}
