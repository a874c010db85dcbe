/*
 * Passes a rationale signal on to the ask-again action.
 */
package app.permission;

import app.common.AskAgainAction;

import java.util.List;

/** The system advises a rationale: hands the request to the action, which asks again. */
public final class RationaleHandler {
    public final AskAgainAction action;

    public RationaleHandler(AskAgainAction action) {
        this.action = action;
    }

    public final void invoke(PermissionRequest request, List<String> permissions) {
        // The list of permissions needing a rationale is not passed on.
        action.run(request);
    }
}
