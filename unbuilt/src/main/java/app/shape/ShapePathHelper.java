/*
 * Gathers shape helpers with a validator whose rule is chosen by type. appendLabeledValues writes
 * two labelled integers, and updatePath gives an ExtendPath its Path and the shape's background
 * fill.
 */
package app.shape;

import android.graphics.Path;

import com.wxiwei.office.common.autoshape.ExtendPath;
import com.wxiwei.office.common.shape.AutoShape;
import com.yandex.div.internal.parser.ValueValidator;

public final class ShapePathHelper implements ValueValidator {
    public final int type;

    public ShapePathHelper(int type) {
        this.type = type;
    }

    /**
     * For example, 3, 4, "w=", ",h=" appends w=3,h=4.
     */
    public static void appendLabeledValues(int first, int second, String firstLabel, String secondLabel, StringBuilder builder) {
        builder.append(firstLabel);
        builder.append(first);
        builder.append(secondLabel);
        builder.append(second);
    }

    public static void updatePath(ExtendPath extendPath, Path path, AutoShape autoShape) {
        extendPath.setPath(path);
        extendPath.setBackgroundAndFill(autoShape.getBackgroundAndFill());
    }

    @Override
    public boolean isValid(final Object v) {
        // Type 1 accepts a string of at least one character; any other type accepts a Double from
        // 0.0 to 1.0 inclusive, so 1.5 fails.
        switch (type) {
            default: {
                double value = (Double) v;
                return value >= 0.0 && value <= 1.0;
            }
            case 1: {
                return ((String) v).length() >= 1;
            }
        }
    }
}
