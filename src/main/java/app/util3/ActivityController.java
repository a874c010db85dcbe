package app.util3;

import androidx.appcompat.app.AppCompatActivity;

import app.common.HandlerAction;
import app.permission.PermissionRequest;
import app.permission.ResultHandler;
import app.permission.ResultHandlerC;
import app.permission.ResultHandlerD;
import app.permission.ResultHandlerE;

/**
 * Builds one PermissionRequest, attaches its result handlers, and stores it only after every
 * handler is set.
 */
public final class ActivityController {
    public final PermissionRequest controller;
    public Callback ownerRef = null;

    public interface Callback {
        void execute();
    }

    public ActivityController(AppCompatActivity activity, String[] permissions) {
        PermissionRequest ownership = new PermissionRequest(activity, permissions);
        // Wraps this instance while its controller field is still unassigned.
        final Backref ownershipRef = new Backref(this);

        ownership.resultHandler = new ResultHandler(ownershipRef);
        ownership.resultHandlerE = new ResultHandlerE();
        final HandlerAction action = new HandlerAction(2);
        ownership.resultHandlerD = new ResultHandlerD(action);
        ownership.resultHandlerC = new ResultHandlerC();
        controller = ownership;
    }
}
