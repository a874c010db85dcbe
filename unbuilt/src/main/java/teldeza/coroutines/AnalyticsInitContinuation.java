/*
 * Holds the suspended state of Analytics.init$premium_helper_5_3_0_alpha2_regularRelease and keeps
 * a long in J$0 across the suspension. On resume it records the result, flags the label and calls
 * the method again with itself.
 */
package teldeza.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   f = "Analytics.kt",
   l = {83},
   m = "init$premium_helper_5_3_0_alpha2_regularRelease",
   c = "com.telriro.teldeza.Analytics"
)
public final class AnalyticsInitContinuation extends ContinuationImpl {
   public long J$0;
   public Object result;
   public int label;
   public final Analytics this$0;

   public AnalyticsInitContinuation(final Analytics analytics, final ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = analytics;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit marks this call as a resumption of the state machine
      this.label |= Integer.MIN_VALUE;
      // Only this continuation carries data in this call; the other four arguments are the fixed
      // values null, 0L, null and false.
      return this.this$0.init$premium_helper_5_3_0_alpha2_regularRelease(null, 0L, null, false, this);
   }
}
