/*
 * Keeps the state of Billing.getActivePurchases while suspended, holding only the resumed value in
 * result and the resume point in label.
 */
package app.billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.telriro.teldeza.billing.Billing", f = "Billing.kt", l = {159, 160}, m = "getActivePurchases")
public final class GetActivePurchasesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Billing billing;
    public GetActivePurchasesContinuation(Billing billing, ContinuationImpl continuation) {
        super(continuation);
        this.billing = billing;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resume, so getActivePurchases picks up this object rather
        // than starting over.
        this.label |= Integer.MIN_VALUE;
        return this.billing.getActivePurchases(this);
    }
}
