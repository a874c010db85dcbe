/*
 * Kotlin Sequence of strings whose iterator() returns a new LineIterator over the stored text on
 * every call, so the sequence can be iterated more than once.
 */
package text.lines;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class LineIterable implements Sequence<String> {

	public final CharSequence text;

	public LineIterable(CharSequence text) {
		this.text = text;
	}

	@Override
	public final Iterator<String> iterator() {
		return new LineIterator(this.text);
	}
}
