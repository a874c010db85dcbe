/*
 * A scope and key pair with a mutable reference count, plus the rule that joins them into one
 * lookup string.
 */
package params.bundle;

import android.text.TextUtils;

public final class ScopedKey {
    public final String scope;
    public final String key;

    public int refCount;

    public ScopedKey(String scope, String key) {
        this.scope = scope;
        this.key = key;
    }

    public static String joinKey(String scope, String key) {
        // With a non-empty scope the result is scope, a dot, then key; for example "a" and "b"
        // give "a.b".
        return (!TextUtils.isEmpty(scope) ? scope + "." : null) + key;
    }
}
