/*
 * Keeps the state of Billing.getOffer while suspended. productId, index and config carry over the
 * suspension, result takes the resumed value, and label takes the resume point.
 */
package app.billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.telriro.teldeza.billing.Billing", f = "Billing.kt", l = {127, 133}, m = "getOffer")
public final class GetOfferContinuation extends ContinuationImpl {
    public com.telriro.teldeza.util.b_2 config;
    public int index;
    public String productId;
    public Object result;
    public int label;
    public final Billing billing;

    public GetOfferContinuation(Billing billing, ContinuationImpl continuation) {
        super(continuation);
        this.billing = billing;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume before getOffer is re-entered with this same object.
        this.label |= Integer.MIN_VALUE;
        return this.billing.getOffer(null, this);
    }
}
