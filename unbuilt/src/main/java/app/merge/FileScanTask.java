package app.merge;

import android.os.Environment;

import androidx.work.l_2;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.merge.MergePDFActivity;

import app.document.Document;
import app.task2.ResultObserver;

import java.io.File;
import java.util.ArrayList;

/**
 * Scans from the external storage root with MergePDFActivity.scanPdfFiles.
 */
public final class FileScanTask extends l_2 {
   @Override
   public final void a1(ResultObserver<? super ArrayList<Document>> resultObserver) {
      File file = new File(Environment.getExternalStorageDirectory().toString());
      // Only onSuccess is called here; scan exceptions are not passed to onError.
      resultObserver.onSuccess(MergePDFActivity.scanPdfFiles(file));
   }

   public FileScanTask(int i) {
      super(i);
   }
}
