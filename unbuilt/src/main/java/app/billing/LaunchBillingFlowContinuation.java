/*
 * Keeps the state of Billing.launchRealBillingFlowFlow while suspended. The activity, flowCallback
 * and product details survive the suspension, result takes the resumed value, and label takes the
 * resume point.
 */
package app.billing;

import android.app.Activity;

import com.android.billingclient.api.ProductDetails;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.telriro.teldeza.billing.Billing", f = "Billing.kt", l = {637}, m = "launchRealBillingFlowFlow")
public final class LaunchBillingFlowContinuation extends ContinuationImpl {
    public Activity activity;
    public BillingFlowHelper.FlowCallback flowCallback;
    public ProductDetails details;
    public Object result;
    public int label;
    public final Billing billing;

    public LaunchBillingFlowContinuation(Billing billing, ContinuationImpl continuation) {
        super(continuation);
        this.billing = billing;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume before the static launchRealBillingFlowFlow is re-entered
        // with the owning Billing and this object.
        this.label |= Integer.MIN_VALUE;
        return Billing.launchRealBillingFlowFlow(this.billing, null, null, this);
    }
}
