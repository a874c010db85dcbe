/*
 * Holds a style, a line limit, colours, three float values and a modifier for a styled text
 * layout. On each invoke, it passes them to TextLayout.layoutStyled with the composer it receives
 * and a fixed flag value, then returns the shared unit value. The second argument to invoke is not
 * read.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import styling.StyleSpec;

import composition.ChangedFlags;

import app.coroutines.UnitValue;

import app.functions.Function2;

public final class TextLayoutLambda implements Function2 {

    public final StyleSpec style;
    public final int maxLines;
    public final long textColor;
    public final long background;
    public final float center;
    public final float elevation;
    public final float clipActivity;
    public final Modifier modifier;

    public TextLayoutLambda(final StyleSpec style, final int maxLines, final long textColor,
                             final long background, final float center, final float elevation,
                             final float clipActivity, final Modifier modifier, final int changed) {
        this.style = style;
        this.maxLines = maxLines;
        this.textColor = textColor;
        this.background = background;
        this.center = center;
        this.elevation = elevation;
        this.clipActivity = clipActivity;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object composer, Object any) {
        // Arguments go in the order the fields are declared, followed by the composer and
        // ChangedFlags.update(1). So this call's flags are the same every time, whatever values
        // were captured.
        TextLayout.layoutStyled(
                style,
                maxLines,
                textColor,
                background,
                center,
                elevation,
                clipActivity,
                modifier,
                (Composer) composer,
                ChangedFlags.update(1)
        );
        return UnitValue.instance;
    }

}
