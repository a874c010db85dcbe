/*
 * Builds a text dump of every entry in the Preferences' shared store, run as a coroutine body.
 * invoke creates a fresh copy bound to the same Preferences and the given continuation, then runs
 * invokeSuspend on it. invokeSuspend reads getAll once and appends one line per entry. The body
 * never suspends, so the finished string is returned directly.
 */
package teldeza.coroutines;

import com.telriro.teldeza.Preferences;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
   f = "Preferences.kt",
   l = {},
   m = "invokeSuspend",
   c = "com.telriro.teldeza.Preferences$allPreferencesToString$2"
)
public final class AllPreferencesDumpLambda extends SuspendLambda implements Function2 {
   // The Preferences whose sharedPreferences are read; create passes it on to each new copy.
   public final Preferences this$0;

   public AllPreferencesDumpLambda(final Preferences preferences, final Continuation<? super AllPreferencesDumpLambda> continuation) {
      // Arity 2 matches the scope and continuation that invoke takes.
      super(2, (Continuation) continuation);
      this.this$0 = preferences;
   }

   @Override
   public final Continuation<Unit> create(final Object value, final Continuation<?> continuation) {
      return (Continuation<Unit>) (Continuation) (new AllPreferencesDumpLambda(this.this$0, (Continuation) continuation));
   }

   @Override
   public final Object invoke(final Object coroutineScope, final Object continuation) {
      return ((AllPreferencesDumpLambda) (Object) this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // If the value handed in is a failure, it is rethrown here, before any preference is read.
      ResultKt.throwOnFailure(result);
      // one "key : value" line per stored preference
      final StringBuilder sb = new StringBuilder();
      final Collection iterable = this.this$0.sharedPreferences.getAll().entrySet();
      final Iterator iterator = iterable.iterator();

      while(iterator.hasNext()) {
         final Map.Entry entry = (Map.Entry)iterator.next();
         final Object key = entry.getKey();
         final Object value = entry.getValue();
         // String concatenation prints a null value as null. For example, key count holding 3
         // gives the line "count : 3", followed by the newline below.
         sb.append(key + " : " + value);
         sb.append('\n');
      }

      // An empty store gives an empty string.
      return sb.toString();
   }
}
