/*
 * Captures a map, a modifier and flags, and on each invoke renders them again through
 * MapSection.render with the composer it is given. It always returns the shared unit value.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.LinkedHashMap;

import composition.ChangedFlags;

import app.coroutines.UnitValue;

import app.functions.Function2;

public final class MapModifierTwoLambda implements Function2 {

    public final Modifier modifier;
    public final LinkedHashMap map;
    public final int changed;

    public MapModifierTwoLambda(final LinkedHashMap map, final Modifier modifier, final int changed) {
        this.map = map;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        final Composer composer = (Composer) param1;

        // The stored flags have their low bit set first; for example, 0x14 becomes 0x15, and then
        // ChangedFlags.update runs.
        MapSection.render(map, modifier, composer, ChangedFlags.update(changed | 1));

        return UnitValue.instance;
    }

}
