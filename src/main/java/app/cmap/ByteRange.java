/*
 * Turns start and end byte sequences into equal-length arrays of unsigned values, so byte -1
 * becomes 255, with length as their shared byte count.
 */
package app.cmap;

public final class ByteRange {

    public int[] start, end;
    public int length = 0;

    public ByteRange() {
    }

    public ByteRange(byte[] start, byte[] end) {
        if (start.length != end.length) {
            // A lone zero start is widened to end's length, so {0} with a 2-byte end becomes
            // {0,0}; any other length mismatch throws.
            if (start.length == 1 && start[0] == 0) {
                start = new byte[end.length];
            } else {
                throw new IllegalArgumentException("The start and the end values must not have different lengths.");
            }
        }

        this.start = new int[start.length];
        this.end = new int[end.length];
        for (int i = 0; i < start.length; i++) {
            this.start[i] = start[i] & 0xFF;
            this.end[i] = end[i] & 0xFF;
        }
        this.length = end.length;
    }
}
