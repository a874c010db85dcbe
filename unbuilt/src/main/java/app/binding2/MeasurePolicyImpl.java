/*
 * Compose measure policy that splits its children by parent data. Children whose parent data is a
 * ContentMarker count as content; the rest are placed by rectangles. The rects supplier gives one
 * Rect per non-content child, in the same order. Each such child is measured to its rectangle's
 * floored size and placed at the rectangle's rounded top-left corner. Content children go through
 * TextComposables.filterEnabled with the flag supplier. Both lists are handed to a PlaceLambda
 * inside a layout sized by Constraints.h and Constraints.g of the incoming constraints.
 */
package app.binding2;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.IntOffset;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyMap;
import kotlin.jvm.functions.Function0;

import nodes.MeasuringNode;

public final class MeasurePolicyImpl implements MeasurePolicy {

	/**
	 * Supplier that is passed to filterEnabled together with the content children.
	 */
	public final Function0<Boolean> flag;

	/**
	 * Rectangles matched by index to the non-content children; the list may be null and may hold
	 * null entries.
	 */
	public final Function0<List<Rect>> rects;

	public MeasurePolicyImpl(Function0<Boolean> flag, Function0<? extends List<Rect>> rects) {
		super();
		this.flag = flag;
		this.rects = (Function0<List<Rect>>) (Function0) rects;
	}

	@Override
	public final MeasureResult a(MeasuringNode scope, List measurables, long constraints) {
		int size = measurables.size();
		ArrayList rectMeasurables = new ArrayList<>(size);
		int count = measurables.size();
		for (int i = 0; i < count; i++) {
			Object item = measurables.get(i);
			if (!(((Measurable) item).getParentData() instanceof ContentMarker)) {
				rectMeasurables.add(item);
			}
		}

		// Each non-content measurable is measured to the size of its rectangle and placed at its top-left corner.
		List<Rect> rectList = this.rects.invoke();
		ArrayList placeables;
		// A null rectangle list gives null placeables, not an empty list.
		if (rectList != null) {
			placeables = new ArrayList<>(rectList.size());
			int rectCount = rectList.size();
			for (int i = 0; i < rectCount; i++) {
				Rect hit = rectList.get(i);
				Pair pair;
				if (hit != null) {
					float top = hit.getTop();
					float left = hit.getLeft();
					// Uses index i on the filtered list, so more rectangles than non-content
					// children throws IndexOutOfBoundsException. Width and height are floored: a
					// rectangle from left 10.4 to right 50.9 gives width floor(40.5) = 40.
					Placeable placeable = ((Measurable) rectMeasurables.get(i))
							.M(ConstraintsKt.b((int) (float) Math.floor(hit.getRight() - left), (int) (float) Math.floor(hit.getBottom() - top), 5));
					int x = Math.round(left);
					// Packs x into the high 32 bits and y into the low 32 bits: left 10.4 and top
					// 20.6 round to x = 10 and y = 21. The mask stops a negative y from
					// sign-extending over x.
					long position = Math.round(top) & 0xffffffffL | (long) x << 32;
					final IntOffset pos = new IntOffset(position);
					pair = new Pair<>(placeable, pos);
				} else {
					// A null rectangle skips its child, so placeables can be shorter than the
					// rectangle list.
					pair = null;
				}
				if (pair != null) {
					placeables.add(pair);
				}
			}
		} else {
			placeables = null;
		}

		ArrayList contentMeasurables = new ArrayList<>(measurables.size());
		int contentCount = measurables.size();
		for (int i = 0; i < contentCount; i++) {
			Object item = measurables.get(i);
			if (((Measurable) item).getParentData() instanceof ContentMarker) {
				contentMeasurables.add(item);
			}
		}

		ArrayList contentPlaceables = TextComposables.filterEnabled(contentMeasurables, this.flag);
		int width = Constraints.h(constraints);
		int height = Constraints.g(constraints);
		PlaceLambda placeFn = new PlaceLambda(placeables, contentPlaceables);
		return scope.layout(width, height, EmptyMap.INSTANCE, placeFn);
	}
}
