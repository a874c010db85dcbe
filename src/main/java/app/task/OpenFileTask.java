package app.task;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.powerpoint.PowerPointViewActivity;

public final class OpenFileTask implements Runnable {
    public final PowerPointViewActivity activity;

    public OpenFileTask(PowerPointViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // documentPath is read when the task runs, not when it is created.
        activity.mainControl.openFile(activity.documentPath);
    }
}
