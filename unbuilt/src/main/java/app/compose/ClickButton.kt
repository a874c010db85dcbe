/*
 * Makes a click callback available to nested composables by providing it through a static
 * composition local around optional content.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

// Click handler made available to nested components
val LocalClickHandler: ProvidableCompositionLocal<(to: Unit) -> Unit> = staticCompositionLocalOf { {} }

@Composable
fun renderButton(clickHandler: (to: Unit) -> Unit, content: (@Composable () -> Unit)?) {
    // Components that read the local outside any such provider get the default lambda, which does
    // nothing.
    CompositionLocalProvider(LocalClickHandler provides clickHandler) {
        content?.invoke()
    }
}
