/*
 * Copies each key and value pair it is handed into a Crashlytics custom-keys builder, so a map's
 * forEach can fill that builder.
 */
package app.util3;

import com.google.firebase.crashlytics.CustomKeysAndValues;

import java.util.function.BiConsumer;

public final class CrashKeyConsumer implements BiConsumer {
    public final CustomKeysAndValues.Builder builder;

    public CrashKeyConsumer(CustomKeysAndValues.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void accept(Object key,Object value) {
        // Both casts throw ClassCastException for any entry that is not a String.
        String k = (String) key;
        String v = (String) value;
        this.builder.putString(k, v);
    }
}
