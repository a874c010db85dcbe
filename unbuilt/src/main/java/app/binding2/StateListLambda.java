package app.binding2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.telriro.teldeza.TeldeZa;

import events.Event;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateListLambda implements Function0 {
	public final int kind;

	public final Object source;

	public StateListLambda(Object source, int kind) {
		super();
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object invoke() {
		// kind 0 reads a list from the state, null when there is none. Any other kind sends the
		// event to TeldeZa.
		switch(this.kind){
			case 0:
				final State state = (MutableState)this.source;
				return state != null ? (List)state.getValue() : null;
			default:
				Event event = (Event)this.source;
				TeldeZa.Companion.getClass();
				TeldeZa.Companion.getInstance().m(event);
				return Unit.INSTANCE;
		}
	}
}
