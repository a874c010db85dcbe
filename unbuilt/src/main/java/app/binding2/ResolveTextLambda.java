/*
 * Zero-argument function that produces the current text. It runs the holder's transforms over the
 * holder's text through one shared TextRef and writes the result back into holder.text. If the
 * holder is null, or the result is null, it returns the text captured at construction.
 */
package app.binding2;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResolveTextLambda implements Function0 {

	public final StateHolder holder;

	public final AnnotatedString text;

	public ResolveTextLambda(StateHolder holder, AnnotatedString text) {
		super();
		this.holder = holder;
		this.text = text;
	}

	@Override
	public final Object invoke() {
		StateHolder holder = this.holder;
		if (holder != null) {
			// Apply every registered transformation to the holder's text.
			final SnapshotStateList<Function1<TextRef, Unit>> transformations = holder.transforms;
			AnnotatedString value;
			if (transformations.isEmpty()) {
				// With no transforms, the holder's text is kept as it is.
				value = holder.text;
			} else {
				// Each transform reads and replaces textRef.current, so the transforms form a
				// chain in list order.
				final TextRef textRef = new TextRef(holder.text);
				int size = transformations.size();
				for (int i = 0; i < size; i++) {
					transformations.get(i).invoke(textRef);
				}
				value = textRef.current;
			}
			holder.text = value;
			if (value != null) {
				return value;
			}
		}
		return this.text;
	}
}
