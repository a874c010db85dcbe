/*
 * Maps ScopedKey items by their joined scope and key string. Lookup and storage both go through
 * ScopedKey.joinKey, so the same pair always finds the same entry. Each instance also gets its own
 * random session id.
 */
package params.bundle;

import androidx.work.l_2;

import java.util.HashMap;
import java.util.UUID;

public final class ScopedKeyStore extends l_2 {
    public final HashMap<String, ScopedKey> store;
    public final String sessionId;

    public final boolean debug;

    public ScopedKeyStore(boolean debug) {
        super(11);
        this.debug = debug;
        this.store = new HashMap<>();
        this.sessionId = UUID.randomUUID().toString();
    }

    @Override
    public final ScopedKey E0(String scope, String key) {
        String joinedKey = ScopedKey.joinKey(scope, key);
        return store.get(joinedKey);
    }

    @Override
    public final ScopedKey F0(ScopedKey item) {
        // Looks up by the item's scope and key, so it returns the stored item with that joined
        // key, not necessarily the same object.
        return E0(item.scope, item.key);
    }

    @Override
    public final void Y0(ScopedKey item) {
        String key = ScopedKey.joinKey(item.scope, item.key);
        // Storing a second item with the same joined key replaces the first.
        store.put(key, item);
    }
}
