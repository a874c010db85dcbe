/*
 * Every call to invoke throws IllegalStateException, so it never yields a saved-state registry
 * owner.
 */
package ui.savedstate;

import kotlin.jvm.functions.Function0;

public final class MissingSavedStateOwnerProvider implements Function0<Object> {
    @Override
    public final Object invoke() {
        throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
    }
}
