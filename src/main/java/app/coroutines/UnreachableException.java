/*
 * Unchecked exception with no message or cause.
 */
package app.coroutines;

public final class UnreachableException extends RuntimeException {
}
