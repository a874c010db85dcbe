/*
 * Holds a map, a modifier and flags so that MapModifierBarKt.drawMap can be called again with
 * them. drawMap stores an instance of this class after each draw. The second argument to invoke is
 * not read.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.LinkedHashMap;

import composition.ChangedFlags;

import app.coroutines.UnitValue;

import app.functions.Function2;

public final class MapModifierBarLambda implements Function2 {

    public final Modifier modifier;
    public final LinkedHashMap map;
    public final int changed;

    public MapModifierBarLambda(final LinkedHashMap map, final Modifier modifier, final int changed) {
        this.map = map;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object any) {
        // Example: a stored changed of 0x24 becomes 0x25 before ChangedFlags.update.
        MapModifierBarKt.drawMap(map, modifier, (Composer) composer, ChangedFlags.update(changed | 1));
        return UnitValue.instance;
    }

}
