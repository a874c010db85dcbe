package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Keeps the state of Billing.queryProductWithRetries while suspended. client, the query params and
 * retryCount survive between attempts, result takes the resumed value, and label takes the resume
 * point.
 */
@DebugMetadata(c = "com.telriro.teldeza.billing.Billing", f = "Billing.kt", l = {329, 333, 334}, m = "queryProductWithRetries")
public final class QueryProductWithRetriesContinuation extends ContinuationImpl {
    public BillingClient client;
    public QueryProductDetailsParams params;
    // Kept here so the number of attempts made so far outlasts each suspension.
    public int retryCount;
    public Object result;
    public int label;
    public final Billing billing;

    public QueryProductWithRetriesContinuation(Billing billing, ContinuationImpl continuation) {
        super(continuation);
        this.billing = billing;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so queryProductWithRetries reuses this object and its saved
        // count.
        this.label |= Integer.MIN_VALUE;
        return this.billing.queryProductWithRetries(null, null, this);
    }
}
