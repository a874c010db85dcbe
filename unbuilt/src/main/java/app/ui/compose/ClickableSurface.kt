/*
 * Draws a clickable, shaped Row. It chains the caller's modifier with clipping, background, click
 * handling, an optional border, a hand hover icon and padding, then renders content with
 * contentColor supplied through LocalContentColor.
 */
package app.ui.compose

import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

@Composable
fun ClickableSurface(
    onClick: () -> Unit,
    enabled: Boolean,
    shape: Shape,
    color: Color,
    contentColor: Color,
    contentPadding: PaddingValues,
    borderColor: Color,
    borderWidth: Float,
    modifier: Modifier,
    indication: Indication?,
    interactionSource: MutableInteractionSource,
    horizontalArrangement: Arrangement.Horizontal,
    verticalAlignment: Alignment.Vertical,
    content: @Composable () -> Unit,
){
    var finalModifier = modifier

    // The parts are collected in order and then chained onto one modifier
    val whenEnabled = buildList<Modifier> {
        // Clip comes before background and clickable, so both the fill and the press indication
        // stay inside shape; clickable is attached even when disabled, with enabled passed
        // through.
        add(
            Modifier
                .clip(shape)
                .background(color)
                .clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    enabled = enabled,
                    role = Role.Button,
                    onClick = onClick
                )
        )
        // A border is added only for a positive width and a specified color; the Float is read as
        // dp, so 1.5f gives 1.5.dp.
        if (borderWidth > 0f && borderColor != Color.Unspecified) {
            add(
                Modifier.border(
                    width = borderWidth.dp,
                    color = borderColor,
                    shape = shape
                )
            )
        }
        // The hand cursor is shown only while enabled, so a disabled surface keeps the default
        // pointer.
        if (enabled) {
            add(Modifier.pointerHoverIcon(PointerIcon.Hand))
        }
        // Padding goes last so it insets only the content; the background, border and click area
        // still cover the padded space.
        add(Modifier.padding(contentPadding))
    }.fold(Modifier as Modifier) { acc, element -> acc.then(element) }

    // The caller's modifier is applied first, so its size or outer padding sit outside the clip
    // and background.
    finalModifier = finalModifier.then(whenEnabled)
    Row(
        modifier = finalModifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment
    ) {
        CompositionLocalProvider(LocalContentColor provides contentColor){
            content()
        }
    }
}
