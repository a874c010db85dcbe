/*
 * Immutable holder pairing a version range with a condition on Resources; the constructor stores
 * each value unchanged and accepts an untyped Function1.
 */
package app.util;

import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

public final class ResourceFilter {
    public final int minVersion;
    public final int maxVersion;
    public final Function1<Resources, Boolean> condition;

    public ResourceFilter (int minVersion, int maxVersion, Function1 condition) {
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
        this.condition = condition;
    }

}
