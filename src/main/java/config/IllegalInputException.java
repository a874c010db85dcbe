/*
 * Unchecked IllegalArgumentException subtype that carries only a message, for rejecting bad input.
 */
package config;

public final class IllegalInputException extends IllegalArgumentException {
	public IllegalInputException(String message) {
		super(message);
	}
}
