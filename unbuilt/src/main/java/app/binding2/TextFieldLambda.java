/*
 * Composable function object that calls TextComposables.TextImpl again when Compose invokes it
 * with a Composer. It passes a plain String and the captured modifier, style, overflow, wrap
 * setting and line limits. Each field matches one TextImpl parameter.
 */
package app.binding2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {

	public final String text;

	public final Modifier modifier;

	public final TextStyle style;

	/**
	 * Passed on as the int overflow code that TextImpl takes.
	 */
	public final int overflow;

	public final boolean softWrap;

	public final int maxLines;

	public final int minLines;

	public final int changed;

	/**
	 * Parameter order matches the order of TextImpl's arguments.
	 */
	public TextFieldLambda(String text, Modifier modifier, TextStyle style, int overflow, boolean softWrap, int maxLines, int minLines, int changed) {
		super();
		this.text = text;
		this.modifier = modifier;
		this.style = style;
		this.overflow = overflow;
		this.softWrap = softWrap;
		this.maxLines = maxLines;
		this.minLines = minLines;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object $composer, Object p1) {
		Composer it = (Composer)$composer;
		((Integer)p1).getClass();
		// Bit 0 of the captured changed value is set, then updateChangedFlags recomputes the
		// flags, as in the other composable lambdas here.
		TextComposables.TextImpl(this.text, this.modifier, this.style, this.overflow, this.softWrap, this.maxLines, this.minLines, it, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
		return Unit.INSTANCE;
	}
}
