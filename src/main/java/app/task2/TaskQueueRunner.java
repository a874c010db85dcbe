/*
 * Runs on a worker thread, taking tasks from a blocking queue. It calls prepare there, then posts
 * each task's run to the activity's UI thread, and shows any failure as a toast.
 */
package app.task2;

import android.app.Activity;

import ui.dialog.BaseViewBindingActivity;

import java.util.concurrent.LinkedBlockingQueue;

public final class TaskQueueRunner implements Runnable {
  public final BaseViewBindingActivity activity;

  /**
   * The loop continues while this is true; run returns at once if it is false when started.
   */
  public boolean running;
  public final LinkedBlockingQueue<UiTask> queue;

  public TaskQueueRunner(BaseViewBindingActivity activity) {
    super();
    this.activity = activity;
    queue = new LinkedBlockingQueue<>();
  }

  @Override
  public final void run() {
    Activity activity = this.activity;
    while (running) {
      UiTask t = null;
      try {
        t = queue.take();
        t.prepare();
        activity.runOnUiThread(t);
      } catch (Throwable error) {
        activity.runOnUiThread(new ToastRunnable(this, error));
      }
    }
  }

  public static class UiTask implements Runnable {
    @Override
    public void run() {
    }
    public void prepare() {

    }
  }
}
