/*
 * Renders every map in a list with MapCard.render, using a null modifier and last argument 2. It
 * does the same as the other list renderer but calls composer.I with its own key.
 */
package app.compose;

import androidx.compose.runtime.Composer;

import java.util.List;
import java.util.Map;

import app.coroutines.UnitValue;

import app.functions.Function2;

public final class ListRenderTwoLambda implements Function2 {

    public final List maps;

    public ListRenderTwoLambda(final List maps) {
        this.maps = maps;
    }

    @Override
    public Object invoke(Object composer, Object any) {
        int changed = ((Integer) any).intValue();

        // Example: changed = 3 gives a low bit of 1 and (3 & 3) != 2 true; changed = 2 gives 0 and
        // false.
        if(((Composer) composer).q(changed & 1, (changed & 3) != 2)) {
            ((Composer) composer).I(-2143141915);
            for(final Object item : maps) {
                MapCard.render((Map) item, null, (Composer) composer, 0, 2);
            }
            ((Composer) composer).E();
        } else {
            ((Composer) composer).C();
        }

        return UnitValue.instance;
    }

}
