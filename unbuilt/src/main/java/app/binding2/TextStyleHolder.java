/*
 * Immutable pair of a StateHolder and one AnnotatedString range, with no behaviour of its own.
 */
package app.binding2;

import androidx.compose.ui.text.AnnotatedString;

public final class TextStyleHolder {

	public final AnnotatedString.Range range;

	public final StateHolder holder;

	public TextStyleHolder(StateHolder holder, AnnotatedString.Range range) {
		super();
		this.holder = holder;
		this.range = range;
	}
}
