/*
 * Holds one shared ValueHolder, created from a VariablesSupplier when the class initializes.
 */
package compose.variables;

import app.holder.ValueHolder;
import app.holder.ValueHolders;

public final class LazyHolder {
   public static final ValueHolder instance = ValueHolders.create(new VariablesSupplier());
}
