/*
 * Captures a map, a modifier and flags, and on each invoke renders them again through
 * MapItem.render with the composer it is given. It always returns the shared unit value.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.LinkedHashMap;

import composition.ChangedFlags;

import app.coroutines.UnitValue;

import app.functions.Function2;

public final class MapModifierFiveLambda implements Function2 {

    public final Modifier modifier;
    public final LinkedHashMap map;
    public final int changed;

    public MapModifierFiveLambda(final LinkedHashMap map, final Modifier modifier, final int changed) {
        this.map = map;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object any) {
        // changed | 1 forces the low bit; for example, 4 becomes 5 before ChangedFlags.update.
        MapItem.render(map, this.modifier, (Composer) composer, ChangedFlags.update(changed | 1));
        return UnitValue.instance;
    }

}
