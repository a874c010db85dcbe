/*
 * Opens the file list for a tapped category cell. The click is ignored when the adapter has no
 * listener, and a "please wait" toast is shown while the cell's progress bar is visible. Otherwise
 * it looks up the item at the holder's position in the fragment's categoryItems, asks
 * PremiumReporter to show an interstitial on the next activity, and starts ListFileActivity with
 * the item as the "CATEGORY_DATA" extra.
 */
package app.storage;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.list.ListFileActivity;

import app.document.RecyclerViewCategoriesMainData;
import app.util3.PremiumReporter;

/** Launches ListFileActivity for the selected category */
public final class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter.CategoryViewHolder holder;

    public CategoryClickListener(CategoryAdapter.CategoryViewHolder h) {
        holder = h;
    }

    @Override
    public final void onClick(View v) {
        CategoryAdapter.CategoryViewHolder h = holder;
        CategoryAdapter a = h.adapter;
        if (a.listener == null) return;

        // A visible progress bar means the category has not loaded yet (see
        // CategoryAdapter.onBindViewHolder).
        if (h.progress.getVisibility() == View.VISIBLE) {
            Toast.makeText(a.context,
                    a.context.getString(R.string.dialog_please_wait), Toast.LENGTH_SHORT).show();
            return;
        }

        FragmentHolder lh = a.listener;
        // The fragment passes categoryItems itself to the adapter, so the layout position indexes
        // the same list the cell was bound from.
        int pos = h.getLayoutPosition();
        CategoryFragment fragment = lh.fragment;
        Parcelable item = fragment.categoryItems.get(pos);
        if (!(item instanceof RecyclerViewCategoriesMainData)) return;
        // The activity is null once the fragment is detached, so nothing is launched.
        if (fragment.getActivity() == null) return;

        PremiumReporter.showInterstitialOnNextActivity(fragment.requireActivity());
        Intent i = new Intent(fragment.getActivity(), ListFileActivity.class);
        i.putExtra("CATEGORY_DATA", item);
        fragment.getActivity().startActivity(i);
    }
}
