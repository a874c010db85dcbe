/*
 * Immutable holder of a start index, an end index and a supplier that computes an IntOffset on
 * demand.
 */
package app.binding2;

import androidx.compose.ui.unit.IntOffset;

import kotlin.jvm.functions.Function0;

public final class TextRange {

	public final Function0<IntOffset> offset;

	public final int end;

	public final int start;

	public TextRange(int start, int end, Function0<IntOffset> offset) {
		super();
		this.start = start;
		this.end = end;
		this.offset = offset;
	}
}
