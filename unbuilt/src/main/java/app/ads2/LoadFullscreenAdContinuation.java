/*
 * Holds the suspended state of FullscreenAdProvider.loadFullscreenAd so the call can resume with
 * its result. The annotation records the Kotlin source file, method and line for debugging.
 */
package app.ads2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import app.ads.AdUnit;

@DebugMetadata(c = "com.telriro.ads.fullscreen.FullscreenAdProvider", f = "FullscreenAdProvider.kt", l = {64}, m = "loadFullscreenAd")
public final class LoadFullscreenAdContinuation extends ContinuationImpl
{
    public final FullscreenAdProvider<Object, AdUnit> provider;

    public FullscreenAdProvider outerProvider;

    public Object result;

    public int label;

    public LoadFullscreenAdContinuation(FullscreenAdProvider provider, ContinuationImpl completion)
    {
        super(completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        // Setting the sign bit of label marks this as a resumed call rather than a fresh one,
        // before loadFullscreenAd is re-entered with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.provider.loadFullscreenAd(null, null, null, this);
    }
}
