/*
 * Lets the user crop a batch of images one after another and returns the saved crop paths.
 * loadData queues the Uris from the "extra_result_selection" extra in selectedUris, configures the
 * CropImageView and posts an ActivityTask for the first Uri after 400 ms, removing that Uri from
 * the queue as it is posted. SaveCroppedTask writes a cropped bitmap off the main thread and
 * records its path in croppedPaths, then either posts the next queued Uri or, once the queue is
 * empty, stores all paths under "PDF_PHOTO_LIST" in AppPreferences and finishes with RESULT_OK.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.crop;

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

import com.canhub.cropper.CropImageView;

import java.util.ArrayList;
import java.util.List;

import ui.dialog.BaseViewBindingActivity;
import androidx.viewbinding.ViewBinding;
import app.task.ActivityTask;
import snap.ui.CropButtonListener;
import snap.ui.CropCompleteListener;
import snap.ui.RotateClickListener;
import app.ui.binding.ActivityCropBinding;
import prefs.AppPreferences;
import app.util3.BitmapSaver;
import app.util3.PremiumReporter;

@SuppressWarnings("deprecation")
public class CropActivity extends BaseViewBindingActivity {
    public static final int RESULT_NONE = 0;
    public CropImageView cropView;
    public FrameLayout progressView;
    public AppCompatTextView titleText;

    /**
     * Work queue consumed from index 0; croppedPaths grows in the same order as successful saves.
     */
    public final ArrayList<Uri> selectedUris = new ArrayList<>();
    public final ArrayList<String> croppedPaths = new ArrayList<>();
    /**
     * Number of Uris received at start; it is not lowered as the queue drains.
     */
    public int selectedCount;

    @Override
    public final ViewBinding createBinding() {
        return ActivityCropBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupListeners() {
        cropView = ((ActivityCropBinding) binding).cropImageView;
        progressView = ((ActivityCropBinding) binding).progressBar;
        titleText = ((ActivityCropBinding) binding).tvPosition;
    }

    @Override
    public final void handleBack() {
        PremiumReporter.showInterstitialOnNextActivity(this);
        super.handleBack();
    }


    @Override
    public final void loadData() {
        // Clearing first keeps a repeated loadData from queuing the same Uris twice.
        selectedUris.clear();
        List<Uri> selectedUriList = getIntent().getParcelableArrayListExtra("extra_result_selection");
        if (selectedUriList == null || selectedUriList.isEmpty()) {
            finish();
            return;
        }
        selectedCount = selectedUriList.size();
        selectedUris.addAll(selectedUriList);
        // A null first entry skips loading, but the cropper is still configured and its buttons
        // wired below.
        if (selectedUris.get(0) != null) {
            progressView.setVisibility(View.VISIBLE);
            Handler waiter = new Handler(Looper.getMainLooper());
            // remove(0) takes the Uri off the queue before the task runs, so when a crop is saved
            // selectedUris holds only images not yet shown.
            waiter.postDelayed(new ActivityTask(this, selectedUris.remove(0), 1), 400);
        }

        // initialize cropper
        cropView.setShowProgressBar(false);
        cropView.setShowCropOverlay(true);
        cropView.setAutoZoomEnabled(true);

        cropView.setOnCropImageCompleteListener(new CropCompleteListener(this));
        ((ActivityCropBinding) binding).imgCrop.setOnClickListener(new CropButtonListener(this));
        ((ActivityCropBinding) binding).imgRotate.setOnClickListener(new RotateClickListener(this));
    }


    @SuppressLint("StaticFieldLeak")
    public final class SaveCroppedTask extends AsyncTask<Void, Void, String> {
        /**
         * May be null; doInBackground then returns null and onPostExecute shows the crop error
         * dialog.
         */
        public final Bitmap bitmap;

        public SaveCroppedTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressView.setVisibility(View.VISIBLE);
        }

        @Override
        public final String doInBackground(Void... voids) {
            if (bitmap != null) {
                // Runs on the background thread; the returned path reaches onPostExecute on the
                // main thread.
                return BitmapSaver.saveBitmap(CropActivity.this, bitmap);
            }
            return null;
        }

        @Override
        public final void onPostExecute(String s) {
            super.onPostExecute(s);
            progressView.setVisibility(View.GONE);
            ((ActivityCropBinding) binding).imgCrop.setEnabled(true);
            if (!TextUtils.isEmpty(s)) {
                croppedPaths.add(s);
                // The activity finishes only once selectedUris is empty. Each Uri is taken off it
                // when its image is loaded.
                int remainingPhoto = selectedUris.size();
                if (remainingPhoto == 0) {
                    AppPreferences.getInstance(CropActivity.this).saveList("PDF_PHOTO_LIST", croppedPaths);
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    Uri uriSelect = selectedUris.get(0);
                    // A null entry at the head is left in the queue and nothing is posted.
                    if (uriSelect == null) {
                    } else {
                        progressView.setVisibility(View.VISIBLE);
                        Handler waiter = new Handler(Looper.getMainLooper());
                        waiter.postDelayed(new ActivityTask(CropActivity.this, selectedUris.remove(0), 1), 400);
                    }
                }
            } else {
                showAlertDialog("Error crop photos", null);
            }
        }
    }
}
