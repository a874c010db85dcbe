/*
 * Ties the status bar handling to an activity's lifecycle. onCreate and onResume install a
 * StatusBarInsetsListener on the decor view, and onCreate also requests an insets pass so the
 * listener runs at once. onDestroy detaches the observer, clears the insets listener and removes
 * the layout listener. A single GlobalLayoutListener instance is shared with every insets
 * listener, so onDestroy removes the same object they register.
 */
package app.util3;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

public final class StatusBarLifecycleObserver implements DefaultLifecycleObserver {
    public final AppCompatActivity activity;
    public final Resources.Theme theme;
    public final GlobalLayoutListener layoutListener;

    public StatusBarLifecycleObserver(AppCompatActivity activity, Resources.Theme theme) {
        this.activity = activity;
        this.theme = theme;
        this.layoutListener = new GlobalLayoutListener();
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        View rootView =
                activity.getWindow() != null ? activity.getWindow().getDecorView() : null;

        // Without a window or decor view there is nothing to attach to, so the step is skipped.
        if (rootView == null) return;

        final OnApplyWindowInsetsListener insetListener = new StatusBarInsetsListener(activity, theme, layoutListener);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, insetListener);

        // Request insets and apply
        ViewCompat.requestApplyInsets(rootView);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        View rootView =
                activity.getWindow() != null ? activity.getWindow().getDecorView() : null;

        if (rootView == null) return;

        // A new listener replaces the previous one, and no insets pass is requested here.
        final OnApplyWindowInsetsListener insetListener = new StatusBarInsetsListener(activity, theme, layoutListener);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, insetListener);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        final Activity host = activity;
        View rootView = host.getWindow() != null ? host.getWindow().getDecorView() : null;

        if (rootView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, null);
            final ViewTreeObserver vto = rootView.getViewTreeObserver();
            // A dead observer cannot be changed, so removal is only tried while it is alive.
            if (vto.isAlive()) {
                vto.removeOnGlobalLayoutListener(layoutListener);
            }
        }
    }

    /**
     * One-shot listener that StatusBarInsetsListener adds on each insets pass. It removes itself
     * on its first layout callback and then refreshes the status bar colour.
     */
    final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public final void onGlobalLayout() {
            View rootView = activity.getWindow() != null ? activity.getWindow().getDecorView() : null;

            if (rootView == null) {
                return;
            }

            final ViewTreeObserver vto = rootView.getViewTreeObserver();
            if (vto.isAlive()) {
                vto.removeOnGlobalLayoutListener(this);
            }

            StatusBarUtils.refreshStatusBar(activity, theme);
        }
    }
}
