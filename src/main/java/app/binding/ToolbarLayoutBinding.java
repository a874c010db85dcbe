/*
 * Holds a LinearLayout root, a FrameLayout and a Toolbar passed in already found, and returns the
 * LinearLayout as the binding root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

public final class ToolbarLayoutBinding implements ViewBinding {

    /**
     * A FrameLayout distinct from root, which getRoot never returns.
     */
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Toolbar toolbar;

    public ToolbarLayoutBinding(@NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout, @NonNull Toolbar toolbar) {
        this.root = linearLayout;
        this.container = frameLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
