package ui.savedstate;

import app.functions.NoArgFunction;

/**
 * Default supplier that throws on every call, so reading the local with no owner provided fails at
 * once.
 */
public final class MissingSavedStateOwnerProvider implements NoArgFunction {
    @Override
    public final Object invoke() {
        throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
    }
}
