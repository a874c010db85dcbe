/*
 * Runs once storage permission is granted and builds the home tabs then, not earlier.
 */
package homepage;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.home.HomeActivity;

import app.util3.PermissionRequester;

/** Builds the home tabs once the storage permissions are granted. */
public final class SetupTabsCallback implements PermissionRequester.Callback {
    public final HomeActivity activity;

    public SetupTabsCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        // The tabs are set up only on this path, after the permission has been granted.
        activity.setupViewPager();
    }
}
