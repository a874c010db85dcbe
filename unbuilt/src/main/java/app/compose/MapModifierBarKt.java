/*
 * Draws a map with a modifier. It first fills in change bits that the caller left unset, then
 * either hands LocalUiMode.content to Renderer.draw or calls composerImpl.C. Finally, when
 * composerImpl.T returns an object, it stores a MapModifierBarLambda in it so the same call can be
 * repeated with the original flags.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.LinkedHashMap;

import render.Renderer;

public final class MapModifierBarKt {

    public static final void drawMap(final LinkedHashMap map, final Modifier modifier,
                                     final Composer composer, final int changed) {

        final androidx.compose.runtime.a_2 composerImpl = composer.g(-2002611227);

        int flags = changed;
        // The map uses bits 0x6. When the caller set neither bit, composerImpl.z(map) picks 4 when
        // true or 2 when false.
        if((changed & 6) == 0) {
            flags |= composerImpl.z(map) ? 4 : 2;
        }
        // The modifier uses bits 0x30 in the same way: 32 when composerImpl.H(modifier) is true,
        // 16 otherwise.
        if((changed & 0x30) == 0) {
            flags |= composerImpl.H(modifier) ? 32 : 16;
        }
        // Example: flags 0x12 (map 2, modifier 16) gives (0x12 & 0x13) == 18, so the second
        // argument is false.
        if(composerImpl.q(flags & 1, (flags & 0x13) != 18)) {
            // The last argument swaps the two bit groups to match content's order, modifier first.
            // For example, flags 0x24 gives (0x120 & 0x70) | (0x4 & 0xe) = 0x20 | 0x4.
            Renderer.draw(
                    composerImpl,
                    LocalUiMode.content(
                            modifier,
                            map,
                            composerImpl,
                            ((flags << 3) & 0x70) | (((flags >> 3) & 0xe))
                    )
            );
        } else {
            composerImpl.C();
        }

        androidx.compose.runtime.c_2 scopeUpdateScope = composerImpl.T();
        // When T returns null, there is nothing to store, so the method returns early.
        if(scopeUpdateScope == null) {
            return;
        }

        // It stores the caller's original changed and not the computed flags.
        scopeUpdateScope.d = new MapModifierBarLambda(map, modifier, changed);
    }

}
