/*
 * Renders one map card for a state. It merges the state's values with the map that the composer
 * reads from LocalMapValues.local, then passes the result to MapCard.render. It calls composer.C
 * when composer.q returns false.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.Map;

import collections.Maps;

import locals.LocalMapValues;

import app.coroutines.UnitValue;

import app.functions.Function2;

public final class MapListLambda implements Function2 {

    public final MapState state;

    public MapListLambda(final MapState state) {
        this.state = state;
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        final Composer composer = (Composer) param1;

        int changed = ((Integer) param2).intValue();
        if((composer.q((changed & 1), ((changed & 3) != 2)))) {
            Map values = state.values;
            // The merged map replaces the state's values only for this call; state.values itself
            // is not reassigned.
            values = Maps.merge(
                    values,
                    (Map) composer.l(LocalMapValues.local)
            );
            // Unlike the list renderers, it passes Modifier.a_2.b instead of null and 0 instead of
            // 2 as the last argument.
            MapCard.render(values, Modifier.a_2.b, composer, 0, 0);
        } else {
            composer.C();
        }

        return UnitValue.instance;
    }

}
