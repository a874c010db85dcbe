package teldeza.coroutines;

import app.datastore.DataStoreDefault;
import kotlin.jvm.functions.Function0;

public final class DefaultDataFactory implements Function0 {
    @Override
    public final Object invoke() {
        // Each call returns a new DataStoreDefault; nothing is cached here.
        return new DataStoreDefault();
    }
}
