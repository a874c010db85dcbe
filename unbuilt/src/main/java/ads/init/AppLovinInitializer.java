/*
 * Initializes the AppLovin SDK as a suspending step, and m later mutes it through the SDK
 * settings. h grants user consent and builds the init configuration from the SDK key string
 * resource with mediation provider max. It adds test advertising ids from the debug data bundle
 * when present, then suspends on a cancellable continuation that AppLovinInitListener resumes when
 * the SDK reports back.
 */
package ads.init;

import android.os.BaseBundle;
import app.coroutines.Unit;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.base.BaseApplication;
import dm.q0_2;
import dm.q_2;
import e4.AdProviderInitializer;
import hm.CoroutineSingletons;
import np.CancellableContinuationImpl;
import wi.b_2;

public final class AppLovinInitializer extends AdProviderInitializer
{
    @Override
    public final Object h(InitAdProviderContinuation continuation)
    {
        CancellableContinuationImpl cont = new CancellableContinuationImpl<>(1, q0_2.e(continuation));
        cont.p();
        AppLovinPrivacySettings.setHasUserConsent(true);
        BaseApplication context = (BaseApplication) this.b;
        AppLovinSdkInitializationConfiguration.Builder builder = AppLovinSdkInitializationConfiguration.builder(context.getString(R.string.applovin_sdk_key))
                .setMediationProvider("max");
        b_2 cfg = (b_2) this.c;
        BaseBundle extras = cfg.b.getDebugData();
        String[] testIds;
        // The bundle and its test_advertising_ids array may each be missing; if either is null,
        // the builder gets no test ids.
        if(extras != null && (testIds = extras.getStringArray("test_advertising_ids")) != null)
            builder.setTestDeviceAdvertisingIds(q_2.P(testIds));
        AppLovinSdk.getInstance(context).initialize(builder.build(), new AppLovinInitListener(cont));
        Object result = cont.o();
        // COROUTINE_SUSPENDED goes back to the caller; any other result means initialization
        // already finished, and Unit.a is returned.
        if(result == CoroutineSingletons.COROUTINE_SUSPENDED)
            return result;
        return Unit.a;
    }

    @Override
    public final Unit m()
    {
        BaseApplication context = (BaseApplication) this.b;
        AppLovinSdk.getInstance(context).getSettings().setMuted(true);
        return Unit.a;
    }

    public AppLovinInitializer(BaseApplication application, b_2 config)
    {
        super(application, config);
    }
}
