/*
 * Searches each direct child of rootView, together with its subtree, for the id and returns the
 * first match in child order. The root itself is never matched, and a root that is not a ViewGroup
 * gives null.
 */
package views;

import android.view.View;
import android.view.ViewGroup;

/** Looks a view up by id among the children of a binding's root, as generated bindings do. */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static View findChildViewById(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
