/*
 * Asks for a set of runtime permissions and routes the outcome to four optional handlers.
 * requestPermissions goes to grantedHandler when all are held, otherwise to rationaleHandler once
 * if the system advises it, and otherwise launches the system dialog for the missing ones. The
 * launcher's answer comes back to onRequestResult, which rechecks the permissions, calls the
 * granted or denied handler, and then the answer handler. isDone and rationaleShown are the shared
 * state that keep requests from starting after destroy and the rationale from repeating.
 */
package app.permission;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.ArrayList;
import java.util.Map;

public final class PermissionRequest {

    public final AppCompatActivity activity;
    public final String[] permissions;
    public final ActivityResultLauncher<String[]> launcher;
    /**
     * Set on ON_DESTROY and never cleared, so a destroyed host starts no further requests.
     */
    public boolean isDone;
    /**
     * Set before the rationale handler runs and never cleared.
     */
    public boolean rationaleShown;
    public GrantedHandler grantedHandler;
    public AnswerHandler answerHandler;
    public RationaleHandler rationaleHandler;
    public DeniedHandler deniedHandler;

    /**
     * registerForActivityResult must run before the activity reaches STARTED, so this object must
     * be built early, such as in onCreate.
     */
    public PermissionRequest(AppCompatActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
        // Answers from this launcher arrive in onRequestResult.
        launcher = activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onRequestResult);
        // Once the host is destroyed no request is started any more.
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                isDone = true;
            }
        });
    }

    public final ActivityResultLauncher<String[]> getLauncher() {
        return launcher;
    }

    /**
     * True only if every listed permission passes the check. An empty array gives true.
     */
    public final boolean hasAllPermissions() {
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Does nothing once isDone is set or the activity is finishing.
     */
    public final void requestPermissions() {
        if (isDone || activity.isFinishing()) {
            return;
        }
        if (hasAllPermissions()) {
            GrantedHandler onAllGranted = this.grantedHandler;
            if (onAllGranted != null) {
                // No dialog is launched when nothing is missing, and that includes an empty
                // permission list.
                onAllGranted.invoke(this);
            }
        } else {
            String[] permissions = this.permissions;
            // The rationale is shown at most once per requester, and only when rationaleCallback
            // is set. Otherwise the flow falls through to a direct request.
            if (shouldShowRationale(permissions) && !rationaleShown) {
                RationaleHandler rationaleCallback = this.rationaleHandler;
                if (rationaleCallback != null) {
                    // Set before the handler runs because RationaleHandler calls
                    // requestPermissions again at once, which would otherwise enter this branch
                    // without end.
                    rationaleShown = true;
                    ArrayList<String> list = new ArrayList<>();
                    for (String perm : permissions) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                            list.add(perm);
                        }
                    }
                    rationaleCallback.invoke(this, list);
                    return;
                }
            }
            // Only permissions failing the same check as hasAllPermissions are launched. Already
            // passing ones are left out.
            ArrayList<String> deniedPermissions = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }
            // The zero-length array lets toArray allocate a String[] of the right size.
            String[] empty = new String[0];
            String[] toArray = deniedPermissions.toArray(empty);
            // Example: with A held and B missing only B is launched, and the answer map holds only
            // B.
            launcher.launch(toArray);
        }
    }

    private boolean shouldShowRationale(String[] permissions) {
        for (String perm : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }

    /** The system's answer: all granted, or the denied ones (rationale still possible or not). */
    private void onRequestResult(Map<String, Boolean> result) {
        // The result is rechecked against the live state instead of trusted.
        if (hasAllPermissions()) {
            if (grantedHandler != null) {
                grantedHandler.invoke(this);
            }
        } else if (deniedHandler != null) {
            ArrayList<String> denied = new ArrayList<>();
            for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                // Example: an answer of {B: false} gives a denied list of [B].
                if (!Boolean.TRUE.equals(entry.getValue())) {
                    denied.add(entry.getKey());
                }
            }
            deniedHandler.invoke(this, denied);
        }
        if (answerHandler != null) {
            answerHandler.invoke(this, result);
        }
    }
}
