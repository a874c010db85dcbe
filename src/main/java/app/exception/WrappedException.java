/*
 * Wraps an exception in an unchecked one that reports the wrapped exception's messages and stack
 * trace as its own. A checked cause gets the "ExceptionConverter: " prefix before its printed
 * trace and string form, and a runtime cause gets none.
 */
package app.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class WrappedException extends RuntimeException {
    public final Exception cause;
    public final String prefix;

    public WrappedException(Exception cause) {
        this.cause = cause;
        String prefix;
        if (cause instanceof RuntimeException) {
            prefix = "";
        } else {
            prefix = "ExceptionConverter: ";
        }

        this.prefix = prefix;
    }

    /**
     * Returns without recording a stack, so building the wrapper skips that work; every
     * printStackTrace variant prints the cause's trace instead.
     */
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }

    @Override
    public final String getLocalizedMessage() {
        return this.cause.getLocalizedMessage();
    }

    @Override
    public final String getMessage() {
        return this.cause.getMessage();
    }

    @Override
    public final void printStackTrace() {
        PrintStream stream = System.err;
        this.printStackTrace(stream);
    }

    @Override
    public final void printStackTrace(PrintStream stream) {
        // Locking the stream keeps the prefix and the cause's trace together when other threads
        // print to the same stream.
        synchronized (stream) {
            stream.print(this.prefix);
            this.cause.printStackTrace(stream);
        }
    }

    @Override
    public final void printStackTrace(PrintWriter writer) {
        synchronized (writer) {
            writer.print(this.prefix);
            this.cause.printStackTrace(writer);
        }
    }

    /**
     * For example, wrapping an IOException with message "x" gives "ExceptionConverter:
     * java.io.IOException: x".
     */
    @Override
    public final String toString() {
        return this.prefix + String.valueOf(this.cause);
    }
}
