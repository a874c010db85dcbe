/*
 * Receives the names that were not granted in a request's answer.
 */
package app.permission;

import java.util.List;

/** Some permissions were refused: the screen stays as it is, without the guarded content. */
public final class DeniedHandler {

    /**
     * Gets only the entries whose answer was not true.
     */
    public final void invoke(PermissionRequest request, List<String> denied) {
    }
}
