/*
 * Holds one process-wide, thread-safe raw map, shared by every caller through a static field.
 */
package app.key;

import java.util.concurrent.ConcurrentHashMap;

public final class KeyCache {

    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
    
}
