/*
 * Callback that calls VariablesPanel.content again with the captured map and content block. Its
 * first argument is cast to the Composer, and its second argument is ignored. The flags come from
 * ChangedFlags.update rather than from the constructor's int, and every call returns
 * UnitValue.instance.
 */
package compose.variables;

import androidx.compose.runtime.Composer;

import app.content.ContentBlock;
import app.coroutines.UnitValue;
import app.functions.TwoArgFunction;
import app.runtime.ChangedFlags;

import java.util.Map;

public final class VariablesContent implements TwoArgFunction {

   public final VariablesPanel owner;
   public final Map variables;
   public final ContentBlock modifier;

   public VariablesContent(VariablesPanel owner, Map variables, ContentBlock modifier, int n) {

      this.owner = owner;
      this.variables = variables;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {

      VariablesPanel panel = this.owner;
      Map variables = this.variables;
      ContentBlock modifier = this.modifier;
      Composer composer = (Composer) composerArg;
      int n = ChangedFlags.update(49);
      panel.content(variables, modifier, composer, n);
      return UnitValue.instance;
   }
}
