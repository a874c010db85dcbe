/*
 * Tests the all-files access loop through the MANAGE_EXTERNAL_STORAGE app-op, which the
 * AppOpsManager shadow controls. With the op at its default, home starts the permission screen and
 * finishes. The screen's OK row opens the system page for this package. Once the op is allowed,
 * resuming the screen sends it back to home with CLEAR_TOP and finishes it.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.permission;

import static com.prilaria.office.docx.viewer.pdfreader.free.TestDevice.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.TestDevice;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** All-files access (Android 11+): home sends here without it, and back to home once granted. */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void withoutAllFilesAccessHomeSendsHereAndTheGrantLeadsBack() {
        TestDevice.storage();
        // MODE_DEFAULT counts as not granted here, so home redirects.
        setAllFilesAccess(AppOpsManager.MODE_DEFAULT);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(PermissionActivity.class.getName(), nextStarted());
        assertTrue(home.isFinishing());

        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        // While access is still missing, opening the screen starts nothing by itself.
        assertEquals(null, nextStarted());
        controller.get().findViewById(R.id.mViewOK).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // The settings page is aimed at this app through a package: URI.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // The user allows it in the system settings and comes back.
        setAllFilesAccess(AppOpsManager.MODE_ALLOWED);
        // Pausing and resuming stands for the return from settings; the check that redirects runs
        // on resume.
        controller.pause().resume();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        // The flags must equal exactly CLEAR_TOP, with no others set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
        assertTrue(controller.get().isFinishing());
    }

    /**
     * Sets the op for this app's own uid and package, the pair the app's check reads.
     */
    private void setAllFilesAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }
}
