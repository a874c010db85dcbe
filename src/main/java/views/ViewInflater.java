/*
 * A thin wrapper around LayoutInflater.inflate that takes the inflater from group's context;
 * parent and attachToRoot are passed through unchanged.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates a row layout with the inflater of the list it goes into. */
public final class ViewInflater {

    private ViewInflater() {
    }

    public static View inflate(ViewGroup group, int layoutRes, ViewGroup parent, boolean attachToRoot) {
        return LayoutInflater.from(group.getContext()).inflate(layoutRes, parent, attachToRoot);
    }
}
