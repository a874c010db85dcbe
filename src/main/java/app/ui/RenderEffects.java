/*
 * Applies a render effect to a RenderNode; passing null clears it.
 */
package app.ui;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;

public final class RenderEffects {
    public static void applyRenderEffect(RenderNode node, RenderEffect effect) {
        node.setRenderEffect(effect);
    }
}
