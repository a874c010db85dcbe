/*
 * A completion callback that forwards a non-null failure to a job as a cancellation.
 */
package ktor.client.engine;

import app.coroutines.UnitValue;

import coroutines.CancellableJob;

import java.util.concurrent.CancellationException;

import app.functions.Function1;

public final class CancelOnCancellation implements Function1 {
    public final CancellableJob job;

    public CancelOnCancellation(CancellableJob job) {
        this.job = job;
    }

    @Override
    public final Object invoke(Object value) {
        Throwable cause = (Throwable) value;
        if (cause != null) {
            // Only the cause's message is carried into the new CancellationException. The original
            // Throwable is not attached as its cause.
            CancellationException exception = new CancellationException(cause.getMessage());
            job.cancel(exception);
        }
        return UnitValue.instance;
    }
}
