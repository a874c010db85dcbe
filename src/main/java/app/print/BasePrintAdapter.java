/*
 * Moves the print framework's layout and write calls onto an executor, packing each call's
 * arguments into a Runnable task. Layout always submits DocumentPrintAdapter.LayoutTask, and write
 * always submits DocumentPrintAdapter.WriteTask after casting this, so only a DocumentPrintAdapter
 * instance can handle a write. The subclass constructor must set executor and documentSource
 * before the first callback. onFinish shuts the executor down, and any later submit is rejected by
 * the ExecutorService.
 */
package app.print;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;

import java.util.concurrent.ExecutorService;

import ui.dialog.BaseViewBindingActivity;

public abstract class BasePrintAdapter extends PrintDocumentAdapter {
    public BaseViewBindingActivity documentSource = null;
    public ExecutorService executor;

    /**
     * Holds the arguments of one onLayout call until the task that answers it runs on the
     * executor.
     */
    public abstract static class LayoutParams implements Runnable {
        public PrintAttributes oldAttributes;
        public PrintAttributes newAttributes;
        public CancellationSignal cancellationSignal;
        public LayoutResultCallback callback;
    }

    public abstract static class WriteParams implements Runnable {
        public Context context;
        public ParcelFileDescriptor fileDescriptor;
        public CancellationSignal cancelSignal;
        public WriteResultCallback writeCallback;
    }

    @Override
    public final void onFinish() {
        executor.shutdown();
        super.onFinish();
    }

    @Override
    public final void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                               CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle metadata) {
        ExecutorService executor = this.executor;
        LayoutParams task = new DocumentPrintAdapter.LayoutTask();
        task.oldAttributes = oldAttributes;
        task.newAttributes = newAttributes;
        task.cancellationSignal = cancellationSignal;
        task.callback = callback;
        executor.submit(task);
    }

    @Override
    public final void onWrite(PageRange[] pageRanges, ParcelFileDescriptor fileDescriptor,
                              CancellationSignal cancelSignal, WriteResultCallback writeCallback) {
        executor.submit(((DocumentPrintAdapter) this).new WriteTask(fileDescriptor, cancelSignal, writeCallback, documentSource));
    }
}
