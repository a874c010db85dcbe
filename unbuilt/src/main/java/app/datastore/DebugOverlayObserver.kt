/*
 * Ties the debug panel to the observed lifecycle: on each start it calls
 * SecretActivityChecker.canBeOpened off the main thread, then sets up or tears down the overlay on
 * the main thread. When the check passes, it registers the overlay for activity lifecycle
 * callbacks once and builds a hidden panel sized to two thirds of the screen if none exists. When
 * it fails, it unregisters, removes the panel from the tracked activity's window and hides it
 * through the panel callbacks. The registered flag and the panel reference on DebugOverlayManager
 * carry state between starts.
 */
package app.datastore

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.secret.SecretActivityChecker
import com.prilaria.office.docx.viewer.pdfreader.free.base.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DebugOverlayObserver(
    val scope: CoroutineScope,
    val overlay: DebugOverlayManager,
    val application: BaseApplication
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        scope.launch(Dispatchers.Main) {
            val callbacks = overlay.panelCallbacks
            // The check runs on the IO dispatcher and its result comes back on Main, where the
            // rest of the block touches views and callbacks.
            val isSecretActivityCouldBeOpened = withContext(Dispatchers.IO) {
                SecretActivityChecker.canBeOpened(application)
            }
            if (isSecretActivityCouldBeOpened) {
                // The flag keeps repeated starts from registering the same callbacks twice.
                if (!overlay.registered) {
                    application.registerActivityLifecycleCallbacks(overlay)
                    overlay.registered = true
                }
                // A panel is built only when none exists, so later starts reuse it.
                overlay.panel ?: DebugModeView(application.applicationContext).also {
                    val screenWidth = application.applicationContext.resources.displayMetrics.widthPixels
                    val screenHeight = application.applicationContext.resources.displayMetrics.heightPixels
                    // Example: a 1080 by 1920 px screen at density 2.75 gives a 720 by 1280 panel
                    // and a 44 px margin, so leftStart is 1080 - 720 - 44 = 316 and the panel sits
                    // 16 dp from the right and top edges.
                    val width = screenWidth * 2 / 3
                    val height = screenHeight * 2 / 3
                    val leftStart = screenWidth - width - (16 * it.resources.displayMetrics.density).toInt()
                    val topStart = (16 * it.resources.displayMetrics.density).toInt()

                    // Stored so that expanding after a minimize restores this size.
                    it.expandedWidth = width
                    it.expandedHeight = height

                    it.layoutParams = FrameLayout.LayoutParams(width, height).apply {
                        leftMargin = leftStart
                        topMargin = topStart
                    }
                    // Created hidden; show makes it visible later.
                    it.visibility = View.GONE
                    it.isDisplayed = false
                    overlay.panel = it

                    it.debugDataManager = callbacks
                }

            } else {
                if (overlay.registered) {
                    application.unregisterActivityLifecycleCallbacks(overlay)
                    overlay.registered = false
                }

                overlay.panel?.let { panel ->
                    val rootView = overlay.activityRef?.get()?.window?.decorView
                    // The panel is removed only when attached to the tracked activity's decor
                    // view; otherwise the reference is simply dropped.
                    if (rootView != null && panel.parent == rootView) {
                        (rootView as? ViewGroup)?.removeView(panel)
                    }
                    overlay.panel = null
                }
                callbacks.setVisible(false)
            }
        }
    }
    override fun onCreate(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}
}
