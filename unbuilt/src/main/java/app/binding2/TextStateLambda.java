/*
 * One-argument function that writes into the captured MutableState the text a
 * TextSubstitutionValue is showing. That is the substitution when isShowingSubstitution is true,
 * and the original otherwise.
 */
package app.binding2;

import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextStateLambda implements Function1 {

	public final MutableState state;

	public TextStateLambda(MutableState state) {
		super();
		this.state = state;
	}

	@Override
	public final Object invoke(Object obj) {
		TextAnnotatedStringNode.TextSubstitutionValue substitutionValue = (TextAnnotatedStringNode.TextSubstitutionValue)obj;
		AnnotatedString newText;
		if (substitutionValue.isShowingSubstitution()) {
			newText = substitutionValue.getSubstitution();
		} else {
			newText = substitutionValue.getOriginal();
		}
		// Unlike ListStateLambda, this does not check the state for null, so a null state throws
		// NullPointerException.
		this.state.setValue(newText);
		return Unit.INSTANCE;
	}
}
