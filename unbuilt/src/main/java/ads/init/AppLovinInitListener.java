/*
 * Resumes a waiting continuation with Unit.a once the AppLovin SDK reports that initialization is
 * done.
 */
package ads.init;

import app.coroutines.Unit;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import np.CancellableContinuationImpl;

public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener
{
    public final CancellableContinuationImpl continuation;

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration config)
    {
        // Skipped once the continuation is no longer active, so it is not resumed after it has
        // ended.
        if(this.continuation.isActive())
            this.continuation.resumeWith(Unit.a);
    }

    public AppLovinInitListener(CancellableContinuationImpl continuation)
    {
        this.continuation = continuation;
    }
}
