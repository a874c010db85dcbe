/*
 * When run, wraps the stored VideoSize in an le_2 and sends it as event 25 through the listener
 * set of the PlayerImpl reached from the holder's listener.
 */
package media.tasks;

import com.applovin.impl.le_2;

import media.VideoSize;

import player.PlayerImpl;

import util.Platform;

public final class PlayerEventTask implements Runnable {
    public final PlayerHolder playerHolder;
    public final VideoSize videoSize;

    public PlayerEventTask(PlayerHolder playerHolder, VideoSize videoSize) {
        this.playerHolder = playerHolder;
        // The size is captured here, so the event carries the value from the moment the task was
        // built.
        this.videoSize = videoSize;
    }

    @Override
    public final void run() {
        PlayerImpl.Listener playerListener = this.playerHolder.listener;
        int version = Platform.version;
        playerListener.this$0.listeners.sendEvent(25, new le_2(this.videoSize));
    }
}
