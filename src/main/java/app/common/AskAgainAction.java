/*
 * Wraps the step that asks for permissions again after the rationale.
 */
package app.common;

import app.permission.PermissionRequest;

/** Asks for the permissions again once the rationale step has been passed. */
public final class AskAgainAction {
    public final int kind;

    public AskAgainAction(int kind) {
        this.kind = kind;
    }

    public final void run(PermissionRequest request) {
        // rationaleShown is already set by then, so this call skips the rationale and launches the
        // system request.
        request.requestPermissions();
    }
}
