/*
 * Stores the shape, enabled state, colours, elevation and flags for a coloured text layout. On
 * each invoke, it replays them into TextLayout.layoutColored together with the composer it is
 * given, then returns the shared unit value and ignores its second argument.
 */
package app.compose;

import androidx.compose.runtime.Composer;

import composition.ChangedFlags;

import app.coroutines.UnitValue;

import app.functions.Function2;

public final class TextColorLambda implements Function2 {

    public final float backgroundShape;
    public final boolean textEnabled;
    public final long textColor;
    public final long background;
    public final float elevation;
    public final int changed;

    /**
     * All six arguments are stored as given, including changed, which invoke uses later.
     */
    public TextColorLambda(final float backgroundShape, final boolean textEnabled,
                           final long textColor, final long background,
                           final float elevation, final int changed) {
        this.backgroundShape = backgroundShape;
        this.textEnabled = textEnabled;
        this.textColor = textColor;
        this.background = background;
        this.elevation = elevation;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        final Composer composer = (Composer) param1;

        // The low bit is forced on before update; for example, changed 0x40 becomes 0x41. The
        // values then go to layoutColored in the same order as the fields, followed by the
        // composer.
        final int changedFlags = ChangedFlags.update(changed | 1);
        TextLayout.layoutColored(
                backgroundShape,
                textEnabled,
                textColor,
                background,
                elevation,
                composer,
                changedFlags
        );

        return UnitValue.instance;
    }

}
