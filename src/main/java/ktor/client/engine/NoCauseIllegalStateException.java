/*
 * An IllegalStateException that only carries a message, and whose getCause always reports null
 * whatever the superclass holds.
 */
package ktor.client.engine;

public final class NoCauseIllegalStateException extends IllegalStateException {
    @Override
    public final Throwable getCause() {
        return null;
    }

    public NoCauseIllegalStateException(String message) {
        super(message);
    }
}
