/*
 * Holds the suspended state of TeldeZa.initPurchases. On resume it saves the result, flags the
 * label and calls the static initPurchases again with the owning TeldeZa and itself.
 */
package teldeza.coroutines;

import com.telriro.teldeza.TeldeZa;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   f = "TeldeZa.kt",
   l = {362},
   m = "initPurchases",
   c = "com.telriro.teldeza.TeldeZa"
)
public final class InitPurchasesContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   // The TeldeZa whose initPurchases call this continuation resumes.
   public final TeldeZa this$0;

   public InitPurchasesContinuation(final TeldeZa helper, final ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = helper;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit marks this call as a resumption of the state machine
      this.label |= Integer.MIN_VALUE;
      return TeldeZa.initPurchases(this.this$0, this);
   }
}
