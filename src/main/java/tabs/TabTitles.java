/*
 * Tab setup for a TabLayoutMediator that labels the tab at each position with titles[position].
 * titles needs an entry for every page, or a higher position throws
 * ArrayIndexOutOfBoundsException.
 */
package tabs;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** Names each tab after the title at its position. */
public final class TabTitles implements TabLayoutMediator.TabConfigurationStrategy {
    public final String[] titles;
    public final int kind;

    public TabTitles(String[] titles, int kind) {
        this.titles = titles;
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(titles[position]);
    }
}
