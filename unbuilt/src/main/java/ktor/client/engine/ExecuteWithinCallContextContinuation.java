/*
 * Holds the saved state of a suspended executeWithinCallContext call. When resumed, invokeSuspend
 * stores the result and re-enters that method with this object, so it continues from the state
 * kept here.
 */
package ktor.client.engine;

import context.SuspendContinuation;

import continuations.ContinuationImpl;
import continuations.DebugMetadata;

import requests.RequestData;

@DebugMetadata(c = "io.ktor.client.engine.HttpClientEngine$DefaultImpls", f = "HttpClientEngine.kt", l = {175, 184}, m = "executeWithinCallContext")
public final class ExecuteWithinCallContextContinuation extends ContinuationImpl {
    // The engine and call context are kept here across suspension, because the re-entry below
    // passes null for both arguments.
    public HttpClientBase engine;
    public RequestData callContext;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so the call continues from the saved state rather than
        // restarting.
        this.state |= Integer.MIN_VALUE;
        return HttpClientEngine.DefaultImpls.executeWithinCallContext(
                null,
                null,
                this
        );
    }

    public ExecuteWithinCallContextContinuation(SuspendContinuation continuation) {
        super(continuation);
    }
}
