/*
 * Holds the saved state of a suspended AdProviderInitializer call: label, the last result and a
 * b_2 context. On resumption, invokeSuspend stores the result, sets the top bit of label and calls
 * owner.i again with this continuation.
 */
package ads.init;

import e4.AdProviderInitializer;
import im.ContinuationImpl;
import wi.b_2;

@im.DebugMetadata(
        c = "com.telriro.ads.ad_provider_init.AdProviderInitializer",
        f = "AdProviderInitializer.kt",
        l = {13, 15},
        m = "initializeAdProvider"
)
public final class InitAdProviderContinuation extends ContinuationImpl
{
    public b_2 context;
    public final AdProviderInitializer owner;
    public int label;
    public Object result;

    public InitAdProviderContinuation(AdProviderInitializer owner, ContinuationImpl completion)
    {
        super(completion);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.i(null, this);
    }
}
