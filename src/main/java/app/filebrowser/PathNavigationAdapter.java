/*
 * Backs the path bar, a row of icon, folder-title and divider entries held in one untyped list.
 * getItemViewType maps each entry to a view type, onCreateViewHolder inflates its layout and
 * onBindViewHolder fills it: titles open through PathTitleClickListener, icons through
 * PathClickListener, and dividers only show an image. The context captured on attach feeds those
 * listeners, so binding needs the adapter attached first.
 */
package app.filebrowser;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.pathNavigation.RecyclerViewPathNavigationDividerData;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.pathNavigation.RecyclerViewPathNavigationIconData;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.pathNavigation.RecyclerViewPathNavigationTitleData;

import views.ViewInflater;

import java.io.File;
import java.util.ArrayList;

public final class PathNavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list of the three path-bar data classes in display order; any other class has no row
     * type.
     */
    public ArrayList items;
    public Context context;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // PathClickListener casts this context to FilesViewActivityView, so the RecyclerView must
        // live in that activity.
        context = recyclerView.getContext();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof RecyclerViewPathNavigationTitleData) {
            return 0;
        }
        if (items.get(position) instanceof RecyclerViewPathNavigationIconData) {
            return 1;
        }
        if (items.get(position) instanceof RecyclerViewPathNavigationDividerData) {
            return 2;
        }
        // Unknown entries get -1, for which onCreateViewHolder returns null.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            // attachToRoot is false since RecyclerView attaches each row itself.
            View view = ViewInflater.inflate(parent, R.layout.item_list_manager_path_navigation_title, parent, false);
            viewHolder = new TitleViewHolder(view);
        }
        else if (viewType == 1) {
            View view = ViewInflater.inflate(parent, R.layout.item_list_manager_path_navigation_icon, parent, false);
            viewHolder = new IconViewHolder(view);
        } else if (viewType == 2) {
            View view = ViewInflater.inflate(parent, R.layout.item_list_manager_path_navigation_divider, parent, false);
            viewHolder = new DividerViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts below depend on the holder's type matching the entry now at this position.
        switch (holder.getItemViewType()) {
            case 0: {
                // The test is against the whole list, e.g. with five entries only position 4
                // counts as last, and it is bolded only if that entry is a title.
                boolean isLastItem = position + 1 == items.size();
                RecyclerViewPathNavigationTitleData titleItem = (RecyclerViewPathNavigationTitleData) items.get(position);
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                // The title field holds a path and only its last segment is shown, e.g.
                // /sdcard/Music shows Music.
                String title = new File(titleItem.title).getName();
                titleViewHolder.titleView.setText(title);
                // The listener gets the full entry plus the shortened name.
                titleViewHolder.container.setOnClickListener(new PathTitleClickListener(context, titleItem, title));
                // The last segment is the current folder.
                if (isLastItem) {
                    titleViewHolder.titleView.setTypeface(null, Typeface.BOLD);
                }
                else {
                    // The NORMAL branch resets a recycled holder that was bold when it last showed
                    // the final title.
                    titleViewHolder.titleView.setTypeface(null, Typeface.NORMAL);
                }
            }
            break;
            case 1: {
                RecyclerViewPathNavigationIconData iconItem = (RecyclerViewPathNavigationIconData) items.get(position);
                IconViewHolder iconViewHolder = (IconViewHolder) holder;
                iconViewHolder.iconView.setImageResource(iconItem.iconResId);
                // A new PathClickListener per bind keeps a recycled icon tied to the path it now
                // shows.
                iconViewHolder.container.setOnClickListener(new PathClickListener(context, iconItem));
            }
            break;
            case 2: {
                RecyclerViewPathNavigationDividerData dividerItem = (RecyclerViewPathNavigationDividerData) items.get(position);
                DividerViewHolder dividerViewHolder = (DividerViewHolder) holder;
                // Dividers get no click listener; only the image comes from the data.
                dividerViewHolder.nextIconView.setImageResource(dividerItem.iconResId);
            }
            break;
        }
    }

    /**
     * Title and icon layouts both use the id rv_path_navigation_btn for their clickable container.
     */
    public static final class TitleViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout container;
        public final AppCompatTextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.rv_path_navigation_btn);
            this.titleView = itemView.findViewById(R.id.rv_path_navigation_btn_title);
        }
    }

    public static final class IconViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout container;
        public final AppCompatImageView iconView;

        public IconViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.rv_path_navigation_btn);
            this.iconView = itemView.findViewById(R.id.rv_path_navigation_btn_icon);
        }
    }

    public static final class DividerViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView nextIconView;

        public DividerViewHolder(View itemView) {
            super(itemView);
            this.nextIconView = itemView.findViewById(R.id.rv_path_navigation_btn_next_icon);
        }
    }
}
