package com.telriro.permissions;

import D.i_2;

import callbacks.ResultCallback;

import granted.GrantedCallback;

import lifecycle.LifecycleAction;

import logging.ErrorReporter;

import rationale.PermissionsCallback;

import results.ResultHandler;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.telriro.teldeza.util.ActivityLifecycleObserver;

import e.c_2;

import java.util.ArrayList;

public final class MultiplePermissionsRequester extends BasePermissionRequester {

    public final ActivityLifecycleObserver lifecycleCallbacks;
    public final String[] permissions;
    public final c_2 launcher;
    public boolean isDone;
    public GrantedCallback onAllGranted;
    public ResultCallback resultCallback;
    public PermissionsCallback rationaleCallback;
    public PermissionsCallback deniedCallback;

    /**
     * registerForActivityResult must run before the activity reaches STARTED, so this object must
     * be built early, such as in onCreate.
     */
    public MultiplePermissionsRequester(AppCompatActivity activity, String[] permissions) {
        super(activity);
        this.permissions = permissions;
        launcher = activity.registerForActivityResult(new a6.a_2(3), new ResultHandler(this, 4));

        lifecycleCallbacks = new ActivityLifecycleObserver(activity.getClass(), new LifecycleAction(this, 1));
        Application app = activity.getApplication();
        v6.x_2 unit = null;
        // Without an application, the lifecycle observer is never registered and the error is
        // reported instead.
        if (app != null) {
            app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            unit = v6.x_2.a;
        }
        if (unit == null) {
            ErrorReporter.report("Initialization of MultiplePermissionsRequester should be done when host activity had already created");
        }
    }

    @Override
    public final c_2 getLauncher() {
        return launcher;
    }

    /**
     * True only if every listed permission passes the check. An empty array gives true.
     */
    public final boolean hasAllPermissions() {
        for (String perm : permissions) {
            if (!com.bumptech.glide.d_2.F(activity, perm)) {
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
            GrantedCallback onAllGranted = this.onAllGranted;
            if (onAllGranted != null) {
                onAllGranted.invoke(this);
            }
        } else {
            String[] permissions = this.permissions;
            // The rationale is shown at most once per requester, and only when rationaleCallback
            // is set. Otherwise the flow falls through to a direct request.
            if (com.bumptech.glide.d_2.V(activity, permissions) && !rationaleShown) {
                PermissionsCallback rationaleCallback = this.rationaleCallback;
                if (rationaleCallback != null) {
                    rationaleShown = true;
                    ArrayList<String> list = new ArrayList<>();
                    for (String perm : permissions) {
                        if (i_2.b(activity, perm)) {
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
                if (!com.bumptech.glide.d_2.F(activity, permission)) {
                    deniedPermissions.add(permission);
                }
            }
            // The zero-length array lets toArray allocate a String[] of the right size.
            String[] empty = new String[0];
            Object[] toArray = deniedPermissions.toArray(empty);
            launcher.b(toArray);
        }
    }
}
