/*
 * Keeps the state of the two-argument Billing.queryProductDetails while suspended. client and
 * productId survive the suspension, result takes the resumed value, and label takes the resume
 * point.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.telriro.teldeza.billing.Billing", f = "Billing.kt", l = {282, 284}, m = "queryProductDetails")
public final class QueryProductDetailsContinuation extends ContinuationImpl {
    public BillingClient client;
    public String productId;
    public Object result;
    public int label;
    public final Billing billing;

    public QueryProductDetailsContinuation(Billing billing, ContinuationImpl continuation) {
        super(continuation);
        this.billing = billing;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume before this queryProductDetails overload is re-entered with
        // this same object.
        this.label |= Integer.MIN_VALUE;
        return this.billing.queryProductDetails(null, null, this);
    }
}
