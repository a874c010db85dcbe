/*
 * Kotlin one-argument function that casts its argument to Long and returns it unchanged.
 */
package app.binding2;

import kotlin.jvm.functions.Function1;

public final class LongIdentityLambda implements Function1 {

	@Override
	public final Object invoke(Object obj) {
		final Long value = (Long)obj;
		value.longValue();
		return value;
	}
}
