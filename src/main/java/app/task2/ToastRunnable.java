/*
 * Shows a throwable's message as a short toast in the owning runner's activity, and is meant to be
 * posted to the UI thread.
 */
package app.task2;

import android.widget.Toast;

public final class ToastRunnable implements Runnable {
  public final TaskQueueRunner owner;
  public final Throwable error;

  public ToastRunnable(TaskQueueRunner owner, Throwable error) {
    this.owner = owner;
    this.error = error;
  }

  @Override
  public final void run() {
    Toast.makeText(
            owner.activity,
            error.getMessage(),
            Toast.LENGTH_SHORT)
        .show();
  }
}
