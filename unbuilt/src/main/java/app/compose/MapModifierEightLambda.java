/*
 * Captures a map, a modifier and flags, and on each invoke renders them again through
 * MapFooter.render with the composer it is given. It always returns the shared unit value.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.LinkedHashMap;

import composition.ChangedFlags;

import app.coroutines.UnitValue;

import app.functions.Function2;

public final class MapModifierEightLambda implements Function2 {

    public final Modifier modifier;
    public final LinkedHashMap map;
    public final int changed;

    public MapModifierEightLambda(final LinkedHashMap map, final Modifier modifier, final int changed) {
        this.map = map;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        final Composer composer = (Composer) param1;
        // The low bit is forced on first; for example, changed 0x10 becomes 0x11 before update.
        final int updated = ChangedFlags.update(changed | 1);
        MapFooter.render(map, modifier, composer, updated);
        return UnitValue.instance;
    }

}
