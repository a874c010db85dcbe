/*
 * Pairs one MediaPlayer slot with a static slot for a shared holder instance.
 */
package app.util3;

import android.media.MediaPlayer;

public final class MediaPlayerHolder {
    public MediaPlayer player;

    public static MediaPlayerHolder instance;

}
