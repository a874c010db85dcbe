/*
 * Events a premium screen reacts to: open another activity, or close.
 */
package premium

import android.app.Activity

sealed interface PremiumScreenEvent {
    data class OpenNewScreen(val activityClass: Class<out Activity>) : PremiumScreenEvent
    data object CloseScreen : PremiumScreenEvent
}
