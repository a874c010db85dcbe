/*
 * Merges PDFs off the main thread with PDFBox's merger and reports to the merge screen.
 * onPreExecute resets success to false. doInBackground adds each source path in order, streams the
 * merged result to outputPath and records whether the merge completed. Back on the main thread,
 * onPostExecute either deletes the output and shows an error, or broadcasts an update for the new
 * file and offers a dialog that opens it.
 */
package app.merge;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.merge.MergePDFActivity;
import com.tom_roush.pdfbox.io.MemoryUsageSetting;
import com.tom_roush.pdfbox.multipdf.PDFMergerUtility;

import app.dialog.ResultDialog;

import app.document.Document;
import app.document.UpdateDocument;

import files.FileInfoUtils;
import app.util3.FileHelper;

import java.io.File;
import java.io.FileOutputStream;

public final class PdfMergeTask extends AsyncTask {
    /**
     * Must be a MergePDFActivity at runtime, since onPostExecute casts it.
     */
    public final MergeListener activity;
    public final String outputPath;
    /**
     * Set false before the run and true only after mergeDocuments returns, so any failure leaves
     * it false.
     */
    public Boolean success;

    public PdfMergeTask(String outputPath, MergeListener listener) {
        this.outputPath = outputPath;
        this.activity = listener;
    }

    @Override
    public final Object doInBackground(Object[] objectArr) {
        // The varargs array is the String[] that MergeRunnable passes to execute, so this cast
        // holds.
        String[] sourcePaths = (String[]) objectArr;
        boolean merged = false;
        FileOutputStream fileOutputStream = null;
        try {
            PDFMergerUtility pdfMergerUtility = new PDFMergerUtility();
            for (String sourcePath : sourcePaths) {
                pdfMergerUtility.addSource(sourcePath);
            }
            fileOutputStream = new FileOutputStream(this.outputPath);
            pdfMergerUtility.setDestinationStream(fileOutputStream);
            // The temp-file-only setting keeps PDFBox's merge buffers on disk rather than in the
            // heap.
            pdfMergerUtility.mergeDocuments(MemoryUsageSetting.setupTempFileOnly());
            merged = true;
        } catch (NoClassDefFoundError | Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on every path, so the file is released before onPostExecute may
            // delete it.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }
        }
        this.success = Boolean.valueOf(merged);
        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        boolean merged = this.success.booleanValue();
        MergePDFActivity mergePDFActivity = (MergePDFActivity) this.activity;
        if (mergePDFActivity.isFinishing()) {
            return;
        }
        mergePDFActivity.hideProgressDialog();
        String path = this.outputPath;
        if (!merged) {
            FileHelper.deleteFile(path);
            mergePDFActivity.showAlertDialog(mergePDFActivity.getString(R.string.string_pdf_create_error), null);
            return;
        }
        if (TextUtils.isEmpty(path)) {
            FileHelper.deleteFile(path);
            mergePDFActivity.showAlertDialog(mergePDFActivity.getString(R.string.string_pdf_create_error), null);
            return;
        }
        File file = new File(path);
        // If the file does not exist despite a successful merge, no dialog appears; the progress
        // dialog has already been hidden.
        if (file.exists()) {
            String message = mergePDFActivity.getString(R.string.string_pdf_create_success) + file.getPath();
            String fileName = FileInfoUtils.getFileName(file);
            String documentPath = file.getPath();
            long length = file.length();
            long lastModified = file.lastModified();
            // The result document has type 0 with the PDF icon and colour, the same code the scan
            // callback gives PDFs; its favourite and selection flags are left null.
            Document document = new Document(0);
            document.type = 0;
            document.name = fileName;
            document.path = documentPath;
            document.size = length;
            document.editTime = lastModified;
            document.isFavorite = null;
            document.isSelected = null;
            document.iconRes = R.drawable.ic_pdf;
            document.colorRes = R.color.color_file_pdf;
            String updatePath = file.getPath();
            // The update carries action code 2, file type 0, an empty old path and the new path,
            // and the broadcast is limited to this app's package.
            UpdateDocument updateDocument = new UpdateDocument(0);
            updateDocument.action = 2;
            updateDocument.typeFile = 0;
            updateDocument.oldPath = "";
            updateDocument.newPath = updatePath;
            updateDocument.name = null;
            updateDocument.fromOtherScreen = 0;
            Intent intent = new Intent();
            intent.setPackage(mergePDFActivity.getPackageName());
            intent.setAction("ACTION_UPDATE_DOCUMENT");
            intent.putExtra("EXTRA_UPDATE_DATA", updateDocument);
            mergePDFActivity.sendBroadcast(intent);
            mergePDFActivity.dialog = new ResultDialog(mergePDFActivity, message, new OpenMergedDocumentListener(mergePDFActivity, document));
            // A finishing activity gets no dialog, and a dialog that is already showing is not
            // shown a second time.
            if (mergePDFActivity.isFinishing() || mergePDFActivity.dialog.isShowing()) {
                return;
            }
            mergePDFActivity.dialog.show();
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        this.success = Boolean.FALSE;
        this.activity.getClass();
    }
}
