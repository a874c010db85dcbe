/*
 * Runnable with three payload slots whose type picks one of two deferred calls. Type 0 reads
 * target as a PlayerHolder, argument as AudioAttributes and extra as Tracks, then reports the
 * input change to the analytics of the PlayerImpl behind the holder's listener. Other types pass a
 * WebView, a String and an s4_2 to o8_2.b.
 */
package media.tasks;

import android.webkit.WebView;

import com.applovin.impl.o8_2;
import com.applovin.impl.s4_2;

import media.AudioAttributes;

import player.PlayerImpl;
import player.Tracks;

import util.Platform;

public final class WebViewTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;
    /**
     * This third payload is read as Tracks for type 0 and as an s4_2 otherwise.
     */
    public final Object extra;

    public WebViewTask(int type, Object target, Object argument, Object extra) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                PlayerHolder holder = (PlayerHolder) this.target;
                AudioAttributes audioAttributes = (AudioAttributes) this.argument;
                Tracks tracks = (Tracks) this.extra;
                PlayerImpl.Listener playerListener = holder.listener;
                int version = Platform.version;
                playerListener.this$0.analytics.reportInputChanged(audioAttributes, tracks);
                return;
            default:
                o8_2.b((WebView) this.target, (String) this.argument, (s4_2) this.extra);
                return;
        }
    }
}
