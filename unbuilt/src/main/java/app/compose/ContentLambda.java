/*
 * Wraps a composable block as a two-argument function that takes a composer and an Integer of
 * change flags. When composer.q returns true, it invokes the block with flags 0; otherwise it
 * calls composer.C. It always returns the shared unit value.
 */
package app.compose;

import androidx.compose.runtime.Composer;

import app.coroutines.UnitValue;

import app.functions.Function2;

import composable.ComposableBlock;

public final class ContentLambda implements Function2 {

    public final ComposableBlock content;

    public ContentLambda(final ComposableBlock content) {
        this.content = content;
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        final Composer composer = (Composer) param1;
        int changed = ((Integer) param2).intValue();

        // Example: changed = 2 gives (2 & 3) == 2, so the second argument is false and the first
        // is 0.
        if(composer.q(1 & changed, ((changed & 3) != 2))) {
            content.invoke(composer, Integer.valueOf(0));
        } else {
            composer.C();
        }

        return UnitValue.instance;
    }

}
