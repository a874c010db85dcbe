/*
 * Keeps the state of Billing.handlePurchaseUpdate while suspended. client, purchases, the current
 * purchase, items with its iterator, the collection being filled, handledPurchases and the step,
 * count and index counters hold its place; result takes the resumed value and label the resume
 * point.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.telriro.teldeza.billing.Billing", f = "Billing.kt", l = {395, 398, 410}, m = "handlePurchaseUpdate")
public final class HandlePurchaseUpdateContinuation extends ContinuationImpl {
    public int count;
    public int index;
    public Collection collection;
    public Iterator iterator;
    public final Billing billing;
    public int step;
    public BillingClient client;
    public Iterable items;
    public Purchase purchase;
    public List purchases;
    public Collection handledPurchases;
    public Object result;
    public int label;

    public HandlePurchaseUpdateContinuation(Billing billing, ContinuationImpl continuation) {
        super(continuation);
        this.billing = billing;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume in the Kotlin continuation convention.
        this.label |= Integer.MIN_VALUE;
        // handlePurchaseUpdate is static, so the owning Billing is passed as its first argument.
        return Billing.handlePurchaseUpdate(this.billing, null, this);
    }
}
