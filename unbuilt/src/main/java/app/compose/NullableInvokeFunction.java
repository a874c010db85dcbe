/*
 * Turns a label and a one-argument action into a no-argument call: invoking it passes the label to
 * the action, but only when the label is non-null.
 */
package app.compose;

import app.coroutines.UnitValue;

import app.functions.Function1;
import app.functions.NoArgFunction;

public final class NullableInvokeFunction implements NoArgFunction {

    public final String label;
    public final Function1 action;

    public NullableInvokeFunction(final String label, final Function1 action) {
        this.label = label;
        this.action = action;
    }

    @Override
    public Object invoke() {
        // A null label skips the action entirely, so the action is never called with null; the
        // unit value is returned either way.
        if (label != null) {
            action.invoke(label);
        }
        return UnitValue.instance;
    }

}
