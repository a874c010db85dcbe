/*
 * Holds the suspended state of TeldeZa.waitForInitComplete. On resume it saves the result, flags
 * the label and calls waitForInitComplete again with itself.
 */
package teldeza.coroutines;

import com.telriro.teldeza.TeldeZa;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   f = "TeldeZa.kt",
   l = {606},
   m = "waitForInitComplete",
   c = "com.telriro.teldeza.TeldeZa"
)
public final class WaitForInitContinuation extends ContinuationImpl {
   // A long value kept across the suspension.
   public long J$0;
   public Object result;
   // The suspension point index, read and updated by waitForInitComplete.
   public int label;
   public final TeldeZa this$0;

   public WaitForInitContinuation(final TeldeZa helper, final ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = helper;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit marks this call as a resumption of the state machine
      this.label |= Integer.MIN_VALUE;
      return this.this$0.waitForInitComplete(this);
   }
}
