/*
 * Runs when the result dialog is confirmed: it clears the photo selection and refreshes the grid,
 * then describes the created PDF as a Document and opens it in DocumentActivity. The File comes
 * from ConvertResultHandler, which builds this callback only after checking that the file exists.
 */
package selectphoto;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.pdf.DocumentActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.selectphoto.SelectPhotoActivity;

import java.io.File;

import app.dialog.ResultDialog;
import app.document.Document;
import files.FileInfoUtils;

public final class OpenCreatedFileCallback implements ResultDialog.ConfirmListener {

    public final ConvertResultHandler handler;
    public final File file;

    public OpenCreatedFileCallback(ConvertResultHandler convertResultHandler, File file) {
        this.handler = convertResultHandler;
        this.file = file;
    }

    @Override
    public final void onConfirm() {
        SelectPhotoActivity selectPhotoActivity = this.handler.owner.activity;
        // Clearing first means that, on return from the viewer, the grid shows only the camera
        // tile, ready for a new set of photos.
        selectPhotoActivity.selectedPaths.clear();
        selectPhotoActivity.photoAdapter.notifyDataSetChanged();
        // The list was just cleared, so the create button always ends up hidden here.
        selectPhotoActivity.createPdfView.setVisibility(selectPhotoActivity.selectedPaths.isEmpty() ? View.GONE : View.VISIBLE);
        File file = this.file;
        String string2 = FileInfoUtils.getFileName(file);
        String string = file.getPath();
        // Size and modification time are read when the dialog is confirmed, not when the file was
        // written.
        long length = file.length();
        long lastModified = file.lastModified();
        Document document = new Document(0);
        document.type = 0;
        document.name = string2;
        document.path = string;
        document.size = length;
        document.editTime = lastModified;
        document.isFavorite = null;
        document.isSelected = null;
        document.iconRes = R.drawable.ic_pdf;
        document.colorRes = R.color.color_file_pdf;
        Intent intent = new Intent(selectPhotoActivity, DocumentActivity.class);
        intent.setAction("android.intent.action.VIEW");
        // The data Uri and the DOCUMENT_DATA extra point at the same path; the Uri is a file Uri
        // built from document.path.
        intent.setData(Uri.fromFile(new File(document.path)));
        intent.putExtra("DOCUMENT_DATA", document);
        selectPhotoActivity.startActivity(intent);
    }
}
