/*
 * Prints a document by copying the raw bytes behind a content Uri into the print framework's
 * output file on a single worker thread. Layout reports a document whose page count is unknown.
 * Write streams the whole source whatever page ranges were requested, then reports all pages
 * written.
 */
package app.print;

import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentInfo;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executors;

import ui.dialog.BaseViewBindingActivity;

public final class DocumentPrintAdapter extends BasePrintAdapter {
    public final Uri uri;

    public DocumentPrintAdapter(BaseViewBindingActivity activity,Uri uri) {
        this.uri = uri;
        this.documentSource = activity;
        // A pool of one thread runs layout and write tasks one at a time, in the order they were
        // submitted.
        this.executor = Executors.newFixedThreadPool(1);
    }

    public static final class LayoutTask extends LayoutParams {
        @Override
        public void run() {
            final LayoutResultCallback cb = this.callback;

            if (this.cancellationSignal.isCanceled()) {
                cb.onLayoutCancelled();
            } else {
                PrintDocumentInfo info = new PrintDocumentInfo.Builder("CHANGE ME PLEASE").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN).build();
                // The second argument tells the framework whether the layout changed; it is true
                // only when the new attributes differ from the old ones.
                cb.onLayoutFinished(info, !this.newAttributes.equals(this.oldAttributes));
            }
        }
    }

    public final class WriteTask extends WriteParams {
        public WriteTask(ParcelFileDescriptor fileDescriptor, CancellationSignal cancelSignal, WriteResultCallback writeCallback, BaseViewBindingActivity context) {
            this.fileDescriptor = fileDescriptor;
            this.cancelSignal = cancelSignal;
            this.writeCallback = writeCallback;
            this.context = context;
        }

        @Override
        public void run() {
            CancellationSignal cancelSignal = this.cancelSignal;
            WriteResultCallback writeCallback = this.writeCallback;
            InputStream inputStream = null;
            FileOutputStream outputStream = null;

            try {
                inputStream = this.context.getContentResolver().openInputStream(DocumentPrintAdapter.this.uri);
                outputStream = new FileOutputStream(this.fileDescriptor.getFileDescriptor());
                byte[] buffer = new byte[16384];

                int bytesRead;
                // Copies in 16 KB chunks until read returns -1 at end of stream or the job is
                // cancelled; cancellation is checked after each read and before its write, so a
                // cancel drops at most the chunk just read.
                while((bytesRead = inputStream.read(buffer)) >= 0 && !cancelSignal.isCanceled()) {
                    outputStream.write(buffer, 0, bytesRead);
                }

                if (cancelSignal.isCanceled()) {
                    writeCallback.onWriteCancelled();
                } else {
                    writeCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                }
            } catch (Exception exception) {
                // Any exception from opening the Uri or copying is reported as a failed write with
                // its message, which may be null.
                writeCallback.onWriteFailed(exception.getMessage());
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }

                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException exception) {
                    // close failures are ignored
                }

            }
        }
    }
}
