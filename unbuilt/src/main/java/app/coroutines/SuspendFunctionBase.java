/*
 * Base type whose one abstract method takes a receiver and a continuation and returns a coroutine
 * marker.
 */
package app.coroutines;

import androidx.annotation.NonNull;

import recursion.RecursiveContinuation;

public abstract class SuspendFunctionBase<T, R> {
    public abstract intrinsics.CoroutineSingletons intercept(Object receiver, @NonNull RecursiveContinuation continuation);
}
