/*
 * Holds the state of a suspended waitForInterstitial call: its label, last result and timeout.
 * When resumed, invokeSuspend stores the incoming result, sets the label's top bit and calls
 * waitForInterstitial again with this object as its continuation.
 */
package ads.interstitial;

import coroutines.ContinuationImpl;
import coroutines.DebugMetadata;

@DebugMetadata(c = "com.telriro.ads.fullscreen.interstitial.InterstitialManager", f = "InterstitialManager.kt", l = 113, m = "waitForInterstitial")
public final class WaitForInterstitialContinuation extends ContinuationImpl {
    public final InterstitialManager manager;
    public Object result;
    public int label;
    public long timeoutMillis;

    public WaitForInterstitialContinuation(InterstitialManager manager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets bit 31 of label and leaves the lower bits unchanged.
        this.label |= 0x80000000;
        return this.manager.waitForInterstitial(0L, false, this);
    }
}
