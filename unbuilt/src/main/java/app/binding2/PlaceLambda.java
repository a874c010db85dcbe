/*
 * Places two lists of children inside a placement scope: fixed entries pair a Placeable with a
 * ready IntOffset, while lazy entries pair one with a function that yields its offset. Fixed
 * entries go down first, then lazy ones, each in list order. Either list may be null and is then
 * skipped.
 */
package app.binding2;

import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.IntOffset;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlaceLambda implements Function1 {

	public final List lazy;

	public final List fixed;

	public PlaceLambda(ArrayList fixed, ArrayList lazy) {
		super();
		this.fixed = fixed;
		this.lazy = lazy;
	}

	@Override
	public final Object invoke(Object scope) {
		Placeable.PlacementScope placementScope = (Placeable.PlacementScope) scope;
		int i = 0;
		List fixed = this.fixed;
		if (fixed != null) {
			int size = fixed.size();
			for (int j = 0; j < size; j++) {
				Pair pair = (Pair) fixed.get(j);
				Placeable.PlacementScope.w(placementScope, (Placeable) pair.getFirst(), ((IntOffset) pair.getSecond()).a);
			}
		}

		List lazy = this.lazy;
		if (lazy != null) {
			int size = lazy.size();
			for (; i < size; i++) {
				Pair pair = (Pair) lazy.get(i);
				Placeable placeable = (Placeable) pair.getFirst();
				// The position function is called only during placement, so the offset used is the
				// one it returns at that moment.
				Function0 positionFn = (Function0) pair.getSecond();
				// A lazy entry without a position function gets packed offset 0, which is x 0, y
				// 0.
				Placeable.PlacementScope.w(placementScope, placeable, positionFn != null ? ((IntOffset) positionFn.invoke()).a : 0L);
			}
		}

		return Unit.INSTANCE;
	}
}
