/*
 * Posted to the main looper once a merge name is entered. It starts a PdfMergeTask that writes to
 * outputFile and reports to the callback's host, and passes the selected source paths in order.
 * The callback's host must be a MergePDFActivity, because it is cast here.
 */
package app.merge;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.merge.MergePDFActivity;

import java.io.File;

public final class MergeRunnable implements Runnable {
    public final FileListCallback callback;
    public final File outputFile;
    public final String[] sourcePaths;

    public MergeRunnable(FileListCallback fileListCallback, File file, String[] paths) {
       this.callback = fileListCallback;
       this.outputFile = file;
       this.sourcePaths = paths;
    }

    @Override
    public final void run() {
       FileListCallback fileListCallback = this.callback;
       PdfMergeTask pdfMergeTask = new PdfMergeTask(this.outputFile.getPath(), (MergePDFActivity) fileListCallback.host);
       pdfMergeTask.execute(this.sourcePaths);
    }
}
