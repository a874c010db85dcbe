/*
 * Holds the suspended state of Preferences.allPreferencesToString. When resumed, it stores the
 * result, flags the label and calls that method again with itself, so the method can continue from
 * the recorded point.
 */
package teldeza.coroutines;

import com.telriro.teldeza.Preferences;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   f = "Preferences.kt",
   l = {370},
   m = "allPreferencesToString",
   c = "com.telriro.teldeza.Preferences"
)
public final class AllPreferencesToStringContinuation extends ContinuationImpl {
   public Object result;
   // The suspension point index; allPreferencesToString reads it together with the sign bit set
   // below.
   public int label;
   public final Preferences this$0;

   public AllPreferencesToStringContinuation(final Preferences preferences, final ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = preferences;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit marks this call as a resumption of the state machine
      this.label |= Integer.MIN_VALUE;
      return this.this$0.allPreferencesToString(this);
   }
}
