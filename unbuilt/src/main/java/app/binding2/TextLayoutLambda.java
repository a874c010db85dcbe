/*
 * Composable function object for annotated text. When Compose invokes it with a Composer, it calls
 * TextComposables.BasicTextAnnotated with the captured AnnotatedString, modifier, style, overflow,
 * wrap setting, line limits and placeholders map. It is the AnnotatedString counterpart of
 * TextFieldLambda, with placeholders added.
 */
package app.binding2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLayoutLambda implements Function2 {

	public final int changed;

	/**
	 * Raw map passed as BasicTextAnnotated's placeholders argument, so its entries are not
	 * type-checked here.
	 */
	public final Map placeholders;

	public final int minLines;

	public final int maxLines;

	public final boolean softWrap;

	public final int overflow;

	public final TextStyle style;

	public final Modifier modifier;

	public final AnnotatedString text;

	/**
	 * Parameter order follows BasicTextAnnotated's arguments, which is not the order in which the
	 * fields are declared.
	 */
	public TextLayoutLambda(AnnotatedString text, Modifier modifier, TextStyle style, int overflow, boolean softWrap, int maxLines, int minLines, Map placeholders, int changed) {
		super();
		this.text = text;
		this.modifier = modifier;
		this.style = style;
		this.overflow = overflow;
		this.softWrap = softWrap;
		this.maxLines = maxLines;
		this.minLines = minLines;
		this.placeholders = placeholders;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object $composer, Object $changed) {
		Composer it = (Composer)$composer;
		((Integer)$changed).getClass();
		// Bit 0 of the captured changed value is set before updateChangedFlags recomputes the
		// flags.
		TextComposables.BasicTextAnnotated(this.text, this.modifier, this.style, this.overflow, this.softWrap, this.maxLines, this.minLines, this.placeholders, it, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
		return Unit.INSTANCE;
	}
}
