/*
 * Lazy initializer that supplies the I/O dispatcher for HttpClientBase.dispatcherLazy.
 */
package ktor.client.engine;

import coroutines.DispatcherRegistry;

import app.functions.NoArgFunction;

import scheduling.IoDispatcher;
import scheduling.SchedulerDispatcher;

public final class ClientEngineInvoker implements NoArgFunction {
    public final HttpClientBase client;

    public ClientEngineInvoker(HttpClientBase client) {
        this.client = client;
    }

    @Override
    public final Object invoke() {
        // reading the field triggers initialization of DispatcherRegistry
        SchedulerDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        // The result is IoDispatcher.instance for every client. The stored client does not affect
        // it.
        return IoDispatcher.instance;
    }
}
