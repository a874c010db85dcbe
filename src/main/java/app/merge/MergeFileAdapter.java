/*
 * Shows the merge screen's PDF list with a checkbox per row and filtering by name. Rows are read
 * from items, which FileFilter replaces with its matches; allItems keeps the full list once
 * filtering has run. Selection is stored on each Document's isSelected flag. The checkbox writes
 * that flag directly. A row tap goes through mergeHost, whose target is the MergePDFActivity, and
 * flips the flag on the matching entry of the activity's filteredItems before refreshing the
 * activity's adapter.
 */
package app.merge;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import files.FileInfoUtils;
import views.ViewInflater;
import ui.dialog.BaseViewHolder;
import ui.dialog.ContextRecyclerAdapter;

import app.document.Document;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.merge.MergePDFActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class MergeFileAdapter extends ContextRecyclerAdapter implements Filterable {
    /**
     * Full list captured by FileFilter on its first run; null until then.
     */
    public List<Document> allItems;
    /**
     * Rows currently shown; getItemCount reports 0 while this is null.
     */
    public List<Document> items;
    /**
     * Row taps do nothing while this is null; when set, its target must be the MergePDFActivity,
     * because the tap handler casts it.
     */
    public CategoryClickHandler mergeHost;

    // Not usable without a context; always fails
    public MergeFileAdapter() {
        super(null);
        throw null;
    }

    public MergeFileAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemCount() {
        List<Document> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final Filter getFilter() {
        // A new filter is made on each call, and every one reads and writes this adapter's lists.
        return new FileFilter(this);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder viewHolder = (FileViewHolder) holder;
        // getOuterAdapter returns this adapter, so these are this adapter's own items and context.
        MergeFileAdapter adapter = viewHolder.getOuterAdapter();
        List<Document> list = adapter.items;
        Context context = adapter.context;
        Document document = list.get(position);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yy HH:mm", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        long editTime = document.editTime;
        // An edit time of 0 shows the unknown-date text instead of the epoch start. Any other
        // value renders as day, short month, two-digit year and 24-hour time in the device's time
        // zone.
        String dateText = editTime == 0 ? context.getString(R.string.date_unknown) : simpleDateFormat.format(Long.valueOf(editTime));
        String sizeText = Formatter.formatFileSize(context, document.size);
        viewHolder.title.setText(FileInfoUtils.getFileName(new File(document.path)));
        viewHolder.sizeView.setText(sizeText);
        viewHolder.subtitle.setText(dateText);
        viewHolder.extView.setText(FileInfoUtils.getExtension(document.path));
        viewHolder.icon.setImageResource(document.iconRes);
        // setChecked can fire the checkbox listener installed in the holder, which writes the
        // value back to the document at the row's layout position.
        viewHolder.checkBox.setChecked(document.isSelected);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        View view = ViewInflater.inflate(group, R.layout.item_list_file_merge, group, false);
        return new FileViewHolder(view);
    }


    public final class FileViewHolder extends BaseViewHolder {
        public final AppCompatCheckBox checkBox;
        public final AppCompatImageView icon;
        public final AppCompatTextView sizeView;
        public final AppCompatTextView subtitle;
        public final AppCompatTextView extView;
        public final AppCompatTextView title;

        public FileViewHolder(View view) {
            super(view);
            LinearLayout layout = view.findViewById(R.id.rv_file_otherfile);
            this.title = view.findViewById(R.id.rv_file_otherfile_title);
            this.sizeView = view.findViewById(R.id.file_size);
            this.subtitle = view.findViewById(R.id.rv_file_otherfile_subtitle);
            this.extView = view.findViewById(R.id.rv_file_otherfile_icon_ext);
            this.icon = view.findViewById(R.id.mImgContent);
            RelativeLayout mViewMenu = view.findViewById(R.id.mViewMenu);
            this.checkBox = view.findViewById(R.id.mCheckBox);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MergeFileAdapter adapter = getOuterAdapter();
                    CategoryClickHandler categoryClickHandler = adapter.mergeHost;
                    if (categoryClickHandler != null) {
                        // The clicked document is taken from items by its layout position, then
                        // matched by equals against the activity's filteredItems, because the
                        // toggle is stored on the activity's entries.
                        Document clicked = adapter.items.get(FileViewHolder.this.getLayoutPosition());
                        MergePDFActivity mergePDFActivity = (MergePDFActivity) categoryClickHandler.target;
                        Iterator it = mergePDFActivity.filteredItems.iterator();
                        while (it.hasNext()) {
                            Document document = (Document) it.next();
                            if (document.equals(clicked)) {
                                // The new flag is the opposite of the clicked document's flag, so
                                // tapping an unselected row selects its match. Both branches
                                // return afterwards, so only the first equal entry changes.
                                document.isSelected = !clicked.isSelected;
                                RecyclerView.Adapter listAdapter = mergePDFActivity.adapter;
                                if (listAdapter != null) {
                                    listAdapter.notifyDataSetChanged();
                                    return;
                                }
                                return;
                            }
                        }
                    }
                }
            });
            this.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Uses the layout position at the moment of the change to pick which document
                    // in items receives the new state.
                    int layoutPosition = FileViewHolder.this.getLayoutPosition();
                    MergeFileAdapter adapter = getOuterAdapter();
                    adapter.items.get(layoutPosition).isSelected = isChecked;
                }
            });
        }

        /**
         * Gives the listeners inside the holder access to the enclosing adapter's lists and host.
         */
        final MergeFileAdapter getOuterAdapter() {
            return MergeFileAdapter.this;
        }
    }
}
