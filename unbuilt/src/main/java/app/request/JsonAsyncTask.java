/*
 * Shared base for queued tasks that carry a set of ad tags, a JSON params object and a timestamp.
 * Subclasses filter sessions with these values in onPostExecute.
 */
package app.request;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class JsonAsyncTask extends QueuedTask {
    public final HashSet<String> tags;
    public final JSONObject params;
    public final long timestamp;

    public JsonAsyncTask(final TaskOwner owner, final HashSet<String> tags,
                  final JSONObject params, final long timestamp) {
        super(owner);
        // The tags are copied into a new set, so later changes to the caller's set do not reach
        // this task; a null set throws here.
        this.tags = new HashSet<>(tags);
        this.params = params;
        this.timestamp = timestamp;
    }

}
