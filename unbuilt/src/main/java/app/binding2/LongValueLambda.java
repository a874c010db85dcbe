/*
 * Two-argument function that returns the Long value only when PlaybackSupport.isSeekable accepts
 * it for the captured playback, and null otherwise.
 */
package app.binding2;

import drag.DragScope;

import kotlin.jvm.functions.Function2;

import playback.Playback;
import playback.PlaybackSupport;

public final class LongValueLambda implements Function2 {
	public LongValueLambda(Playback playback) {
		super();
		this.playback = playback;
	}

	public final Playback playback;

	@Override
	public final Object invoke(Object o, Object newValue) {
		DragScope scope = (DragScope) o;
		Long value = (Long) newValue;
		// Unboxing throws NullPointerException if newValue is null.
		long longValue = value;
		if (PlaybackSupport.isSeekable(playback, longValue)) return value;
		return null;
	}
}
