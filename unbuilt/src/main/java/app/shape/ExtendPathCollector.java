/*
 * Groups small helpers: addPath collects shape paths, apply unwraps an Entry, and two validators
 * accept non-negative Long values and lists with at least one element.
 */
package app.shape;

import com.google.common.base.Function;
import com.wxiwei.office.common.autoshape.ExtendPath;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;

import entries.Entry;

import java.util.List;

public final class ExtendPathCollector implements ListValidator, ValueValidator, Function {
    /**
     * Adds the finished path to list and returns a new empty ExtendPath for the next segment.
     */
    public static ExtendPath addPath(List list, ExtendPath extendPath) {
        list.add(extendPath);
        return new ExtendPath();
    }

    @Override
    public Object apply(Object obj) {
        return ((Entry) obj).value;
    }

    @Override
    public boolean isValid(Object v) {
        return ((Long) v).longValue() >= 0;
    }

    @Override
    public boolean isValid(final List v) {
        return v.size() >= 1;
    }
}
