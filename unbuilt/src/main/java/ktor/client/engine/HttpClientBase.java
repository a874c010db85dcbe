/*
 * Base engine that owns a one-shot closed flag, a lazily built dispatcher and a lazily built
 * coroutine context. install hooks an ExecuteRequest into the client's send pipeline, and close
 * completes the job found in the context.
 */
package ktor.client.engine;

import client.HttpClientCore;

import collections.EmptySetValue;

import context.ExecutionContext;

import core.Lazies;
import core.LazyValue;

import coroutines.CompletableJobHandle;
import coroutines.CoroutineJob;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import lambdas.EngineContextLambda;

import pipelines.Pipeline;

import requests.SendPhases;

public abstract class HttpClientBase implements HttpClientEngine {
    /**
     * The flag is 0 while open and 1 once closed; it only changes through CLOSED_UPDATER.
     */
    private volatile int closed = 0;

    public final LazyValue dispatcherLazy = Lazies.lazy(new ClientEngineInvoker(this));
    /**
     * The context is built on first getCoroutineContext, so close touching it may be what creates
     * it.
     */
    public final LazyValue coroutineContextLazy = Lazies.lazy(new EngineContextLambda(this, 1));

    /**
     * AtomicIntegerFieldUpdater requires the named field to be a volatile int, which is why closed
     * is declared that way.
     */
    public static final AtomicIntegerFieldUpdater CLOSED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(HttpClientBase.class, "closed");

    @Override
    public Set<EngineCapability<?>> getSupportedCapabilities() {
        // Subclasses override this to advertise capabilities; the default advertises none.
        return EmptySetValue.instance;
    }

    @Override
    public final void close() {
        // Only the call that swaps 0 to 1 proceeds, so repeated or concurrent close calls complete
        // the job at most once.
        if (CLOSED_UPDATER.compareAndSet(this, 0, 1)) {
            ExecutionContext.Element element = getCoroutineContext().get(CoroutineJob.Key.instance);
            CompletableJobHandle job = null;
            // The job is completed only when the context's Job element is a CompletableJobHandle;
            // any other kind, or none, is left alone.
            if (element instanceof CompletableJobHandle) {
                job = (CompletableJobHandle) element;
            }
            if (job != null) {
                job.complete();
            }
        }
    }

    @Override
    public final ExecutionContext getCoroutineContext() {
        return (ExecutionContext) coroutineContextLazy.getValue();
    }

    @Override
    public final void install(HttpClientCore client) {
        Pipeline sendPipeline = client.sendPipeline;
        ExecuteRequest
                executeRequest = new ExecuteRequest(
                        client,
                        this,
                        null
                );
        // The executor runs at the engine phase of sending.
        sendPipeline.intercept(SendPhases.enginePhase, executeRequest);
    }
}
