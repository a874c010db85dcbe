/*
 * Reports the size of a list as a boxed Integer and treats a missing list as size zero.
 */
package app.compose;

import java.util.List;

import app.functions.NoArgFunction;

public final class ListSizeFunction implements NoArgFunction {

    public final List items;

    public ListSizeFunction(final List items) {
        this.items = items;
    }

    @Override
    public Object invoke() {
        // A null list returns 0 through autoboxing instead of throwing.
        return items != null ? Integer.valueOf(items.size()) : 0;
    }

}
