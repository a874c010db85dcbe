/*
 * Runnable whose type picks one of three deferred updates. Type 0 reports argument's TrackInfo as
 * enabled to the player's analytics. Type 1 applies a new Timeline to a MediaSource, then either
 * notifies its listener or finishes its preparation. Other types pass target and a List to v02.a.
 */
package media.tasks;

import java.util.List;

import player.PlayerImpl;
import player.TrackInfo;

import source.MediaSource;

import timeline.Timeline;

import util.Platform;

import yads.v02;

public final class TrackUpdateTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public TrackUpdateTask(int type, Object target, Object argument) {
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
                PlayerImpl.Listener playerListener = holder.listener;
                int version = Platform.version;
                playerListener.this$0.analytics.reportEnabled(mappedTrackInfo);
                return;
            case 1:
                MediaSource mediaSource = (MediaSource) this.target;
                Timeline newTimeline = (Timeline) this.argument;
                // With a non-null header, the stored timeline becomes a Timeline.Constant built
                // from the sentinel, yet durationUs below still comes from newTimeline.
                mediaSource.timeline = mediaSource.header == null ? newTimeline : new Timeline.Constant(-9223372036854775807L);
                mediaSource.durationUs = newTimeline.getDurationUs();
                // The source is live only when its length is unknown and the new duration equals
                // that same sentinel. dataType then becomes 7, and 1 otherwise.
                boolean live = !mediaSource.lengthKnown && newTimeline.getDurationUs() == -9223372036854775807L;
                mediaSource.live = live;
                mediaSource.dataType = !live ? 1 : 7;
                // The first update on an unprepared source completes preparation, and later ones
                // report the refreshed duration, seekability and live flag.
                if (mediaSource.prepared) {
                    mediaSource.listener.onInfoRefreshed(mediaSource.durationUs, newTimeline.isSeekable(), mediaSource.live);
                    return;
                } else {
                    mediaSource.finishPrepare();
                    return;
                }
            default:
                v02.a((v02) this.target, (List) this.argument);
                return;
        }
    }
}
