/*
 * A Single that scans the external storage root for PDFs synchronously on whichever thread
 * subscribes, then emits the resulting document list once. It hands out an empty disposable, so
 * disposing it does not stop a scan that is already running.
 */
package app.merge;

import android.os.Environment;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.merge.MergePDFActivity;

import app.document.Document;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

public final class FileScanTask extends Single<ArrayList<Document>> {
   @Override
   protected final void subscribeActual(SingleObserver<? super ArrayList<Document>> resultObserver) {
      resultObserver.onSubscribe(Disposable.empty());
      File file = new File(Environment.getExternalStorageDirectory().toString());
      resultObserver.onSuccess(MergePDFActivity.scanPdfFiles(file));
   }

   public FileScanTask(int i) {
   }
}
