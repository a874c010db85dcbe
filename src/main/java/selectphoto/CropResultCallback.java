/*
 * Result callback for the crop screen. On RESULT_OK it replaces the activity's selection with the
 * stored paths that still exist as files, refreshes the photo list, and shows the create-PDF view
 * only when something is selected.
 */
package selectphoto;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;

import com.google.gson.Gson;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.selectphoto.SelectPhotoActivity;

import java.io.File;

import prefs.AppPreferences;
import ui.dialog.ResultHandler;

/**
 * Takes the cropped photos that CropActivity saved under "PDF_PHOTO_LIST" as the new selection,
 * like a picker result without crop.
 */
public final class CropResultCallback implements ResultHandler.Callback {
    public final SelectPhotoActivity activity;

    public CropResultCallback(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // A cancelled crop leaves the earlier selection untouched.
        if (((ActivityResult) result).getResultCode() != Activity.RESULT_OK) {
            return;
        }
        // A missing key reads as an empty array, which leaves the selection empty.
        String json = AppPreferences.getInstance(activity).preferences.getString("PDF_PHOTO_LIST", "[]");
        // Cleared first, so the stored list replaces the old selection instead of adding to it.
        activity.selectedPaths.clear();
        for (String path : new Gson().fromJson(json, String[].class)) {
            // Null entries and files deleted since the crop are dropped.
            if (path != null && new File(path).exists()) {
                activity.selectedPaths.add(path);
            }
        }
        activity.photoAdapter.notifyDataSetChanged();
        activity.createPdfView.setVisibility(activity.selectedPaths.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
