/*
 * Links the home toolbar's button to the drawer. The two strings describe the open and close
 * actions to accessibility services.
 */
package homepage;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

/** The home toolbar's drawer button. */
public final class HomeDrawerToggle extends ActionBarDrawerToggle {
    public HomeDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        super(activity, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
    }
}
