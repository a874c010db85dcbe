/*
 * Mutable cell that keeps an AnnotatedString's starting value next to a current value that can be
 * replaced.
 */
package app.binding2;

import androidx.compose.ui.text.AnnotatedString;

public final class TextRef {

	public final AnnotatedString initial;

	/**
	 * Starts equal to initial; ResolveTextLambda's transforms overwrite it.
	 */
	public AnnotatedString current;

	public TextRef(AnnotatedString initial) {
		this.initial = initial;
		this.current = initial;
	}
}
