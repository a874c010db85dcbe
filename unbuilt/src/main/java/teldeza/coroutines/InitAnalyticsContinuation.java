/*
 * Holds the suspended state of TeldeZa.initAnalytics. On resume it records the result, sets the
 * sign bit of the label and calls initAnalytics again with itself, so the method continues where
 * it stopped.
 */
package teldeza.coroutines;

import com.telriro.teldeza.TeldeZa;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   f = "TeldeZa.kt",
   l = {388, 394},
   m = "initAnalytics",
   c = "com.telriro.teldeza.TeldeZa"
)
public final class InitAnalyticsContinuation extends ContinuationImpl {
   public Object result;
   // The suspension point index, read and updated by initAnalytics.
   public int label;
   public final TeldeZa this$0;

   public InitAnalyticsContinuation(final TeldeZa helper, final ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = helper;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit marks this call as a resumption of the state machine
      this.label |= Integer.MIN_VALUE;
      return this.this$0.initAnalytics(this);
   }
}
