package app.util;

import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

public final class ResourceFilter {
    public final int result;
    public final int result2;
    public final Function1<Resources, Boolean> result3;

    /**
     * Only stores the version range and the Resources condition. Applying them is up to callers.
     */
    public ResourceFilter (int minVersion, int maxVersion, Function1 condition) {
        this.result = minVersion;
        this.result2 = maxVersion;
        this.result3 = condition;
    }

}
