/*
 * One callback class serves two call sites: the constructor's integer picks the branch, which
 * casts the target and the argument to the types it expects; both branches return the shared unit
 * value.
 */
package app.binding2

import android.widget.Toast
import app.coroutines.UnitValue
import app.functions.Function1
import com.telriro.teldeza.ui.settings.secret.PhSecretSettingsActivity
import com.telriro.teldeza.util.HelperResult
import com.telriro.teldeza.util.unwrap
import i2.SettingsValue

// kind 0 stores the value in the state holder; any other kind shows the result as a toast
class ToastResultHandler(val target: Any?, val kind: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val stateHolder = target as StateHolder<SettingsValue>?
                val settings = p1 as SettingsValue
                // A null holder is allowed, and the value is then dropped without error.
                if (stateHolder != null) {
                    stateHolder.state.value = settings
                }
                return UnitValue.INSTANCE
            }
            else -> {
                // These are plain casts, so a null target or a mismatched type throws here instead
                // of being skipped.
                val screen = target as PhSecretSettingsActivity
                val result = p1 as HelperResult<*>
                when (result) {
                    is HelperResult.Success -> Toast.makeText(screen, "Result=" + result.unwrap(), Toast.LENGTH_SHORT).show()
                    else -> {
                        // A non-success result that is not a Failure, or one without a message,
                        // falls back to the text "Error".
                        val error = (result as? HelperResult.Failure)?.throwable
                        Toast.makeText(screen, "Result=" + (error?.localizedMessage ?: "Error"), Toast.LENGTH_SHORT).show()
                    }
                }
                return UnitValue.INSTANCE
            }
        }
    }
}
