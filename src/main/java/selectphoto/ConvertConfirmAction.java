/*
 * Runs when the convert sheet's confirm button fires: it checks the file name, turns each selected
 * photo path into a Uri, and builds a PdfFromImagesTask from those Uris plus the page settings the
 * spinner listeners stored on the activity. The task is kept on the activity, given a
 * ConvertResultHandler as its callback, and started on the shared thread pool, and the sheet is
 * dismissed straight after. An empty name stops everything with an alert and leaves the sheet
 * open.
 */
package selectphoto;

import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.selectphoto.SelectPhotoActivity;

import java.io.File;
import java.util.ArrayList;

import app.click.DebouncedClickListener;
import app.document.UriHolder;
import app.files.FileProviderUris;
import app.task2.PdfFromImagesTask;
import app.util3.FileHelper;

public final class ConvertConfirmAction extends DebouncedClickListener {

    public final SelectPhotoActivity activity;
    public final AppCompatEditText nameEdit;
    public final AppCompatCheckBox secureCheckBox;
    public final AppCompatEditText passwordEdit;

    public ConvertConfirmAction(
            SelectPhotoActivity selectPhotoActivity,
            AppCompatEditText appCompatEditText,
            AppCompatCheckBox appCompatCheckBox,
            AppCompatEditText appCompatEditText2) {
        this.activity = selectPhotoActivity;
        this.nameEdit = appCompatEditText;
        this.secureCheckBox = appCompatCheckBox;
        this.passwordEdit = appCompatEditText2;
    }

    @Override
    public final void onSingleClick() {
        // The name is trimmed, so input made only of spaces counts as empty and is rejected below;
        // the trimmed form is the one handed to the task.
        String fileName = this.nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(fileName)) {
            String message = this.activity.getString(R.string.string_pdf_create_enter_name);
            // Returning here keeps the sheet open so a name can be typed; no task is created.
            this.activity.showAlertDialog(message, null);
            return;
        }

        // Paths for which no Uri can be built are dropped, so the task may receive fewer images
        // than were selected, or none at all.
        ArrayList<UriHolder> imageUris = new ArrayList<UriHolder>();
        for (String photoPath : (ArrayList<String>) this.activity.selectedPaths) {
            Uri uri = FileHelper.getUriForFile(this.activity, new File(photoPath));
            if (uri != null) {
                UriHolder uriHolder = new UriHolder();
                uriHolder.uri = uri;
                String scheme = uri.getScheme();
                // Reads the image's name, size and date; the values are not kept.
                try {
                    if ("file".equals(scheme)) {
                        String pathSegment = uri.getLastPathSegment();
                        String path = uri.getPath();
                        File file = new File(path);
                        long length = file.length();
                        long lastModified = file.lastModified();
                    } else if ("content".equals(scheme)) {
                        // A null cursor or a missing column throws inside this block and is caught
                        // below; try-with-resources closes any cursor that was opened.
                        try (Cursor cursor = this.activity.getContentResolver().query(uri, null, null, null, null)) {
                            int nameIndex = cursor.getColumnIndex("_display_name");
                            int sizeIndex = cursor.getColumnIndex("_size");
                            cursor.moveToFirst();
                            String name = cursor.getString(nameIndex);
                            long size = cursor.getLong(sizeIndex);
                        }
                        // Looks up a file-system path for the content Uri; the modification time
                        // is read only when such a path is found.
                        String path = FileProviderUris.getPath(this.activity, uri);
                        if (path != null && !TextUtils.isEmpty(path)) {
                            long lastModified = new File(path).lastModified();
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
                // The holder is added whether or not the reads above succeeded, so the list keeps
                // the order of selectedPaths, minus any skipped paths.
                imageUris.add(uriHolder);
            }
        }

        // The handler keeps this action so that, when a result path comes back, it can reach the
        // activity and its dialogs.
        ConvertResultHandler convertResultHandler = new ConvertResultHandler(this);
        PdfFromImagesTask loadTask = new PdfFromImagesTask();
        loadTask.imagePaths = imageUris;
        loadTask.callback = convertResultHandler;
        loadTask.context = this.activity;
        loadTask.fileName = fileName;
        // The lines below set the password and page settings through this activity field, so it
        // must be assigned first.
        this.activity.loadTask = loadTask;
        // A password is set only when the secure box is checked and the field is non-empty. Unlike
        // the name, it is not trimmed; otherwise the task's password keeps its default.
        if (this.secureCheckBox.isChecked()) {
            String password = this.passwordEdit.getText().toString();
            if (!TextUtils.isEmpty(password)) {
                this.activity.loadTask.password = password;
            }
        }
        PdfFromImagesTask task = this.activity.loadTask;
        // Each value is the spinner position its listener last stored, passed on as a plain index
        // rather than a converted setting.
        task.orientation = this.activity.orientationIndex;
        task.margin = this.activity.marginIndex;
        task.pageSize = this.activity.pageSizeIndex;
        task.quality = this.activity.compressionIndex;
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing on
        // the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        // The sheet closes as soon as the task starts; the outcome is reported later through the
        // handler.
        this.activity.bottomSheet.dismiss();
    }
}
