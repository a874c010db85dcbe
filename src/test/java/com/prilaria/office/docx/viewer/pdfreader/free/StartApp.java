/*
 * Walks the startup flow one screen at a time, beginning with the launch intent and opening each
 * activity the previous screen started, using that same intent. Every pass answers a pending
 * permission request, then prints and draws the screen, then looks for the next started activity.
 * If there is none, it presses the screen's button and looks again. A request for the system's
 * all-files settings is answered by switching the app-op and resuming the same screen, and an
 * intent that names no component stops the walk. The fields answered and screens carry state
 * between passes, and settle is called after every step that can post work.
 */
package com.prilaria.office.docx.viewer.pdfreader.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the app as Android would, on the Robolectric host: the manifest's launcher first, then each
 * activity that the app starts. Each screen's class and visible text are printed and its picture is
 * written to target/start/. Where Android would ask the user (a permission, all-files access) the
 * user's answer is yes; on a screen that waits for the user, its one button is pressed (Apply on
 * the language screen, OK on the permission screen). Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private final Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
    /**
     * Relative to the working directory, so under Maven the pictures land in the project's target
     * folder.
     */
    private final File out = new File("target/start");
    /**
     * Counts saved pictures so their file names keep the order in which screens appeared.
     */
    private int screens;
    /**
     * getLastRequestedPermission keeps returning the same request on later passes, so it is
     * compared by identity with this one to answer it only once.
     */
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void start() throws Exception {
        // The device: one storage volume, and all-files access not granted, as on a new install.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        setAllFilesAccess(AppOpsManager.MODE_DEFAULT);
        out.mkdirs();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> screen = open(launch);
        // At most 20 screens; the walk also ends as soon as no next screen is found.
        for (int step = 0; step < 20 && screen != null; step++) {
            Activity activity = screen.get();
            answerPermissionRequest(activity);
            show(activity);
            Intent next = nextStarted();
            if (next == null) {
                // The button id is chosen by class simple name: mViewOK on PermissionActivity,
                // mBtnApply on every other screen.
                View button = activity.findViewById(activity.getClass().getSimpleName().equals("PermissionActivity")
                        ? R.id.mViewOK : R.id.mBtnApply);
                // A screen that is closing or has no such button offers nothing to press, so the
                // walk ends there.
                if (activity.isFinishing() || button == null) {
                    break;
                }
                System.out.println("  (the user presses \"" + text(button).trim() + "\")");
                button.performClick();
                // Settling before the next lookup lets the click's posted and background work
                // start the following activity.
                settle();
                next = nextStarted();
            }
            if (next != null && Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(next.getAction())) {
                System.out.println("== system settings: all-files access for " + next.getData()
                        + "\n  (the user allows it and goes back)");
                setAllFilesAccess(AppOpsManager.MODE_ALLOWED);
                // Pausing and resuming mimics the return from system settings, so the screen's
                // resume handling sees the new mode.
                screen.pause().resume();
                settle();
                next = nextStarted();
            }
            // Class.forName in open needs a component, so an implicit intent, which leads outside
            // the app, is printed and ends the walk.
            if (next != null && next.getComponent() == null) {
                System.out.println("== outside the app: " + next);
                next = null;
            }
            screen = next == null ? null : open(next);
        }
    }

    /** The next activity that the app started; the permission dialog is answered on its screen. */
    private Intent nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Under Robolectric the permission dialog is recorded as a started activity; such entries
        // are dropped because answerPermissionRequest deals with the request itself.
        while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    private ActivityController<? extends Activity> open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and making it visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller;
    }

    /** The runtime permission dialog: the user allows what the screen asks for. */
    private void answerPermissionRequest(Activity activity) throws InterruptedException {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        System.out.println("  (the user allows " + String.join(", ", request.requestedPermissions) + ")");
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros and 0 is PERMISSION_GRANTED, so every requested permission
        // is reported granted.
        int[] granted = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        settle();
    }

    private void setAllFilesAccess(int mode) {
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // Sets the MANAGE_EXTERNAL_STORAGE app-op for this app's uid and package; MODE_DEFAULT
        // leaves it to the default policy, as before the user answers, and MODE_ALLOWED grants it.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid,
                app.getPackageName(), mode);
    }

    /** Lets the app's background work finish and its posted work run. */
    private static void settle() throws InterruptedException {
        // 40 rounds of 25 ms give background threads about a second, and each idle runs whatever
        // they posted to the main thread.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        List<String> lines = new ArrayList<>();
        collect(root, lines);
        for (String line : lines) {
            System.out.println("  " + line);
        }
        // A screen that was never laid out has zero size, which Bitmap.createBitmap rejects, so it
        // gets no picture.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // The first frame starts the screen's entry animations; the picture shows where they end.
            root.draw(new Canvas(bitmap));
            endAnimations(root);
            root.draw(new Canvas(bitmap));
            // Clears to transparent so the saved picture holds only the draw made after the
            // animations ended.
            bitmap.eraseColor(0);
            root.draw(new Canvas(bitmap));
            // The counter is padded to two digits, so a third screen of class HomeActivity is
            // saved as 03-HomeActivity.png.
            File png = new File(out, String.format("%02d-%s.png", ++screens, name));
            try (FileOutputStream stream = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("  picture: " + png.getPath());
        }
    }

    private static void collect(View view, List<String> lines) {
        // Hidden views and those laid out off the screen (the pager's other pages) are not seen.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Only TextViews give text; other views add nothing themselves, but their children are
        // still visited, depth first.
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
        if (!text.isEmpty()) {
            // Line breaks are flattened so each view prints as one line.
            lines.add(text.replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), lines);
            }
        }
    }

    private static void endAnimations(View view) {
        if (view.getAnimation() != null) {
            // A start time far in the past makes the elapsed time longer than any duration, so the
            // next draw shows the final frame. A quarter of Long.MIN_VALUE is used because
            // subtracting the full minimum from the current time would overflow.
            view.getAnimation().setStartTime(Long.MIN_VALUE / 4);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Gathers a view's visible text the same way as the screen printout, here used for the label
     * of the button about to be pressed.
     */
    private static String text(View view) {
        List<String> lines = new ArrayList<>();
        collect(view, lines);
        return String.join(" ", lines);
    }
}
