/*
 * Receives the whole answer map after every request result.
 */
package app.permission;

import java.util.Map;

/** Every answer of the system dialog, granted or not; nothing more is done with it. */
public final class AnswerHandler {

    /**
     * Runs after the granted or denied handler, whatever the answer.
     */
    public final void invoke(PermissionRequest request, Map<String, Boolean> result) {
    }
}
