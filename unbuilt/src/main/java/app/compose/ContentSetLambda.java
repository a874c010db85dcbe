/*
 * Re-runs MapCard.renderWithAction with the captured state, map, modifier and action, passing the
 * composer it receives and the stored flags with the low bit forced on. It then returns the shared
 * unit value and ignores its second argument.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.Map;

import composition.ChangedFlags;

import app.coroutines.UnitValue;

import app.functions.Function1;
import app.functions.Function2;

public final class ContentSetLambda implements Function2 {

    public final MapState state;
    public final Map map;
    public final Modifier modifier;
    public final Function1 action;
    public final int changed;

    public ContentSetLambda(final MapState state, final Map map,
    					final Modifier modifier, final Function1 action, final int changed) {
        this.state = state;
        this.map = map;
        this.modifier = modifier;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object any) {
        // changed | 1 sets the low bit before ChangedFlags.update; for example, a stored 6 becomes
        // 7, and a stored 7 stays 7.
        MapCard.renderWithAction(state, map, modifier, action, (Composer) composer, ChangedFlags.update(changed | 1));
        return UnitValue.instance;
    }

}
