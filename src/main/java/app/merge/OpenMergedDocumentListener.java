/*
 * Runs when the user confirms the merge result dialog. It opens the merged PDF in DocumentActivity
 * with a file URI built from the document's path, and passes the document itself as the
 * DOCUMENT_DATA extra. It then finishes the merge screen, so going back from the viewer does not
 * return to it.
 */
package app.merge;

import android.content.Intent;
import android.net.Uri;

import com.prilaria.office.docx.viewer.pdfreader.free.pdf.DocumentActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.merge.MergePDFActivity;

import app.dialog.ResultDialog;

import app.document.Document;

import java.io.File;

public final class OpenMergedDocumentListener implements ResultDialog.ConfirmListener {
    public final MergePDFActivity activity;
    public final Document document;

    public OpenMergedDocumentListener(MergePDFActivity mergePDFActivity, Document mergedDocument) {
       this.activity = mergePDFActivity;
       this.document = mergedDocument;
    }

    @Override
    public final void onConfirm() {
       MergePDFActivity mergePDFActivity = this.activity;
       Intent intent = new Intent(mergePDFActivity, DocumentActivity.class);
       intent.setAction(Intent.ACTION_VIEW);
       Document mergedDocument = this.document;
       intent.setData(Uri.fromFile(new File(mergedDocument.path)));
       intent.putExtra("DOCUMENT_DATA", mergedDocument);
       mergePDFActivity.startActivity(intent);
       mergePDFActivity.finish();
    }
}
