/*
 * Unchecked exception that only passes its message to RuntimeException.
 */
package app.coroutines;

public final class IllegalStateWrapper extends RuntimeException {
    public IllegalStateWrapper(String message) {
        super(message);
    }
}
