/*
 * The ActivityResultCallback that ResultLauncher registers. It reads the launcher's callback field
 * when the result arrives, not at registration, so a screen can swap callbacks between launches.
 */
package ui.dialog;

import androidx.activity.result.ActivityResultCallback;

/** Hands an activity result to the callback that its ResultLauncher holds at that moment. */
public final class ResultHandler<O> implements ActivityResultCallback<O> {
    public final ResultLauncher<?, O> owner;

    public interface Callback {
        void onActivityResult(Object result);
    }

    public ResultHandler(ResultLauncher<?, O> owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityResult(O result) {
        Callback callback = owner.callback;
        // With no callback set, the result is dropped.
        if (callback != null) {
            callback.onActivityResult(result);
        }
    }
}
