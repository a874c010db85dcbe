/*
 * Works out a Boolean for LocalUiMode.key and provides it while a remembered MapListLambda renders
 * the state. It uses the value already read from the composer, or computes a night-mode flag from
 * the current Configuration when that value is null. It calls composer.C instead when composer.q
 * returns false.
 */
package app.compose;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;

import composable.ComposableBlocks;

import composition.LocalProvider;
import composition.ProvidableLocal;

import app.coroutines.UnitValue;

import app.functions.Function2;

public final class ThemeLambda implements Function2 {

    public final MapState state;

    public ThemeLambda(final MapState state) {
        this.state = state;
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        final Composer composer = (Composer) param1;

        int changed = ((Integer) param2).intValue();
        if(composer.q(changed & 1, (changed & 3) != 2)) {
            ProvidableLocal localUiMode = LocalUiMode.key;
            Boolean value = (Boolean) composer.l(localUiMode);
            if(value == null) {
                // Fall back to the system night mode when no value is provided
                composer.I(448590434);
                // Example: when the uiMode night bits equal UI_MODE_NIGHT_YES the value is true;
                // UI_MODE_NIGHT_NO or undefined gives false.
                value = Boolean.valueOf((((Configuration) composer.l(androidx.compose.ui.platform.d_2.a_5))
                        .uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
                composer.E();
            } else {
                // Each branch pairs a composer.I call, with its own key, with a composer.E call.
                composer.I(448589256);
                composer.E();
            }
            // The resolved value, which is never null at this point, is provided under the same
            // key that was read above, and the MapListLambda is remembered under a fixed key.
            LocalProvider.provide(
                    localUiMode.provides(value),
                    ComposableBlocks.remember(-293173715, new MapListLambda(state), composer),
                    composer,
                    0x38
            );
        } else {
            composer.C();
        }

        return UnitValue.instance;
    }

}
