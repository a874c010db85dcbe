/*
 * Registers a broadcast receiver with an export flag where the platform supports one. Below API 33
 * the same receiver and filter are registered without the flag.
 */
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/** Receiver registration with export flags, which the androidx core in the build has no call for. */
public final class ReceiverCompat {

    private ReceiverCompat() {
    }

    /** flags as Context.RECEIVER_EXPORTED (2) / RECEIVER_NOT_EXPORTED (4), honoured from API 33. */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        // Before API 33 the flags are dropped, so the call behaves as a plain registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, flags);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
