/*
 * Supplies the home screen's three tab pages. The fragments are created once in the constructor
 * and kept in a public list, so other code can reach the same instances that ViewPager2 shows.
 */
package homepage;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.filebrowser2.FileListFragment;
import app.storage.CategoryFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tabs, in tab order: categories, all documents, recent documents. HomeActivity's update
 * receiver reaches the first two through fragments.
 */
public final class HomePagerAdapter extends FragmentStateAdapter {
    /**
     * The index here is the tab position: 0 is categories, 1 is all files and 2 is recent files.
     */
    public final List<Fragment> fragments = new ArrayList<>();

    public HomePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        fragments.add(new CategoryFragment());
        fragments.add(new FileListFragment());
        fragments.add(new RecentFileFragment());
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance and does not build a new one, so the list and the tabs share
        // one fragment per page.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // Always 3, because the list is filled only in the constructor.
        return fragments.size();
    }
}
