/*
 * Composable function object that calls StateHolder.content with the Composer it receives and with
 * flags computed by updateChangedFlags(1).
 */
package app.binding2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda implements Function2 {

	public final StateHolder holder;

	public ComposableLambda(StateHolder holder, int changed) {
		super();
		this.holder = holder;
	}

	@Override
	public final Object invoke(Object $composer, Object p1) {
		Composer it = (Composer)$composer;
		((Integer)p1).getClass();
		// Built from the constant 1 on every call.
		int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
		holder.content(it, changedFlags);
		return Unit.INSTANCE;
	}
}
