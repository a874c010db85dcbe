package app.binding2;

public final class FloatRounding {

	/**
	 * Example: 2.1 gives 3 and -2.5 gives -2. Out-of-range values clamp, and NaN gives 0.
	 */
	public static final int roundUpToInt(float x) {
		// Ceiling of x, as an int.
		return Math.round((float) Math.ceil(x));
	}
}
