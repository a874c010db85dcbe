/*
 * Runs the owner's onGranted callback when every permission is held.
 */
package app.permission;

import app.util3.PermissionRequester;
import app.util3.Backref;

/** All permissions granted: runs the callback that the requester's owner left in onGranted. */
public final class GrantedHandler {
    public final Backref backref;

    public GrantedHandler(Backref backref) {
        this.backref = backref;
    }

    public final void invoke(PermissionRequest request) {
        // onGranted is read at call time, so a callback set after this handler was built is still
        // used; a null callback leaves nothing to do.
        PermissionRequester.Callback callback = backref.owner.onGranted;
        if (callback != null) {
            callback.execute();
        }
    }
}
