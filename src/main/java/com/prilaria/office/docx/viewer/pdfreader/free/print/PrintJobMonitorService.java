package com.prilaria.office.docx.viewer.pdfreader.free.print;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.print.PrintJob;
import android.print.PrintJobInfo;
import android.print.PrintManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Polls the print manager on its own single background thread and stops itself once no job has
 * been created, queued or started for 6 s.
 */
public class PrintJobMonitorService extends Service implements Runnable {
    public PrintManager printManager = null;
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public long lastActivityTime = SystemClock.elapsedRealtime();

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        // The first pass runs 3 s after creation and each later pass 3 s after the previous one
        // ends, so passes never overlap.
        this.executor.scheduleWithFixedDelay(this, 3L, 3L, TimeUnit.SECONDS);
    }

    @Override
    public final void onDestroy() {
        this.executor.shutdown();
        super.onDestroy();
    }

    @Override
    public final void run() {
        for (PrintJob object : this.printManager.getPrintJobs()) {
            if (object.getInfo().getState() == PrintJobInfo.STATE_CREATED
                || object.isQueued()
                || object.isStarted()) {
                this.lastActivityTime = SystemClock.elapsedRealtime();
            }
        }
        // Stop the service once no print job has been active for 6 s, two passes
        if (SystemClock.elapsedRealtime() - this.lastActivityTime > TimeUnit.SECONDS.toMillis(6L)) {
            stopSelf();
        }
    }
}
