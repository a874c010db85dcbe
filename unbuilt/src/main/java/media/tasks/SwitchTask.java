/*
 * Runnable whose type picks one of two deferred actions. Type 0 reports a render at timeMs for the
 * output object in argument to the player's analytics. It then sends event 26 only if that object
 * is still the player's videoOutput. Other types call i5_2.a with target, argument as a Thread,
 * and timeMs.
 */
package media.tasks;

import callback.EventCallback;

import com.applovin.impl.i5_2;

import player.PlayerImpl;

import util.Platform;

public final class SwitchTask implements Runnable {
    public final int type;
    public final Object target;
    public final long timeMs;
    public final Object argument;

    /**
     * Unlike the sibling tasks, type comes last here and the time sits between the objects.
     */
    public SwitchTask(Object target, Object argument, long timeMs, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.timeMs = timeMs;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                PlayerHolder holder = (PlayerHolder) this.target;
                long positionMs = this.timeMs;
                Object output = this.argument;
                PlayerImpl.Listener playerListener = holder.listener;
                int version = Platform.version;
                PlayerImpl playerImpl = playerListener.this$0;
                playerImpl.analytics.reportRendered(positionMs, output);
                // The comparison is by identity. An output that was replaced between posting and
                // running still gets the analytics report but no event 26.
                if (playerImpl.videoOutput == output) {
                    playerImpl.listeners.sendEvent(26, new EventCallback(1));
                    return;
                }
                return;
            default:
                i5_2.a((i5_2) this.target, (Thread) this.argument, this.timeMs);
                return;
        }
    }
}
