/*
 * Carries an offset in milliseconds and a time in microseconds to the player's analytics on a
 * later run(), through the PlayerImpl reached from the holder's listener.
 */
package media.tasks;

import player.PlayerImpl;

import util.Platform;

public final class OffsetTask implements Runnable {
    public final PlayerHolder playerHolder;
    public final long timeUs;
    public final int offsetMs;

    /**
     * The argument order is offset, time, holder, which differs from the field order.
     */
    public OffsetTask(int offsetMs, long timeUs, PlayerHolder playerHolder) {
        this.playerHolder = playerHolder;
        this.timeUs = timeUs;
        this.offsetMs = offsetMs;
    }

    @Override
    public final void run() {
        PlayerImpl.Listener playerListener = this.playerHolder.listener;
        int version = Platform.version;
        playerListener.this$0.analytics.reportOffset(this.offsetMs, this.timeUs);
    }
}
