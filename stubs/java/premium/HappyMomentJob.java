// Stand-in for the maker's library "happy moment" job (see com.telriro.teldeza.TeldeZa), launched
// when a document opens: it would show a rate dialog or an ad, so here it shows nothing.
package premium;

import android.app.Activity;

import com.telriro.teldeza.TeldeZa;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class HappyMomentJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public HappyMomentJob(TeldeZa teldeZa, Activity activity, Continuation<? super Unit> completion) {
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
