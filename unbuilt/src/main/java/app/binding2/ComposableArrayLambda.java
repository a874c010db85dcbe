/*
 * Composable function object that calls StateHolder.compose again with the captured args and block
 * whenever Compose invokes it with a Composer.
 */
package app.binding2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableArrayLambda implements Function2 {

	public final int changed;

	public final Function1 block;

	public final Object[] args;

	public final StateHolder holder;

	public ComposableArrayLambda(StateHolder holder, Object[] args, Function1 block, int changed) {
		super();
		this.holder = holder;
		this.args = args;
		this.block = block;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object $composer, Object $changed) {
		Composer it = (Composer)$composer;
		((Integer)$changed).intValue();
		// Bit 0 of the captured changed value is set first, then updateChangedFlags recomputes the
		// flags for this call.
		this.holder.compose(this.args, this.block, it, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
		return Unit.INSTANCE;
	}
}
