/*
 * A queued task that, on its background thread, clears the owner's JSON snapshot and returns null.
 * The owner must be a JsonHolder, or the cast fails.
 */
package app.request;

import hierarchy.JsonHolder;

public final class ClearStateTask extends QueuedTask {

    public ClearStateTask(final TaskOwner handler) {
        super(handler);
    }

    @Override
    public String doInBackground(final Object[] params) {
        //Clear previous
        ((JsonHolder) owner).json = null;
        return null;
    }
    
}
