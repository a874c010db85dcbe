/*
 * A single formula for placing an item inside the available space.
 */
package app.flow;

/** Placement on a page. */
public final class LayoutMath {

    private LayoutMath() {
    }

    /** Where a thing of size starts in avail, split by div, after margin: (avail - size) / div + margin. */
    public static float centerOffset(float avail, float size, float div, float margin) {
        // Example: avail 1000, size 600, div 2 and margin 10 give 200 + 10 = 210, centred and then
        // pushed by the margin.
        return (avail - size) / div + margin;
    }
}
