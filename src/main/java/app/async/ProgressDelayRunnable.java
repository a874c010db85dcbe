/*
 * Posted with a delay when a search starts, it shows the task's progress dialog at the start page,
 * unless the dialog was already dismissed.
 */
package app.async;

import app.async.SearchController.SearchPageTask;

public final class ProgressDelayRunnable implements Runnable {

    public final SearchPageTask task;

    public ProgressDelayRunnable(SearchPageTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        SearchProgressDialog dialog = task.progressDialog;
        if (!dialog.dismissed) {
            dialog.show();
            dialog.setProgress(task.startPage);
        }
    }
}
