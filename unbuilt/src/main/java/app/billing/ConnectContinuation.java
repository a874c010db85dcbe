/*
 * Keeps the state of BillingConnection.connect while suspended, with result for the value it
 * resumes with and label for where to go on.
 */
package app.billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.telriro.teldeza.billing.BillingConnection", f = "BillingConnection.kt", l = {34}, m = "connect$premium_helper_5_3_0_alpha2_regularRelease")
public final class ConnectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BillingConnection connection;

    public ConnectContinuation(BillingConnection billingConnection, ContinuationImpl continuation) {
        super(continuation);
        this.connection = billingConnection;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this re-entry of connect as a resume on this same object, not a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        return this.connection.connect(this);
    }
}
