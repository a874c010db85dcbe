/*
 * Pairs one activity-result registration with a callback that can be swapped. The constructor
 * calls registerForActivityResult, which AndroidX allows only before the activity is started, so
 * the launcher must be built while the screen is being created.
 */
package ui.dialog;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * One activity-result registration per screen. The screen sets callback before each launch; the
 * result goes to whichever callback is set when it comes back.
 */
public final class ResultLauncher<I, O> {
    public final ActivityResultLauncher<I> launcher;
    public ResultHandler.Callback callback;

    public ResultLauncher(ComponentActivity activity, ActivityResultContract<I, O> contract) {
        this.launcher = activity.registerForActivityResult(contract, new ResultHandler<O>(this));
    }
}
