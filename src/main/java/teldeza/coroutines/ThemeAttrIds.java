/*
 * Holds four public static int arrays of one, ten, two and four entries, whose values are fixed
 * when the class loads and are used as given.
 */
package teldeza.coroutines;

public final class ThemeAttrIds {
   public static final int[] ATTRS_PRIMARY = new int[]{2130968696};
   public static final int[] ATTRS_EXTRA = new int[]{2130969043, 2130969223, 2130969425, 2130969426, 2130969427, 2130969428, 2130969881, 2130969882, 2130970043, 2130970097};
   public static final int[] ATTRS_ICON = new int[]{2130969771, 2130969782};
   public static final int[] ATTRS_COLORS = new int[]{2130969649, 2130969650, 2130969651, 2130969652};
}
