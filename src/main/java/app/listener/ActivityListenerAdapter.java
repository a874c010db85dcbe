/*
 * Receives the result of an activity launched for a result. When that result carries an existing
 * file path, it stores the path on the snap screen and asks the screen to load the image.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.snap.screen.SnapScreenActivity;

import java.io.File;

import androidx.activity.result.ActivityResult;
import ui.dialog.ResultHandler;

/**
 * Hands the crop screen's result back to the snap screen it was launched from.
 */
public final class ActivityListenerAdapter implements ResultHandler.Callback {
    public final Object target;

    public ActivityListenerAdapter(Object obj) {
        this.target = obj;
    }

    @Override // ui.dialog.ResultHandler.Callback
    public void onActivityResult(Object obj) {
        // The object given to the constructor must be a SnapScreenActivity and the result an
        // ActivityResult; either cast throws ClassCastException otherwise.
        SnapScreenActivity snapScreenActivity = (SnapScreenActivity) this.target;
        ActivityResult result = (ActivityResult) obj;
        snapScreenActivity.getClass();
        // Any result code other than RESULT_OK leaves the screen unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String path = data.getStringExtra("EXTRA_PATH");
                // Empty paths and paths to files no longer on disk are ignored, so filePath keeps
                // its previous value.
                if (path != null && !TextUtils.isEmpty(path) && new File(path).exists()) {
                    snapScreenActivity.filePath = path;
                    snapScreenActivity.loadImageDelayed(path);
                }
            }
        }
    }
}
