/*
 * Turns a dialog button click into a coroutine that runs DialogConfirmAction with the held Billing
 * and callback.
 */
package app.billing;

import android.content.DialogInterface;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class PurchaseDialogClickListener implements DialogInterface.OnClickListener {
    public final Billing billing;
    public final BillingFlowHelper.DialogCallback callback;

    public PurchaseDialogClickListener(Billing billing, BillingFlowHelper.DialogCallback callback) {
        this.billing = billing;
        this.callback = callback;
    }

    /**
     * The button index is not read, so every button using this listener starts the same action.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DialogConfirmAction r = new DialogConfirmAction( this.billing, this.callback, null);
        // GlobalScope ties the coroutine to no lifecycle, so it keeps running after the dialog
        // closes; with an empty context it runs on Dispatchers.Default, and onClick returns at
        // once.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, r);
    }
}
