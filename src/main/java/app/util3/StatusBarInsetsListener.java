/*
 * Handles each window-insets pass for an activity by making room for the system bars and colouring
 * the status bar area to match the content. Depending on the inset mode, the first pass either
 * pads the content root directly or inserts a coloured background view tagged "status_bar_bg".
 * Later passes find that tag and only ask StatusBarUtils to refresh the colour. Every live pass
 * then registers the shared GlobalLayoutListener, so the status bar is refreshed again after the
 * next layout, and the insets are consumed.
 */
package app.util3;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import timber.log.Timber;

public final class StatusBarInsetsListener implements OnApplyWindowInsetsListener {
    public final AppCompatActivity activity;
    public final Resources.Theme theme;
    public final StatusBarLifecycleObserver.GlobalLayoutListener layoutListener;

    public StatusBarInsetsListener(
            AppCompatActivity activity,
            Resources.Theme theme,
            StatusBarLifecycleObserver.GlobalLayoutListener layoutListener) {
        this.activity = activity;
        this.theme = theme;
        this.layoutListener = layoutListener;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // A finishing or destroyed activity is left alone. The insets are still consumed, and no
        // layout listener is added.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return WindowInsetsCompat.CONSUMED;
        }
        final ViewGroup rootView = activity.findViewById(android.R.id.content);

        if (rootView != null) {
            // system bar insets
            final Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            final int android15NavMode = StatusBarUtils.getInsetsMode(insets, activity);

            final View statusBarBackground = rootView.findViewWithTag("status_bar_bg");

            // The tag marks a background view added by an earlier pass. Finding it means only the
            // colour needs refreshing, so no second view is added.
            if (statusBarBackground != null) {
                StatusBarUtils.refreshStatusBar(activity, theme);
            } else if (rootView.getChildCount() != 0 && rootView.getChildAt(0) instanceof ViewGroup) {
                final Integer color =
                        StatusBarUtils.findBackgroundColor(
                                (ViewGroup) rootView.getChildAt(0), android15NavMode);
                // If no colour is found in the content, transparent is used.
                final int statusBarColor = color == null ? Color.TRANSPARENT : color;

                final int navBarHeight = insets.bottom;
                final int insetsMode = StatusBarUtils.getInsetsMode(insets, activity);

                // Mode 0 pads the root by the top inset and the bottom system bar inset instead of
                // adding a background view.
                if (insetsMode == 0) {
                    rootView.setPadding(
                            rootView.getPaddingLeft(),
                            insets.top,
                            rootView.getPaddingRight(),
                            navBarHeight);
                } else {
                    final boolean createdAndAddedView;
                    if (rootView.getChildCount() != 0 && rootView.getChildAt(0) instanceof ViewGroup) {
                        final ViewGroup content = (ViewGroup) rootView.getChildAt(0);
                        // Turned off so the content does not also apply system bar insets itself
                        // on top of the padding set below.
                        content.setFitsSystemWindows(false);
                        final View background = new View(rootView.getContext());
                        background.setBackgroundColor(statusBarColor);
                        // Tagged so that the next insets pass takes the refresh branch above.
                        background.setTag("status_bar_bg");
                        createdAndAddedView =
                                StatusBarUtils.addStatusBarView(content, background, insetsMode);
                    } else {
                        createdAndAddedView = false;
                    }

                    if (createdAndAddedView) {
                        // The added background view covers the top, so the root gets no top
                        // padding, only side and bottom insets.
                        rootView.setPadding(
                                insets.left,
                                0,
                                insets.right,
                                navBarHeight);

                        final Window window = activity.getWindow();
                        final View decorView = activity.getWindow().getDecorView();
                        // Chooses dark or light status bar icons from the colour picked above.
                        new WindowInsetsControllerCompat(window, decorView)
                                .setAppearanceLightStatusBars(
                                        StatusBarUtils.isLightStatusBar(
                                                activity, statusBarColor, theme));
                    } else {
                        Timber.e(
                                "Failed to add view for status bar background color!",
                                new Object[0]);
                    }
                }
            }
        }

        final ViewTreeObserver vto = view.getViewTreeObserver();
        if (vto == null || !vto.isAlive()) {
            return WindowInsetsCompat.CONSUMED;
        }

        // The listener removes itself after one layout, so adding it on each pass gives one
        // refresh after the next layout.
        vto.addOnGlobalLayoutListener(layoutListener);
        return WindowInsetsCompat.CONSUMED;
    }
}
