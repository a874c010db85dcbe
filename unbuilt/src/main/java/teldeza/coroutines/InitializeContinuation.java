/*
 * Holds the suspended state of TeldeZa.initialize. On resume it saves the result, flags the label
 * and calls the static initialize again with the owning TeldeZa and itself, so the method
 * continues from its recorded point.
 */
package teldeza.coroutines;

import com.telriro.teldeza.TeldeZa;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   f = "TeldeZa.kt",
   l = {281, 309, 311, 320, 324, 332},
   m = "initialize",
   c = "com.telriro.teldeza.TeldeZa"
)
public final class InitializeContinuation extends ContinuationImpl {
   public Object result;
   // The suspension point index, read and updated by initialize.
   public int label;
   public final TeldeZa this$0;

   public InitializeContinuation(final TeldeZa helper, final ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = helper;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit marks this call as a resumption of the state machine
      this.label |= Integer.MIN_VALUE;
      return TeldeZa.initialize(this.this$0, this);
   }
}
