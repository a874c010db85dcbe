/*
 * Reports each MediaPlayer error as unhandled by returning false, so the player then calls its
 * completion listener if one is set.
 */
package app.util3;

import android.media.MediaPlayer;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener{
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
