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
public final class PermissionRequester {
    public final PermissionRequest request;
    public Callback onGranted = null;

    public interface Callback {
        void execute();
    }

    public PermissionRequester(AppCompatActivity activity, String[] permissions) {
        PermissionRequest request = new PermissionRequest(activity, permissions);
        // Wraps this instance while its request field is still unassigned.
        final Backref backref = new Backref(this);

        request.resultHandler = new ResultHandler(backref);
        request.resultHandlerE = new ResultHandlerE();
        final HandlerAction action = new HandlerAction(2);
        request.resultHandlerD = new ResultHandlerD(action);
        request.resultHandlerC = new ResultHandlerC();
        this.request = request;
    }
}
