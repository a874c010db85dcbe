/*
 * One-argument function that stores the list it receives in the captured MutableState.
 */
package app.binding2;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListStateLambda implements Function1 {

	public final MutableState state;

	public ListStateLambda(MutableState state) {
		super();
		this.state = state;
	}

	@Override
	public final Object invoke(Object obj) {
		List list = (List)obj;
		final MutableState state = this.state;
		// If the state is null, the call does nothing and still returns Unit.
		if (state != null) {
			state.setValue(list);
		}
		return Unit.INSTANCE;
	}
}
