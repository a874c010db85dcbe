/*
 * intercept records the continuation and receiver and reports the call as suspended; resumeWith
 * later drops the continuation and keeps the result. The context is always the empty one.
 */
package app.coroutines;

import androidx.annotation.NonNull;

import continuations.Continuation;
import continuations.EmptyExecutionContext;
import continuations.ExecutionContext;

import recursion.RecursiveBlock;
import recursion.RecursiveContinuation;

public final class SuspendContinuation<T,R> extends SuspendFunctionBase<T,R> implements Continuation<R>{
    public Continuation<Object> continuation;
    public Object value;
    public Object result;
    public RecursiveBlock function;


     @Override
     public final intrinsics.CoroutineSingletons intercept(Object receiver, @NonNull RecursiveContinuation continuation) {
         // The stored continuation is cleared again by resumeWith.
         this.continuation = continuation;
         value = receiver;
         return CoroutineSingletons.coroutineSuspended;
     }

    @Override
    public final ExecutionContext getContext() {
         return EmptyExecutionContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object o) {
        continuation = null;
        result = o;
    }
}
