/*
 * Reads a long as an unsigned 64-bit number and converts it to a double.
 */
package app.coroutines;

public final class LongToDoubleConverter {
    public static final double toDouble(long value) {
        // Shifting off the low 11 bits leaves at most 53 bits, which convert exactly; for -1 the
        // result is 2^64 − 1, rounded to about 1.8447E19.
        return ((double) (value >>> 11)) * 2048 + (value & 0x7ffL);
    }
}
