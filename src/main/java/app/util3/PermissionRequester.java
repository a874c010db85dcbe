/*
 * Wraps one permission request for a screen. The constructor fills in the granted, answer,
 * rationale and denied handlers, and the request is kept in a final field for callers to start.
 * onGranted starts null and is a public slot a caller can fill in with a Callback.
 */
package app.util3;

import androidx.appcompat.app.AppCompatActivity;

import app.common.AskAgainAction;
import app.permission.PermissionRequest;
import app.permission.AnswerHandler;
import app.permission.DeniedHandler;
import app.permission.GrantedHandler;
import app.permission.RationaleHandler;

/**
 * Builds one PermissionRequest, attaches its result handlers, and stores it only after every
 * handler is set.
 */
public final class PermissionRequester {
    public final PermissionRequest request;
    /**
     * Nothing in this class assigns or calls onGranted.
     */
    public Callback onGranted = null;

    /**
     * Has a single method, so a lambda or method reference can be used as a Callback.
     */
    public interface Callback {
        void execute();
    }

    public PermissionRequester(AppCompatActivity activity, String[] permissions) {
        PermissionRequest request = new PermissionRequest(activity, permissions);
        // Wraps this instance while its request field is still unassigned.
        final Backref backref = new Backref(this);

        // Only the granted handler gets the back reference; the other handlers are built without
        // this instance.
        request.grantedHandler = new GrantedHandler(backref);
        request.answerHandler = new AnswerHandler();
        final AskAgainAction action = new AskAgainAction(2);
        request.rationaleHandler = new RationaleHandler(action);
        request.deniedHandler = new DeniedHandler();
        // The final field is assigned exactly once, last, so a reader who gets it sees all four
        // handlers already set.
        this.request = request;
    }
}
