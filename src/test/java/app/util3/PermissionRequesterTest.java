/*
 * Runs PermissionRequester against a bare AppCompatActivity to cover both outcomes of asking for
 * READ_MEDIA_IMAGES. The requester is built after create() and before start(), and the request is
 * launched only once the activity is resumed. When the permission is already held, onGranted runs
 * at once and no system request is recorded. When it is missing, the request reaches the activity
 * and onGranted waits for the result.
 */
package app.util3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {
    private final String[] permissions = {Manifest.permission.READ_MEDIA_IMAGES};

    @Test
    public void grantedPermissionsRunTheOwnerCallbackWithoutAsking() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).create();
        shadowOf(host.get().getApplication()).grantPermissions(permissions);
        PermissionRequester requester = new PermissionRequester(host.get(), permissions);
        // A one-element array serves as a counter the lambda can change, since captured locals
        // must be effectively final.
        int[] runs = {0};
        requester.onGranted = () -> runs[0]++;
        host.start().resume();

        requester.request.requestPermissions();

        assertEquals(1, runs[0]);
        assertNull(shadowOf(host.get()).getLastRequestedPermission());
    }

    @Test
    public void missingPermissionsAreRequestedAndTheGrantRunsTheCallback() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).create();
        PermissionRequester requester = new PermissionRequester(host.get(), permissions);
        int[] runs = {0};
        requester.onGranted = () -> runs[0]++;
        host.start().resume();

        requester.request.requestPermissions();
        ShadowActivity.PermissionsRequest request = shadowOf(host.get()).getLastRequestedPermission();
        assertArrayEquals(permissions, request.requestedPermissions);
        assertEquals(0, runs[0]);

        shadowOf(host.get().getApplication()).grantPermissions(permissions);
        // Robolectric never answers a request on its own, so the result is delivered by hand; 0 is
        // PackageManager.PERMISSION_GRANTED.
        host.get().onRequestPermissionsResult(request.requestCode, permissions, new int[]{0});
        assertEquals(1, runs[0]);
    }
}
