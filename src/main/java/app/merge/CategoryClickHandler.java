/*
 * Turns a click on a list row into an action chosen by the kind code. Kind 0 does nothing. Any
 * other kind treats the target as a CategoryFragment and opens the file-list screen for the
 * clicked position. The no-argument constructor builds an inert kind-0 handler. The merge adapter
 * also keeps one of these as a holder for its activity.
 */
package app.merge;

import android.content.Intent;

import app.storage.CategoryFragment;
import app.util3.PremiumReporter;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.activity.FilesViewActivityView;
import ui.dialog.ContextRecyclerAdapter;

import java.util.LinkedHashSet;

public final class CategoryClickHandler implements ContextRecyclerAdapter.OnItemClickListener {
    public final int kind;
    public final Object target;

    public CategoryClickHandler() {
        // Its target is no fragment, so this handler ignores clicks.
        this.kind = 0;
        this.target = new LinkedHashSet<>();
    }

    public CategoryClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(int position) {
        switch (kind) {
            case 0:
                ignore(position);
                return;
            default:
                // Opens the file list of the clicked category
                CategoryFragment categoryFragment = (CategoryFragment) target;
                // Skipped when the fragment is detached; requireActivity below would throw without
                // an activity, so this check must stay before it.
                if (categoryFragment.getActivity() != null) {
                    PremiumReporter.showInterstitialOnNextActivity(categoryFragment.requireActivity());
                    Intent intent = new Intent(categoryFragment.getContext(), FilesViewActivityView.class);
                    // The clicked row position becomes the TYPE extra, so tapping the first
                    // category row sends 0.
                    intent.putExtra("TYPE", position);
                    categoryFragment.getActivity().startActivity(intent);
                    return;
                }
                return;
        }
    }

    private void ignore(int position) {
    }
}
