/*
 * Holds a LinearLayout root and two TextViews passed in already found, and returns the layout as
 * the binding root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    public TextPairBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.root = linearLayout;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
