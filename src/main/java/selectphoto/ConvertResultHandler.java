/*
 * Receives the path of the created PDF and updates the activity. It clears and hides the progress
 * dialog, then either broadcasts a document update and shows a result dialog whose confirm button
 * opens the file, or shows an error alert when the path is empty.
 */
package selectphoto;

import android.content.Intent;
import android.text.TextUtils;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.selectphoto.SelectPhotoActivity;

import java.io.File;

import app.dialog.ResultDialog;
import app.document.UpdateDocument;

public final class ConvertResultHandler {

    public final ConvertConfirmAction owner;

    public ConvertResultHandler(ConvertConfirmAction convertConfirmAction) {
        this.owner = convertConfirmAction;
    }

    public final void showConvertResult(String string) {
        SelectPhotoActivity selectPhotoActivity = this.owner.activity;
        // Runs before both branches, so the progress dialog is reset and hidden whether or not a
        // file was made.
        selectPhotoActivity.progressDialog.setProgress(0);
        selectPhotoActivity.hideProgressDialog();
        if (!TextUtils.isEmpty(string)) {
            File file = new File(string);
            // A non-empty path whose file does not exist falls through with neither the success
            // dialog nor the error alert.
            if (file.exists()) {
                String createdPath = file.getPath();
                UpdateDocument documentUpdate = new UpdateDocument(0);
                documentUpdate.action = 2;
                documentUpdate.typeFile = 0;
                documentUpdate.oldPath = "";
                documentUpdate.newPath = createdPath;
                documentUpdate.name = null;
                documentUpdate.fromOtherScreen = 0;
                Intent intent = new Intent();
                // setPackage limits the broadcast to receivers in this app; the update carries
                // action 2, the new path and an empty old path.
                intent.setPackage(selectPhotoActivity.getPackageName());
                intent.setAction("ACTION_UPDATE_DOCUMENT");
                intent.putExtra("EXTRA_UPDATE_DATA", documentUpdate);
                selectPhotoActivity.sendBroadcast(intent);
                string = selectPhotoActivity.getString(R.string.string_pdf_create_success)
                        + file.getPath();
                selectPhotoActivity.loadingDialog = new ResultDialog(
                        selectPhotoActivity,
                        string,
                        new OpenCreatedFileCallback(this, file)
                );
                // The isFinishing check keeps a dialog from being shown for an activity that is
                // closing.
                if (!selectPhotoActivity.isFinishing()
                        && !selectPhotoActivity.loadingDialog.isShowing()) {
                    selectPhotoActivity.loadingDialog.show();
                }
            }
        } else {
            string =
                    selectPhotoActivity.getString(R.string.string_pdf_create_error);
            selectPhotoActivity.showAlertDialog(string, null);
        }
    }
}
