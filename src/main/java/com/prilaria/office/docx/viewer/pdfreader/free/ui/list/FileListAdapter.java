/*
 * Shows Document rows in a RecyclerView, using either a grid or a list item layout, and supports
 * filtering by name. The rows come from items. getFilter hands out a FileListFilter, which saves
 * items into allItems on its first pass and then replaces items with each result. Binding fills
 * the text views and the menu tint, then posts a FileIconUpdater to set the icon. Clicks, the menu
 * view and long presses look up the tapped row's Document in the current items by layout position
 * and pass it to the listener.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import ui.dialog.BaseViewHolder;
import ui.dialog.ContextRecyclerAdapter;
import files.FileInfoUtils;
import app.document.Document;
import views.ViewInflater;

public final class FileListAdapter extends ContextRecyclerAdapter implements Filterable {
    /**
     * May be null. Each click handler checks it before calling.
     */
    public final FileItemListener listener;
    /**
     * The list on screen, which the filter replaces with its results. A null list counts as zero
     * rows.
     */
    public List<Document> items;
    // Unfiltered list, captured on the first filter pass
    public List<Document> allItems;
    // 0: grid layout, 1: list layout
    public int layoutMode;

    /**
     * isGrid true selects the grid layout (0) and false the list layout (1); items is kept by
     * reference.
     */
    public FileListAdapter(Context context, ArrayList items, boolean isGrid, FileItemListener listener) {
        super(context);
        this.layoutMode = isGrid ? 0 : 1;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        List<Document> list = this.items;
        return list == null ? 0 : list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder vh = (FileViewHolder) holder;
        // Indexes the current items, which may be a filtered list, so positions match what is
        // shown.
        Document item = vh.getAdapter().items.get(position);

        Context context = vh.getAdapter().context;
        // The pattern gives a two-digit day, abbreviated month, two-digit year and 24-hour time,
        // in the device's locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yy HH:mm", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getDefault());
        String date;
        // An editTime of zero is shown as the unknown-date string instead of being formatted as
        // the epoch start.
        if (item.editTime == 0) {
            date = context.getString(R.string.date_unknown);
        } else {
            // format(Object) accepts a Number and reads it as milliseconds since the epoch.
            date = sdf.format(item.editTime);
        }
        // Turns the byte count into a short human-readable size with units.
        String size = Formatter.formatFileSize(context, item.size);

        vh.titleView.setText(item.name);
        vh.sizeView.setText(size);
        vh.subtitleView.setText(date);
        // The extension label comes from the file path, not from the display name.
        vh.extView.setText(FileInfoUtils.getExtension(item.path));

        try {
            int colorRes = item.colorRes;
            // Zero means no tint resource, so a recycled holder keeps whatever tint moreView had
            // before.
            if (colorRes != 0) {
                ColorStateList tint = ContextCompat.getColorStateList(context, colorRes);
                vh.moreView.setImageTintList(tint);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        // post queues the icon update on the UI thread, so it runs after this bind returns.
        vh.iconView.post(new FileIconUpdater(vh, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Both layouts are bound by the same holder class, so each must contain every view id the
        // holder looks up, including mViewMenu.
        if (this.layoutMode == 0) {
            view = ViewInflater.inflate(parent, R.layout.item_list_file_grid, parent, false);
        } else if (this.layoutMode == 1) {
            view = ViewInflater.inflate(parent, R.layout.item_list_file_new, parent, false);
        }
        return new FileViewHolder(view);
    }

    @Override
    public final Filter getFilter() {
        // Each call builds a new filter, but the saved unfiltered list lives in the adapter's
        // allItems, so all filter instances share it.
        return new FileListFilter(this);
    }

    /**
     * Item taps go to onItemClick. Menu taps and long presses go to onItemMenu, which receives
     * moreView as the anchor view.
     */
    public interface FileItemListener extends ContextRecyclerAdapter.OnItemClickListener {
        void onItemClick(Document item);

        void onItemMenu(Document item, View view);
    }

    public final class FileViewHolder extends BaseViewHolder {
        public final AppCompatTextView titleView;
        public final AppCompatTextView sizeView;
        public final AppCompatTextView subtitleView;
        public final AppCompatTextView extView;
        public final AppCompatImageView iconView;
        public final AppCompatImageView moreView;

        public FileViewHolder(View itemView) {
            super(itemView);

            LinearLayout contentView = itemView.findViewById(R.id.rv_file_otherfile);
            titleView = itemView.findViewById(R.id.rv_file_otherfile_title);
            sizeView = itemView.findViewById(R.id.file_size);
            subtitleView = itemView.findViewById(R.id.rv_file_otherfile_subtitle);
            extView = itemView.findViewById(R.id.rv_file_otherfile_icon_ext);
            iconView = itemView.findViewById(R.id.mImgContent);
            moreView = itemView.findViewById(R.id.mImgMore);
            // A click listener is set on this view without a null check, so both item layouts must
            // provide it.
            RelativeLayout menuView = itemView.findViewById(R.id.mViewMenu);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FileListAdapter adapter = getAdapter();
                    FileItemListener listener = adapter.listener;
                    if (listener != null) {
                        // getLayoutPosition indexes the current items, so after filtering the tap
                        // maps to the filtered entry.
                        listener.onItemClick(adapter.items.get(getLayoutPosition()));
                    }
                }
            });
            menuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FileListAdapter adapter = getAdapter();
                    FileItemListener listener = adapter.listener;
                    if (listener != null) {
                        // The listener receives moreView rather than the menu container that was
                        // tapped.
                        listener.onItemMenu(adapter.items.get(getLayoutPosition()), moreView);
                    }
                }
            });
            // Returning true consumes the long press, so no ordinary click follows it.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    FileListAdapter adapter = getAdapter();
                    FileItemListener listener = adapter.listener;
                    if (listener != null) {
                        listener.onItemMenu(adapter.items.get(getLayoutPosition()), moreView);
                    }
                    return true;
                }
            });
        }

        /**
         * Gives the inner holder's listeners access to the enclosing adapter's items, listener and
         * context.
         */
        final FileListAdapter getAdapter() {
            return FileListAdapter.this;
        }
    }
}
