/*
 * Exposes Kotlin's COROUTINE_SUSPENDED marker as a static field for Java callers.
 */
package app.coroutines;

public final class CoroutineSingletons {
    public static final kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended;

    static {
        coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
