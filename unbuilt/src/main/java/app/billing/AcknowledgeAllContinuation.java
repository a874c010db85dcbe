/*
 * Keeps the state of Billing.acknowledgeAll while it is suspended. count, index, innerIndex,
 * iterator, client and items hold its place in the loop, result receives the value it resumes
 * with, and label records the point to go on from.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.telriro.teldeza.billing.Billing", f = "Billing.kt", l = {194, 196, 202}, m = "acknowledgeAll$premium_helper_5_3_0_alpha2_regularRelease")
public final class AcknowledgeAllContinuation extends ContinuationImpl {
    public int count;
    public int index;
    public int innerIndex;
    public Iterator iterator;
    public final Billing billing;
    public BillingClient client;
    public Iterable items;
    public Object result;
    public int label;

    public AcknowledgeAllContinuation(Billing billing, ContinuationImpl continuation) {
        super(continuation);
        this.billing = billing;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume in the Kotlin continuation convention, so acknowledgeAll
        // reuses this object instead of making a new one.
        this.label |= Integer.MIN_VALUE;
        return this.billing.acknowledgeAll(this);
    }
}
