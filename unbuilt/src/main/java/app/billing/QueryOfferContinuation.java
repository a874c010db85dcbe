/*
 * Keeps the state of Billing.queryOffer while suspended. productId carries over the suspension,
 * result takes the resumed value, and label takes the resume point.
 */
package app.billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.telriro.teldeza.billing.Billing", f = "Billing.kt", l = {274, 275}, m = "queryOffer")
public final class QueryOfferContinuation extends ContinuationImpl {
    public String productId;
    public Object result;
    public int label;
    public final Billing billing;

    public QueryOfferContinuation(Billing billing, ContinuationImpl continuation) {
        super(continuation);
        this.billing = billing;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume; queryOffer is static, so the Billing is passed
        // first.
        this.label |= Integer.MIN_VALUE;
        return Billing.queryOffer(this.billing, null, this);
    }
}
