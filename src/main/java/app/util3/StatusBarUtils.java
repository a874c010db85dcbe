/*
 * Fits a screen's content around the system bars and colours the status bar area. applyTo
 * registers a lifecycle observer with the activity and its theme. getInsetsMode picks padding (0)
 * or an extra top view (1); in mode 1 addStatusBarView puts a view tagged status_bar_bg first in
 * the content, findBackgroundColor finds the colour to give it, and refreshStatusBar repeats that
 * after the layout changes. isLightStatusBar tells from a colour whether dark status icons fit.
 */
package app.util3;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps a screen's content clear of the system bars and gives the status bar the colour of the
 * topmost coloured view (the toolbar): mode 0 pads the content root, mode 1 puts a coloured view
 * of the status bar's height above the content.
 */
public final class StatusBarUtils {

    /** A coloured child of the content: its top, its width and its position. */
    public static final class ColorStop {
        /**
         * top, width and index are copied from the child when it is collected, so later layout
         * changes do not alter a stop.
         */
        public final double top;
        public final int width;
        public final int index;

        public ColorStop(double top, int width, int index) {
            this.top = top;
            this.width = width;
            this.index = index;
        }
    }

    private StatusBarUtils() {
    }

    public static void applyTo(AppCompatActivity activity) {
        // Only registers the observer; the insets work runs later, as the activity's lifecycle
        // moves on.
        activity.getLifecycle().addObserver(new StatusBarLifecycleObserver(activity, activity.getTheme()));
    }

    /** 1 from Android 15 on, where a vertical content layout can take a bar view on top; else 0. */
    public static int getInsetsMode(Insets insets, Activity activity) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        // Every condition must hold: a content root with children, whose first child is a vertical
        // LinearLayout.
        boolean stacked = root != null && root.getChildCount() != 0 && root.getChildAt(0) instanceof LinearLayout
                && ((LinearLayout) root.getChildAt(0)).getOrientation() == LinearLayout.VERTICAL;
        // For example, on API 35 with a vertical layout and a top inset of 63 px the mode is 1;
        // the same screen with a top inset of 0 gets 0.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && stacked && insets.top > 0 ? 1 : 0;
    }

    /** The colour of the topmost, then widest, visible child with a plain colour background. */
    public static Integer findBackgroundColor(ViewGroup content, int mode) {
        List<ColorStop> stops = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child.getBackground() instanceof ColorDrawable
                    && !"status_bar_bg".equals(child.getTag())) {
                stops.add(new ColorStop(child.getTop(), child.getWidth(), i));
            }
        }
        if (stops.isEmpty()) {
            // With no coloured child, the content's own plain colour is used, and null when it has
            // none, which callers take as leave the colour as is.
            return content.getBackground() instanceof ColorDrawable ? ((ColorDrawable) content.getBackground()).getColor() : null;
        }
        Comparator<ColorStop> byTop = Comparator.comparingDouble(new DoubleKeyExtractor());
        Comparator<ColorStop> byWidth = Comparator.comparingInt(new SizeExtractor());
        // Lowest top first, then widest: with a toolbar at top 0 and width 1080, a badge at top 0
        // and width 500, and a body at top 150, the toolbar's colour wins.
        stops.sort(byTop.thenComparing(byWidth.reversed()));
        // Reads the background afresh by index rather than keeping it in the stop; the cast holds
        // because only ColorDrawable children were collected.
        return ((ColorDrawable) content.getChildAt(stops.get(0).index).getBackground()).getColor();
    }

    /** Puts background first in a vertical content layout, as tall as the status bar. */
    public static boolean addStatusBarView(ViewGroup content, View background, int mode) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(content);
        // Insets are null while the view is not attached, so the view is only added once the
        // screen is on the window; false tells the caller nothing was added.
        if (mode != 1 || !(content instanceof LinearLayout) || insets == null) {
            return false;
        }
        int height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        // Index 0 puts it above all other content, and MATCH_PARENT spans the width; its height is
        // the status bar's top inset.
        content.addView(background, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return true;
    }

    /** Recolours the status bar view after a layout pass, when the toolbar may have changed. */
    public static void refreshStatusBar(AppCompatActivity activity, Resources.Theme theme) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        View background = root == null ? null : root.findViewWithTag("status_bar_bg");
        // The parent is needed, as the colour is looked for among the status bar view's siblings.
        if (background == null || !(background.getParent() instanceof ViewGroup)) {
            return;
        }
        Integer color = findBackgroundColor((ViewGroup) background.getParent(), 1);
        // A null colour leaves the previous colour in place.
        if (color != null) {
            background.setBackgroundColor(color);
        }
    }

    public static boolean isLightStatusBar(Activity activity, int color, Resources.Theme theme) {
        // Luminance runs from 0 to 1: white gives 1.0 and so true, black gives 0 and so false;
        // only color is used.
        return ColorUtils.calculateLuminance(color) > 0.5;
    }
}
