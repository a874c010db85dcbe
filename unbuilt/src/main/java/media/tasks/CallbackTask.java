/*
 * Runs one of three deferred callbacks, chosen by type when run() executes. Type 0 treats target
 * as a PlayerHolder and argument as TrackInfo, and reports that track info as disabled to the
 * analytics of the PlayerImpl reached through the holder's listener. Type 1 passes target and
 * argument to Eb.a, and any other type passes them to vk2.a.
 */
package media.tasks;

import io.appmetrica.analytics.impl.Eb;
import io.appmetrica.analytics.impl.V;

import player.PlayerImpl;
import player.TrackInfo;

import util.Platform;

import yads.pq2;
import yads.vk2;

public final class CallbackTask implements Runnable {
    /**
     * Any value other than 0 or 1 selects the default branch, so target and argument must then be
     * a vk2 and a pq2.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    public CallbackTask(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                PlayerHolder holder = (PlayerHolder) this.target;
                TrackInfo mappedTrackInfo = (TrackInfo) this.argument;
                synchronized (mappedTrackInfo) {
                }
                PlayerImpl.Listener playerListener = holder.listener;
                int version = Platform.version;
                playerListener.this$0.analytics.reportDisabled(mappedTrackInfo);
                return;
            case 1:
                Eb.a((Eb) this.target, (V) this.argument);
                return;
            default:
                vk2.a((vk2) this.target, (pq2) this.argument);
                return;
        }
    }
}
