/*
 * Styles a Toolbar with the primary color and the app name in white, installs it as the activity's
 * action bar, and turns on the up arrow.
 */
package app.util3;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

public final class ToolbarHelper {
    public static void setupToolbar(Toolbar toolbar, AppCompatActivity activity){
        // If either argument is null, the call changes nothing.
        if(toolbar==null || activity==null){
            return;
        }
        toolbar.setBackgroundColor(ContextCompat.getColor(activity,R.color.colorPrimary));
        toolbar.setTitle(R.string.app_name);

        toolbar.setTitleTextColor(ContextCompat.getColor(activity,android.R.color.white));
        toolbar.collapseActionView();
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar=activity.getSupportActionBar();
        // getSupportActionBar can return null, so the up arrow is enabled only when a bar was
        // installed.
        if(actionBar!=null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

}
