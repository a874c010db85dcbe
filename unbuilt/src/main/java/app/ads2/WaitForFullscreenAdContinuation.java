/*
 * Holds the suspended state of FullscreenAdProvider.waitForFullscreenAd so the wait can resume
 * with the result it receives. The annotation names the Kotlin source file, method and line for
 * stack traces.
 */
package app.ads2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import app.ads.AdUnit;

@DebugMetadata(c = "com.telriro.ads.fullscreen.FullscreenAdProvider", f = "FullscreenAdProvider.kt", l = {31}, m = "waitForFullscreenAd$premium_helper_5_3_0_alpha2_regularRelease")
public final class WaitForFullscreenAdContinuation extends ContinuationImpl
{
    public final FullscreenAdProvider<Object, AdUnit> provider;

    public Object result;

    public int label;

    public WaitForFullscreenAdContinuation(FullscreenAdProvider provider, ContinuationImpl completion)
    {
        super(completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        // The sign bit of label marks the call as resumed. The method is then re-entered with this
        // continuation and 0 as its long argument.
        this.label |= Integer.MIN_VALUE;
        return this.provider.waitForFullscreenAd(0L, this);
    }
}
