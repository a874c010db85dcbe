/*
 * Holds the suspended state of TeldeZa.trackAppOpened. Between suspensions its L$ fields keep a
 * SessionState, a Job, an Analytics, an ActivePurchaseInfo and three strings. On resume it saves
 * the result, flags the label and calls trackAppOpened with the owning TeldeZa, null and itself.
 */
package teldeza.coroutines;

import com.telriro.teldeza.TeldeZa;
import com.telriro.teldeza.billing.ActivePurchaseInfo;

import app.config.SessionState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.Job;

@DebugMetadata(
   f = "TeldeZa.kt",
   l = {823, 825, 835, 838},
   m = "trackAppOpened",
   c = "com.telriro.teldeza.TeldeZa"
)
public final class TrackAppOpenedContinuation extends ContinuationImpl {
   public SessionState L$0;
   public Job L$1;
   public String L$2;
   public Analytics L$3;
   public String L$4;
   public String L$5;
   public ActivePurchaseInfo L$6;
   public Object result;
   // The suspension point index; the L$ fields hold the values that trackAppOpened keeps at that
   // point.
   public int label;
   public final TeldeZa this$0;

   public TrackAppOpenedContinuation(final TeldeZa helper, final ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = helper;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit marks this call as a resumption of the state machine
      this.label |= Integer.MIN_VALUE;
      return TeldeZa.trackAppOpened(this.this$0, null, this);
   }
}
