/*
 * Sends the user to the system settings page for this app's all-files access. The intent names the
 * app through a package URI.
 */
package listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/** Opens the system page where the user grants this app access to all files (Android 11+). */
public final class PermissionClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public PermissionClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // This settings action needs a package: URI with the app's own package name, so the page
        // opens for this app and not as the general list.
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
