/*
 * Holds every argument of one TextLayoutImpl call so that the call can be run again with the same
 * inputs. invoke takes the Composer passed in and calls TextComposables.TextLayoutImpl with the
 * captured modifier, text, layout options, font resolver, selection state and layout callback,
 * then returns Unit. Both stored flag words go through updateChangedFlags before they are passed.
 */
package app.binding2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import selection.TextSelectionState;

public final class TextComposableLambda implements Function2 {

	public final int changed1;

	public final int changed;

	public final Modifier modifier;

	public final AnnotatedString text;

	public final boolean softWrap;

	public final TextStyle style;

	/**
	 * overflow, maxLines and minLines are passed on as raw ints, and no range is checked here.
	 */
	public final int overflow;

	public final int maxLines;

	public final int minLines;

	public final FontFamily.Resolver fontFamilyResolver;

	public final TextSelectionState selection;

	public final Function1 onTextLayout;

	/**
	 * changed and changed1 come last and are stored unchanged; any adjustment happens only in
	 * invoke.
	 */
	public TextComposableLambda(Modifier modifier, AnnotatedString text, boolean softWrap, TextStyle style, int overflow, int maxLines, int minLines, FontFamily.Resolver fontFamilyResolver, TextSelectionState selection, Function1 onTextLayout, int changed, int changed1) {
		super();
		this.modifier = modifier;
		this.text = text;
		this.softWrap = softWrap;
		this.style = style;
		this.overflow = overflow;
		this.maxLines = maxLines;
		this.minLines = minLines;
		this.fontFamilyResolver = fontFamilyResolver;
		this.selection = selection;
		this.onTextLayout = onTextLayout;
		this.changed = changed;
		this.changed1 = changed1;
	}

	@Override
	public final Object invoke(Object $composer, Object $changed) {
		// The cast throws ClassCastException if the first argument is not a Composer.
		Composer it = (Composer)$composer;
		((Integer)$changed).getClass();
		// Restarts TextLayoutImpl with the captured arguments. Only the first flag word gets its
		// lowest bit set; the second is passed as stored, and the incoming int is only
		// null-checked.
		TextComposables.TextLayoutImpl(this.modifier, this.text, this.softWrap, this.style, this.overflow, this.maxLines, this.minLines, this.fontFamilyResolver, this.selection, this.onTextLayout, it, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
		return Unit.INSTANCE;
	}
}
