/*
 * Supplies the shared empty map. Reading VariablesLocalHolder.local first forces that holder class
 * to initialize.
 */
package compose.variables;

import app.collections.EmptyMapHolder;
import app.functions.NoArgFunction;
import app.runtime.LocalKey;

public final class EmptyValueSupplier implements NoArgFunction {

   @Override
   public final Object invoke() {

      LocalKey local = VariablesLocalHolder.local;

      return EmptyMapHolder.EMPTY;
   }
}
