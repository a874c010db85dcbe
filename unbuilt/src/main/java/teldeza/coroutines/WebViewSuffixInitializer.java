/*
 * Sets a per-process WebView data directory suffix as a coroutine body for TeldeZa. invoke makes a
 * fresh copy bound to the same TeldeZa and runs invokeSuspend at once. The body never suspends and
 * returns Unit. Any exception from the call is recorded in Crashlytics and logged at debug level
 * through Timber instead of being propagated.
 */
package teldeza.coroutines;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import com.telriro.teldeza.TeldeZa;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import timber.log.Timber;

@DebugMetadata(
   f = "TeldeZa.kt",
   l = {},
   m = "invokeSuspend",
   c = "com.telriro.teldeza.TeldeZa$initialize$3"
)
public final class WebViewSuffixInitializer extends SuspendLambda implements Function2 {
   public final TeldeZa this$0;

   public WebViewSuffixInitializer(final TeldeZa helper, final Continuation<? super WebViewSuffixInitializer> continuation) {
      super(2, (Continuation) continuation);
      this.this$0 = helper;
   }

   @Override
   public final Continuation<Unit> create(final Object value, final Continuation<?> continuation) {
      return (Continuation<Unit>) (Continuation) (new WebViewSuffixInitializer(this.this$0, (Continuation) continuation));
   }

   @Override
   public final Object invoke(final Object coroutineScope, final Object continuation) {
      return ((WebViewSuffixInitializer) (Object) this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);

      // give each process its own WebView data directory (API 28+)
      try {
         // Application.getProcessName and WebView.setDataDirectorySuffix exist only from API 28,
         // so older devices skip the call.
         if (Build.VERSION.SDK_INT >= 28) {
            // This throws IllegalStateException if WebView has already been used in this process,
            // and the catch below absorbs that.
            WebView.setDataDirectorySuffix(Application.getProcessName());
         }
      } catch (Exception e) {
         FirebaseCrashlytics.getInstance().recordException(e);
         Timber.Forest.d(e);
      }

      return Unit.INSTANCE;
   }
}
