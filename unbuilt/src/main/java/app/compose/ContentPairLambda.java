/*
 * Re-invokes ClickButton.renderButton with the stored action and content, the composer it receives
 * and a fixed flag value, then returns the shared unit value.
 */
package app.compose;

import androidx.compose.runtime.Composer;

import composable.ComposableBlock;

import composition.ChangedFlags;

import app.coroutines.UnitValue;

import app.functions.Function1;
import app.functions.Function2;

public final class ContentPairLambda implements Function2 {

    public final Function1 action;
    public final ComposableBlock content;

    public ContentPairLambda(final Function1 action, final ComposableBlock content, final int changed) {
        this.action = action;
        this.content = content;
    }

    @Override
    public Object invoke(Object composer, Object any) {
        // 49 is 0x31 in binary form 110001, so its low bit is set, like the changed | 1 values
        // that the other lambdas pass.
        ClickButton.renderButton(action, content, (Composer) composer, ChangedFlags.update(49));
        return UnitValue.instance;
    }

}
