/*
 * On run(), reports the captured position in milliseconds and offset in microseconds to the
 * analytics of the PlayerImpl that owns the holder's listener. Both values are fixed when the task
 * is built, not when it runs.
 */
package media.tasks;

import player.PlayerImpl;

import util.Platform;

public final class PositionTask implements Runnable {
    public final PlayerHolder playerHolder;
    public final int positionMs;
    public final long offsetUs;

    public PositionTask(int positionMs, long offsetUs, PlayerHolder playerHolder) {
        this.playerHolder = playerHolder;
        this.positionMs = positionMs;
        this.offsetUs = offsetUs;
    }

    @Override
    public final void run() {
        PlayerImpl.Listener playerListener = this.playerHolder.listener;
        int version = Platform.version;
        playerListener.this$0.analytics.reportPosition(this.positionMs, this.offsetUs);
    }
}
