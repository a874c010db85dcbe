/*
 * Looks up an integer or boolean resource and returns it through String.valueOf, so 3 becomes "3"
 * and true becomes "true"; an unknown id throws from Resources.
 */
package resource;

import android.content.Context;

/**
 * Reads integer and boolean resources as strings, for the configuration map that holds strings
 * only.
 */
public final class ResourceHelper {
    public static String getInteger(Context context, int id) {
        return String.valueOf(context.getResources().getInteger(id));
    }

    public static String getBoolean(Context context, int id) {
        return String.valueOf(context.getResources().getBoolean(id));
    }
}
