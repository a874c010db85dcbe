/*
 * A callback that disposes its handle on every call, ignoring the argument even when it is null or
 * a failure.
 */
package ktor.client.engine;

import app.coroutines.UnitValue;

import coroutines.DisposableHandle;

import app.functions.Function1;

public final class DisposeOnCancel implements Function1 {
    public final DisposableHandle handle;

    public DisposeOnCancel(DisposableHandle handle) {
        this.handle = handle;
    }

    @Override
    public final Object invoke(Object value) {
        handle.dispose();
        return UnitValue.instance;
    }
}
