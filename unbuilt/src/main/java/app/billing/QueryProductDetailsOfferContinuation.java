/*
 * Keeps the state of the three-argument Billing.queryProductDetails while suspended. productId and
 * offerId survive the suspension, result takes the resumed value, and label takes the resume
 * point.
 */
package app.billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.telriro.teldeza.billing.Billing", f = "Billing.kt", l = {294, 308}, m = "queryProductDetails")
public final class QueryProductDetailsOfferContinuation extends ContinuationImpl {
    public String offerId;
    public String productId;
    public Object result;
    public int label;
    public final Billing billing;

    public QueryProductDetailsOfferContinuation(Billing billing, ContinuationImpl continuation) {
        super(continuation);
        this.billing = billing;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume before the three-argument queryProductDetails is
        // re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.billing.queryProductDetails(null, null, null, this);
    }
}
