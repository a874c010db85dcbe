/*
 * Keeps the state of Billing.consumeAll while suspended. client, count and index survive the
 * suspension alongside result and label.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.telriro.teldeza.billing.Billing", f = "Billing.kt", l = {508, 510, 513}, m = "consumeAll")
public final class ConsumeAllContinuation extends ContinuationImpl {
    public BillingClient client;
    public int count;
    public int index;
    public Object result;
    public int label;
    public final Billing billing;

    public ConsumeAllContinuation(Billing billing, ContinuationImpl continuation) {
        super(continuation);
        this.billing = billing;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume, so consumeAll continues from the saved label with
        // this same object.
        this.label |= Integer.MIN_VALUE;
        return this.billing.consumeAll(this);
    }
}
