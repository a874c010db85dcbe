/*
 * Holds the suspended state of TeldeZa.resolveHistoryPurchases. On resume it saves the result,
 * flags the label and calls resolveHistoryPurchases again with itself, so the method continues
 * from its recorded point.
 */
package teldeza.coroutines;

import com.telriro.teldeza.TeldeZa;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   f = "TeldeZa.kt",
   l = {844},
   m = "resolveHistoryPurchases",
   c = "com.telriro.teldeza.TeldeZa"
)
public final class ResolveHistoryPurchasesContinuation extends ContinuationImpl {
   public Object result;
   // The suspension point index, read and updated by resolveHistoryPurchases.
   public int label;
   public final TeldeZa this$0;

   public ResolveHistoryPurchasesContinuation(final TeldeZa helper, final ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = helper;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit marks this call as a resumption of the state machine
      this.label |= Integer.MIN_VALUE;
      return this.this$0.resolveHistoryPurchases(this);
   }
}
