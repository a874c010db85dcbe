package app.util3;

import java.util.function.ToDoubleFunction;

/**
 * Key function giving a ColorStop's top. Other types throw ClassCastException.
 */
public final class DoubleKeyExtractor implements ToDoubleFunction {

    @Override
    public final double applyAsDouble(Object component) {
        final StatusBarUtils.ColorStop colorStop = (StatusBarUtils.ColorStop) component;
        return colorStop.top;
    }
}
