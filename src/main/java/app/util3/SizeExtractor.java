package app.util3;

import java.util.function.ToIntFunction;

/**
 * Key function giving a ColorStop's width. Other types throw ClassCastException.
 */
public final class SizeExtractor implements ToIntFunction {

    @Override
    public final int applyAsInt(Object component) {
        final StatusBarUtils.ColorStop colorStop = (StatusBarUtils.ColorStop) component;
        return colorStop.width;
    }
}
