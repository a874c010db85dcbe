/*
 * Builds a new PurchaseManager on each invocation around the value held by the TeldeZa's
 * dataStore. The cast requires that value to be a DataStoreDefault; otherwise a ClassCastException
 * is thrown.
 */
package teldeza.coroutines;

import com.telriro.teldeza.TeldeZa;

import app.datastore.DataStoreDefault;
import app.datastore.PurchaseManager;
import kotlin.jvm.functions.Function0;

public final class PurchaseManagerFactory implements Function0 {
    public final TeldeZa helper;

    public PurchaseManagerFactory(TeldeZa helper) {
        super();
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        return new PurchaseManager((DataStoreDefault) this.helper.dataStore.getValue());
    }
}
