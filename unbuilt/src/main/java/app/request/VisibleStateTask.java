/*
 * Marks tracked ad sessions as visible, but only when the params differ from the owner's last
 * stored JSON. The background step compares the two and, on a change, stores the new params and
 * returns their text. On the main thread, a non-empty result sets each matching session's ad to
 * VISIBLE and sends the text and token to its web view. The next queued task then starts.
 */
package app.request;

import android.text.TextUtils;

import adsession.AdSession;

import adstate.AdItem;

import hierarchy.JsonHolder;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import jsonutil.JsonDiffer;

import org.json.JSONObject;

import tracking.SessionTracker;
import tracking.WebViewBridge;

public final class VisibleStateTask extends JsonAsyncTask {

    public VisibleStateTask(final TaskOwner handler, final HashSet<String> tagIds,
                            final JSONObject params, final long timestamp) {
        super(handler, tagIds, params, timestamp);
    }

    @Override
    public String doInBackground(final Object[] params) {
        String json = null;
        //Only update if there are changes
        final JsonHolder holder = (JsonHolder) owner;
        // Example: sending the same params twice gives text the first time and null the second,
        // because the first call stores them as holder.json.
        if (!JsonDiffer.isSame(this.params, holder.json)) {
            json = this.params.toString();
            // The snapshot is replaced only when a difference is found, so the owner's json always
            // holds the last params that were actually sent.
            holder.json = this.params;
        }
        return json;
    }

    @Override
    public void onPostExecute(final String s) {
        // A null or empty result means there was no change, so no ad is touched, but super still
        // starts the next task.
        if (!TextUtils.isEmpty(s)) {
            final SessionTracker tracker = SessionTracker.instance;
            if (tracker != null) {
                ////Traverse ads
                final Collection<AdSession> originSessions = tracker.sessions;
                final Collection<AdSession> sessions = Collections.unmodifiableCollection(originSessions);
                for (final AdSession session : sessions) {
                    if (tags.contains(session.adId)) {
                        final AdItem ad = session.adItem;
                        // Ads whose startTime is later than the timestamp are skipped. Unlike the
                        // hidden case, an ad that is already VISIBLE is still set and sent the
                        // hierarchy again.
                        if (timestamp >= ad.startTime) {
                            //Set visibility state
                            ad.visibility = AdItem.AdVisibilityState.AD_STATE_VISIBLE;
                            //Inject nativeViewHierarchy:
                            final String token = ad.token;
                            final Object[] arguments = new Object[]{s, token};
                            final WebViewBridge bridge = WebViewBridge.instance;
                            bridge.call(ad.getWebView(), "setNativeViewHierarchy", arguments);
                        }
                    }
                }
            }
        }
        // This call runs after all ad updates so that the queue moves on only once this task's
        // work is done.
        super.onPostExecute(s);
    }

}
