/*
 * Zero-argument function that always returns the AnnotatedString captured at construction, which
 * may be null.
 */
package app.binding2;

import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function0;

public final class ValueLambda implements Function0 {

	public final AnnotatedString value;

	public ValueLambda(AnnotatedString value) {
		super();
		this.value = value;
	}

	@Override
	public final Object invoke() {
		return this.value;
	}
}
