/*
 * Composable function object that re-renders AnnotatedTextComposables.AnnotatedText with the
 * captured text and inline contents when Compose invokes it with a Composer.
 */
package app.binding2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.AnnotatedString;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {

	public final AnnotatedString text;

	public final List inlineContents;

	public final int changed;

	public ContentLambda(AnnotatedString text, List inlineContents, int changed) {
		super();
		this.text = text;
		this.inlineContents = inlineContents;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object o, Object p2) {
		Composer composer = (Composer)o;
		((Integer)p2).intValue();
		// Bit 0 of the captured changed value is set, then updateChangedFlags recomputes the flags
		// before the call.
		AnnotatedTextComposables.AnnotatedText(this.text, this.inlineContents, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
		return Unit.INSTANCE;
	}
}
