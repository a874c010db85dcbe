/*
 * Predicate that matches a ColorStop whose index equals the one given at construction. Any other
 * object throws ClassCastException.
 */
package app.util3;

import java.util.function.Predicate;

public final class IndexMatcher implements Predicate {

    public final int index;

    public IndexMatcher(int index) {
        this.index = index;
    }

    @Override
    public final boolean test(Object component) {
        final StatusBarUtils.ColorStop colorStop = (StatusBarUtils.ColorStop) component;
        return colorStop.index == index;
    }
}
