/*
 * Marks tracked ad sessions as not visible. The background step returns the params as JSON text.
 * On the main thread, each session whose adId is in the tag set and whose ad started at or before
 * the timestamp is switched to NOTVISIBLE, and the text and the ad's token are sent to its web
 * view as setNativeViewHierarchy. Finally, the queue's next task starts.
 */
package app.request;

import adsession.AdSession;

import adstate.AdItem;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

import tracking.SessionTracker;
import tracking.WebViewBridge;

public final class HiddenStateTask extends JsonAsyncTask {

    public HiddenStateTask(final TaskOwner handler, final HashSet<String> tagIds,
                    final JSONObject params, final long timestamp) {
        super(handler, tagIds, params, timestamp);
    }

    @Override
    public String doInBackground(final Object[] params) {
        // No comparison is made with the owner's stored snapshot, and the snapshot is not changed
        // here.
        return this.params.toString();
    }

    @Override
    public void onPostExecute(final String s) {
        final SessionTracker tracker = SessionTracker.instance;
        // With no tracker instance, no ad is touched, but the next task still starts.
        if (tracker != null) {
            ////Traverse ads
            final Collection<AdSession> originSessions = tracker.sessions;
            final Collection<AdSession> sessions = Collections.unmodifiableCollection(originSessions);
            for (final AdSession session : sessions) {
                if (tags.contains(session.adId)) {
                    final AdItem ad = session.adItem;
                    // An ad whose startTime is later than the task's timestamp is skipped; for
                    // example, timestamp 100 with startTime 150.
                    if (timestamp >= ad.startTime) {
                        //Set visibility state
                        if (ad.visibility != AdItem.AdVisibilityState.AD_STATE_NOTVISIBLE) {
                            // Only ads not already marked NOTVISIBLE are changed and sent the
                            // hierarchy, so a repeated hidden update for the same ad sends
                            // nothing.
                            ad.visibility = AdItem.AdVisibilityState.AD_STATE_NOTVISIBLE;
                            //Inject nativeViewHierarchy:
                            final String token = ad.token;
                            final Object[] arguments = new Object[]{s, token};
                            WebViewBridge.instance.call(ad.getWebView(), "setNativeViewHierarchy", arguments);
                        }
                    }
                }
            }
        }
        // super.onPostExecute runs last, so the next queued task starts only after every matching
        // ad has been updated.
        super.onPostExecute(s);
    }

}
