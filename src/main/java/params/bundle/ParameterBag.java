/*
 * Named, always-enabled container of a string-valued parameter map plus three untyped lists for
 * headers, cookies and tags. A new bag can be made from a name alone or copied from an existing
 * bag.
 */
package params.bundle;

import java.util.ArrayList;
import java.util.HashMap;

public final class ParameterBag {
    public final boolean enabled;
    public final String name;

    public final HashMap<String, Object> params = new HashMap<>();
    public final ArrayList headers = new ArrayList<>();
    public final ArrayList cookies = new ArrayList<>();
    public final ArrayList tags = new ArrayList<>();

    public ParameterBag(String name) {
        this.name = name;
        this.enabled = true;
    }

    /**
     * Copies are shallow: the new map and lists are separate containers, but they hold the same
     * element objects as the source bag.
     */
    public ParameterBag(ParameterBag bag) {
        this.name = bag.name;
        this.enabled = bag.enabled;
        this.params.putAll(bag.params);
        this.headers.addAll(bag.headers);
        this.cookies.addAll(bag.cookies);
        this.tags.addAll(bag.tags);
    }

    public final void putValue(Object value, String key) {
        // The value is stored as String.valueOf(value), so a null value becomes the string "null".
        // Note the argument order is value first, then key.
        params.put(key, String.valueOf(value));
    }
}
