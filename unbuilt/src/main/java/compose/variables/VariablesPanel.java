/*
 * Makes a variables map available to nested content through VariablesLocalHolder.local. content
 * ORs 4 or 2 into the incoming flags, depending on the composer's check of the map. It then either
 * provides the map under the key "variables" and runs the content block, or takes the other
 * branch. Afterwards, if the composer returns a scope, it stores a VariablesContent there holding
 * the same map and block.
 */
package compose.variables;

import androidx.compose.runtime.Composer;

import app.collections.MapFactory;
import app.content.ContentBlock;
import app.coroutines.KeyValuePair;
import app.runtime.LocalProvider;

import java.util.Map;

public final class VariablesPanel {

   public static final VariablesPanel INSTANCE = new VariablesPanel();

   public final void content(Map variables, ContentBlock modifier, Composer composer, int changed) {
      androidx.compose.runtime.a_2 restartGroup = composer.g(-1225140388);


      int n = changed | (restartGroup.z(variables) ? 4 : 2);
      boolean condition = (n & 0x13) != 18;
      int changedBit = n & 1;
      if (restartGroup.q(changedBit, condition)) {
         // Provide the variables map to the content
         LocalProvider.provide(VariablesLocalHolder.local.provides(MapFactory.of(new KeyValuePair<>("variables", variables))), modifier, restartGroup, 56);
      } else {
         restartGroup.C();
      }

      final androidx.compose.runtime.c_2 scope = restartGroup.T();
      if (scope != null) {
         // The callback keeps the original changed flags, not the adjusted n.
         scope.d = new VariablesContent(this, variables, modifier, changed);
      }
   }
}
