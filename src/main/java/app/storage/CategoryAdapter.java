/*
 * Shows file categories in a RecyclerView. Items of type RecyclerViewCategoriesMainData become
 * view type 0 and bind to a cell with an icon, a title with a count, and a progress bar;
 * onCreateViewHolder returns null for any other item. The owning fragment sets items and listener,
 * and the context is captured when the adapter attaches to its RecyclerView. Clicks go through
 * CategoryClickListener, which reaches back through the holder to this adapter for the listener
 * and context.
 */
package app.storage;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

import app.document.RecyclerViewCategoriesMainData;
import views.ViewInflater;

import java.util.ArrayList;
import java.util.Locale;

/** RecyclerView adapter showing file categories (PDF, Word, Excel, etc.) */
public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<Parcelable> items;
    public FragmentHolder listener;

    @Override
    public final int getItemViewType(int position) {
        // Any other item gets -1, for which onCreateViewHolder returns null, so the list should
        // hold only category data.
        return (items.get(position) instanceof RecyclerViewCategoriesMainData) ? 0 : -1;
    }

    @Override
    public final long getItemId(int position) {
        // Items with equal hash codes get the same id.
        return items.get(position).hashCode();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView rv) {
        super.onAttachedToRecyclerView(rv);
        // Stays null until the adapter is attached; CategoryClickListener uses it for its "please
        // wait" toast.
        context = rv.getContext();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() != 0) return;
        RecyclerViewCategoriesMainData data = (RecyclerViewCategoriesMainData) items.get(position);
        CategoryViewHolder h = (CategoryViewHolder) holder;

        h.icon.setImageResource(data.iconRes);
        // For example, a title "PDF" with a list of 3 entries shows "PDF (3)"; a null list shows
        // "(0)".
        h.title.setText(String.format(Locale.getDefault(),
                "%s (%s)", data.title,
                data.list == null ? "0" : data.list.size()));
        // Title and progress bar never show together: an unloaded item shows only the spinner, a
        // loaded one only the title, and type 8 hides both.
        h.title.setVisibility(data.type != 8 && data.isLoaded ? View.VISIBLE : View.GONE);
        h.progress.setVisibility(data.isLoaded || data.type == 8 ? View.GONE : View.VISIBLE);
        // A new listener is made on each bind; it reads the holder's position at click time, not
        // at bind time.
        h.root.setOnClickListener(new CategoryClickListener(h));
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Click listeners use this reference to reach the adapter's context and listener.
         */
        final CategoryAdapter adapter;

        public final ConstraintLayout root;
        public final AppCompatImageView icon;
        public final AppCompatTextView title;
        public final ProgressBar progress;

        public CategoryViewHolder(View view) {
            super(view);
            adapter = CategoryAdapter.this;
            root = view.findViewById(R.id.rv_categories_btn);
            icon = view.findViewById(R.id.rv_categories_btn_icon);
            title = view.findViewById(R.id.mTvTotal);
            progress = view.findViewById(R.id.mProgressBar);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new CategoryViewHolder(ViewInflater.inflate(parent, R.layout.item_list_categories_files, parent, false));
        }
        // Unknown view types get no holder.
        return null;
    }

}
