/*
 * Renders each entry of a list as a map card through MapCard.render, wrapped in composer.I and
 * composer.E calls. It calls composer.C instead when composer.q returns false.
 */
package app.compose;

import androidx.compose.runtime.Composer;

import java.util.List;
import java.util.Map;

import app.coroutines.UnitValue;

import app.functions.Function2;

public final class ListRenderLambda implements Function2 {

    public final List maps;

    public ListRenderLambda(final List maps) {
        this.maps = maps;
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        final Composer composer = (Composer) param1;
        int changed = ((Integer) param2).intValue();

        if(composer.q(changed & 1, ((changed & 3) != 2))) {
            composer.I(1400140039);
            for(final Object item : maps) {
                MapCard.render((Map) item, null, composer, 0, 0x2);
            }
            composer.E();
        } else {
            composer.C();
        }

        return UnitValue.instance;
    }

}
