/*
 * Keeps the state of Billing.consumePurchasesWithType while suspended. client, the purchase list,
 * items with its iterator, and count and index hold its position, result takes the resumed value,
 * and label takes the resume point.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.telriro.teldeza.billing.Billing", f = "Billing.kt", l = {523, 525}, m = "consumePurchasesWithType")
public final class ConsumePurchasesContinuation extends ContinuationImpl {
    public int count;
    public int index;
    public Iterator iterator;
    public final Billing billing;
    public BillingClient client;
    // The purchase being handled at the moment the call suspended.
    public PurchaseItem currentPurchase;
    public Iterable items;
    public List purchases;
    public Object result;
    public int label;

    public ConsumePurchasesContinuation(Billing billing, ContinuationImpl continuation) {
        super(continuation);
        this.billing = billing;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume before consumePurchasesWithType is re-entered with this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.billing.consumePurchasesWithType(null, null, this);
    }
}
