/*
 * Initializes the MobileAds SDK as a suspending step: h waits on a cancellable continuation that
 * is handed to the SDK's init listener, and m mutes ad audio.
 */
package ads.init;

import app.coroutines.Unit;
import com.prilaria.office.docx.viewer.pdfreader.free.base.BaseApplication;
import com.google.android.gms.ads.MobileAds;
import dm.q0_2;
import e4.AdProviderInitializer;
import hm.CoroutineSingletons;
import np.CancellableContinuationImpl;
import wi.b_2;

public final class AdMobInitializer extends AdProviderInitializer
{
    @Override
    public final Object h(InitAdProviderContinuation continuation)
    {
        // cont wraps the caller's continuation and is passed to the AdMobInitListener given to
        // initialize.
        CancellableContinuationImpl cont = new CancellableContinuationImpl<>(1, q0_2.e(continuation));
        cont.p();
        MobileAds.initialize((BaseApplication) this.b, new AdMobInitListener(cont));
        Object result = cont.o();
        // COROUTINE_SUSPENDED is passed back so the caller suspends until cont resumes; any other
        // result means initialization already ended, and Unit.a is returned.
        if(result == CoroutineSingletons.COROUTINE_SUSPENDED)
            return result;
        return Unit.a;
    }

    @Override
    public final Unit m()
    {
        MobileAds.setAppMuted(true);
        return Unit.a;
    }

    public AdMobInitializer(BaseApplication application, b_2 config)
    {
        super(application, config);
    }
}
