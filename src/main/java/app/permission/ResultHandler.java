package app.permission;

import app.util3.ActivityController;
import app.util3.Backref;

/** All permissions granted: runs the callback that the controller's owner left in ownerRef. */
public final class ResultHandler {
    public final Backref backref;

    public ResultHandler(Backref backref) {
        this.backref = backref;
    }

    public final void invoke(PermissionRequest request) {
        ActivityController.Callback callback = backref.owner.ownerRef;
        if (callback != null) {
            callback.execute();
        }
    }
}
