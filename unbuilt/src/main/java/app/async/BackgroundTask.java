/*
 * Wraps an AsyncTask that calls onStart before the work, passes the execute arguments to work.y0
 * on the background thread, and then hands the returned value to onResult on the main thread.
 */
package app.async;

import android.os.AsyncTask;

import androidx.work.l_2;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public class BackgroundTask<Params, Result> {
    public final AsyncTask task;

    public BackgroundTask(final l_2 work) {
        task = new AsyncTask<Object, Void, Object>() {
            @Override
            protected void onPreExecute() {
                onStart();
            }

            @Override
            protected Object doInBackground(Object... objects) {
                work.y0(objects);
                // The background result is always null, so onResult receives null.
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                onResult((Result) o);
            }

            @Override
            protected void onCancelled(Object o) {
                work.getClass();
            }
        };
    }

    public void onStart() {
    }

    public void onResult(Result result) {
        throw null;
    }

    public final void cancel() {
        task.cancel(true);
        // After cancel(true), get either returns the finished result or throws
        // CancellationException; both, and any interruption or execution failure, are discarded.
        try {
            task.get();
        } catch (InterruptedException | ExecutionException | CancellationException ex) {
        }
    }
}
