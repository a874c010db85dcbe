/*
 * Plain holder of the home screen's views: a drawer with a navigation menu, tabs over a pager, a
 * floating button, a progress bar and the included toolbar. The constructor stores each reference
 * unchecked, and getRoot returns the drawer so the activity can set it as its content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of activity_home; HomeActivity's createBinding looks them up.
 */
public final class HomeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  /**
   * Stored separately from rootView although of the same type; nothing here ties the two together,
   * so each keeps whatever the caller passed.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * tabLayout and viewPager are independent views; the tabs follow page changes only once the
   * activity links them.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Nested binding for the included toolbar; its views are reached through this field.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  public HomeBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull FloatingActionButton floatingActionButton, @NonNull NavigationView navigationView,
      @NonNull ProgressBar progressBar, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager, @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.floatingActionButton = floatingActionButton;
    this.navigationView = navigationView;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
