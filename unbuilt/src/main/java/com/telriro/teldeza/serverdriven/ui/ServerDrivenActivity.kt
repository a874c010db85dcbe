/*
 * Hosts a Compose screen drawn by ServerDrivenRenderer and switches fullscreen mode from remote
 * configuration whenever the window's focus changes.
 */
package com.telriro.teldeza.serverdriven.ui

import ads.InterstitialCallback
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.telriro.teldeza.TeldeZa
import core.ConfigKeys
import navigation.Navigation
import util.WindowUtils

/**
 * Host activity for the server-driven UI.
 * Hosts ServerDrivenRenderer as its Compose content.
 */
internal class ServerDrivenActivity : AppCompatActivity(), Navigation.Listener, InterstitialCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            // The renderer gets the activity itself, which is also a Navigation.Listener and
            // InterstitialCallback.
            ServerDrivenRenderer(this@ServerDrivenActivity)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val isFullscreen: Boolean = TeldeZa.getInstance().configuration.get(ConfigKeys.PH_IS_PAYWALL_FULLSCREEN)
        // Fullscreen is requested only while the window has focus and PH_IS_PAYWALL_FULLSCREEN is
        // true; otherwise false is passed, and the flag is reread on each focus change.
        WindowUtils.setFullscreen(this, hasFocus && isFullscreen)
    }
}
