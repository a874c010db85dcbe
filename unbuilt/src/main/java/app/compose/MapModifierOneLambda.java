/*
 * Captures a map, a modifier and flags, and on each invoke renders them again through
 * ContainerBox.renderContainer with the composer it is given. It always returns the shared unit
 * value.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.LinkedHashMap;

import composition.ChangedFlags;

import app.coroutines.UnitValue;

import app.functions.Function2;

public final class MapModifierOneLambda implements Function2 {

    public final Modifier modifier;
    public final LinkedHashMap map;
    public final int changed;

    public MapModifierOneLambda(final LinkedHashMap map, final Modifier modifier, final int changed) {
        this.map = map;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object any) {
        // The low bit is set before the update; for example, changed 2 becomes 3, and 3 stays 3.
        int updated = (changed | 1);
        ContainerBox.renderContainer(map, modifier, (Composer) composer, ChangedFlags.update(updated));
        return UnitValue.instance;
    }

}
