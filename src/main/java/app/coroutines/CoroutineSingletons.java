package app.coroutines;

public final class CoroutineSingletons {
    /**
     * Shared suspended marker; intercept returns it to report suspension.
     */
    public static final intrinsics.CoroutineSingletons coroutineSuspended;

    static {
        coroutineSuspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
