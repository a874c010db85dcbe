/*
 * RecyclerView adapter that shows documents on the search screen as grid or list rows and filters
 * them by name. files is the list being shown and allFiles the unfiltered source. FileListFilter
 * copies allFiles from files on its first run and replaces files with each result. A row click
 * opens the matching entry of the activity's fileItems, while a long click or the menu icon asks
 * the listener to show a menu for that row. The listener's owner is cast to SearchFileActivity, so
 * row clicks work only on that screen.
 */
package app.search;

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
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.document.Document;
import app.util3.PremiumReporter;
import androidx.core.content.ContextCompat;
import files.FileInfoUtils;
import listeners.ItemClickListener;
import ui.dialog.BaseViewHolder;
import ui.dialog.ContextRecyclerAdapter;
import views.ViewInflater;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.search.SearchFileActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class FileListAdapter
        extends ContextRecyclerAdapter
        implements Filterable {

    /**
     * Receives row menu requests; while it is null, clicks on rows and on the menu icon do
     * nothing.
     */
    public ItemClickListener listener;

    /**
     * Documents currently bound to rows; null counts as an empty list.
     */
    public List<Document> files;

    /**
     * Unfiltered source for the filter; null until the first filter run copies the reference from
     * files.
     */
    public List<Document> allFiles;

    /**
     * 0 selects the grid row layout and 1 the list row layout.
     */
    public int viewMode;

    public FileListAdapter() {
        super(null);
        // not usable without a context
        throw null;
    }

    /**
     * The context resolves strings and colors while binding, and the filter casts it to
     * SearchFileActivity.
     */
    public FileListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        List<Document> files = this.files;
        if (files == null) return 0;
        return files.size();
    }

    @Override
    public Filter getFilter() {
        return new FileListFilter(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = null;

        final int viewMode = this.viewMode;
        if (viewMode == 0) {
            v = ViewInflater.inflate(viewGroup, R.layout.item_list_file_grid, viewGroup, false);
        } else if (viewMode == 1) {
            v = ViewInflater.inflate(viewGroup, R.layout.item_list_file_new, viewGroup, false);
        }

        return new FileViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder fileholder = (FileViewHolder) holder;
        FileListAdapter outerAdapter = fileholder.outerAdapter();

        List<Document> documents = outerAdapter.files;
        Context context  = outerAdapter.context;

        Document fileInfo = documents.get(position);
        // Dates use the device's locale and time zone: two-digit day, short month name, two-digit
        // year, then 24-hour hours and minutes.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yy HH:mm", Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getDefault());

        String date;
        // An edit time of 0 means none is known, so the unknown-date string is shown instead of
        // the epoch.
        if(fileInfo.editTime == 0){
            date = context.getString(R.string.date_unknown);
        } else {
            date = dateFormat.format(fileInfo.editTime);
        }

        // Formatter turns the byte count into a short, locale-aware size string with a unit.
        String size = Formatter.formatFileSize(context, fileInfo.size);

        fileholder.titleView.setText(fileInfo.name);
        fileholder.sizeView.setText(size);
        fileholder.dateView.setText(date);
        fileholder.extView.setText(FileInfoUtils.getExtension(fileInfo.path));

        try {
            // A colorRes of 0 keeps the more icon's default tint; if the lookup throws, the tint
            // stays unchanged.
            if(fileInfo.colorRes != 0){
                ColorStateList colorStateList = ContextCompat.getColorStateList(context, fileInfo.colorRes);
                fileholder.moreView.setImageTintList(colorStateList);
            }
        } catch (Exception e){
            e.getMessage();
        }
        fileholder.iconView.setImageResource(fileInfo.iconRes);
    }

    public final class FileViewHolder extends BaseViewHolder {
        public final AppCompatTextView dateView;
        public final AppCompatTextView extView;
        public final AppCompatImageView iconView;
        public final AppCompatImageView moreView;
        public final AppCompatTextView sizeView;
        public final AppCompatTextView titleView;

        /**
         * Gives the anonymous listeners below access to the adapter that created this holder.
         */
        final FileListAdapter outerAdapter() {
            return FileListAdapter.this;
        }

        public FileViewHolder(View v) {
            super(v);
            LinearLayout linearLayout = (LinearLayout)v.findViewById(R.id.rv_file_otherfile);
            this.titleView = v.findViewById(R.id.rv_file_otherfile_title);
            this.sizeView = v.findViewById(R.id.file_size);
            this.dateView = v.findViewById(R.id.rv_file_otherfile_subtitle);
            this.extView = v.findViewById(R.id.rv_file_otherfile_icon_ext);
            this.iconView = v.findViewById(R.id.mImgContent);
            this.moreView = v.findViewById(R.id.mImgMore);
            View menuView = (RelativeLayout) v.findViewById(R.id.mViewMenu);
            v.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    FileViewHolder outerHolder = FileViewHolder.this;
                    FileListAdapter outerAdapter = outerHolder.outerAdapter();
                    if (outerAdapter.listener != null) {
                        // getLayoutPosition indexes the adapter's files, which may be filtered, so
                        // the document is looked up again in the activity's full list.
                        Document document = outerAdapter.files.get(outerHolder.getLayoutPosition());
                        SearchFileActivity activity = (SearchFileActivity) outerAdapter.listener.owner;
                        SearchView searchView = activity.searchView;
                        ArrayList<Document> documents = activity.fileItems;
                        if (searchView != null && !activity.searchView.getQuery().toString().equals("")) {
                            activity.searchView.setQuery("", false);
                            activity.searchView.clearFocus();
                            activity.searchView.setIconified(true);
                            activity.invalidateOptionsMenu();
                        }

                        // Opens the first entry of fileItems that equals the clicked document, by
                        // its index there; if none matches, nothing opens.
                        for (Document doc : documents) {
                            if (!doc.equals(document)) continue;
                            int index = documents.indexOf(doc);
                            PremiumReporter.showInterstitialOnNextActivity(activity);
                            SearchFileActivity.openFile(activity, index);
                            return;
                        }
                    }
                }
            });
            v.setOnLongClickListener(new View.OnLongClickListener() {
                public final boolean onLongClick(View v) {
                    FileViewHolder outerHolder = FileViewHolder.this;
                    FileListAdapter outerAdapter = outerHolder.outerAdapter();
                    if (outerAdapter.listener != null) {
                        // Returns true even without a listener, so the long click is consumed and
                        // no click follows.
                        outerAdapter.listener.showMenu(outerAdapter.files.get(outerHolder.getLayoutPosition()), outerHolder.moreView);
                    }
                    return true;
                }
            });
            // Tapping the menu area shows the same row menu as a long click, anchored on the more
            // icon.
            menuView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    FileViewHolder outerHolder = FileViewHolder.this;
                    FileListAdapter outerAdapter = outerHolder.outerAdapter();
                    if (outerAdapter.listener != null) {
                        outerAdapter.listener.showMenu(outerAdapter.files.get(outerHolder.getLayoutPosition()), outerHolder.moreView);
                    }
                }
            });
        }
    }
}
