/*
 * Base for background string-producing tasks that run in a chain. When a task finishes,
 * onPostExecute clears the queue's current slot and asks the queue to start its next pending task.
 */
package app.request;

import android.os.AsyncTask;

public abstract class QueuedTask extends AsyncTask<Object, Void, String> {
    public final TaskOwner owner;
    public TaskQueue queue;

    public QueuedTask(final TaskOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onPostExecute(String s) {
        // A task with no queue attached just finishes without starting anything else.
        if (queue != null) {
            queue.current = null;
            queue.startNext();
        }
    }

    public interface TaskOwner {
    }

}
