/*
 * Backs the file browser list, showing folders and files from one mixed items list as two row
 * types. getItemViewType maps each item to a type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills the row and attaches a FolderClickListener or
 * FileOpenClickListener. The context captured when the adapter is attached is shared by binding
 * and by those listeners, so rows can only be bound after attachment. allSelected is read on each
 * file bind, so a change to it shows only after rows rebind.
 */
package app.filebrowser;

import android.content.Context;
import android.os.Parcelable;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

import files.FileInfoUtils;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.files.RecyclerViewFilesOtherFileData;

import fileitems.FolderItem;

import views.ViewInflater;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

public final class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds FolderItem and RecyclerViewFilesOtherFileData entries in display order; it must be set
     * before the adapter is used, as getItemCount reads it directly.
     */
    public ArrayList<Parcelable> items;
    public Context context;
    // Every file row is selected (FilesViewClickListener's select all); folders never are.
    public boolean allSelected;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The RecyclerView's context is kept for string lookup and size formatting, and the click
        // listeners later cast it to FilesViewActivityView.
        context = recyclerView.getContext();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode, so equal items share an id and two different items can
        // collide.
        return items.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof FolderItem) {
            return 0;
        }
        if (items.get(position) instanceof RecyclerViewFilesOtherFileData) {
            return 1;
        }
        // Any other item class gives -1, for which onCreateViewHolder returns null.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            View view = ViewInflater.inflate(parent, R.layout.item_list_manager_file_folder, parent, false);
            viewHolder = new FolderViewHolder(view);
        }
        else if (viewType == 1) {
            View view = ViewInflater.inflate(parent, R.layout.item_list_manager_file_other_file, parent, false);
            viewHolder = new OtherFileViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts below rely on the holder's type matching getItemViewType for the item now at
        // this position.
        switch (holder.getItemViewType()) {
            case 0: {
                FolderItem folderItem = (FolderItem) items.get(position);
                FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
                folderViewHolder.titleView.setText(folderItem.name);
                folderViewHolder.subtitleView.setText(String.format(context.getString(R.string.manager_files), folderItem.itemCount));
                // A fresh listener per bind makes a recycled row open the folder it now shows.
                folderViewHolder.container.setOnClickListener(new FolderClickListener(context, folderItem));
                // Both alpha branches are needed since holders are reused; without the reset a
                // recycled row would stay half transparent.
                if (folderItem.dimmed) {
                    folderViewHolder.container.setAlpha(0.5f);
                }
                else {
                    folderViewHolder.container.setAlpha(1f);
                }
            }
            break;
            case 1: {
                RecyclerViewFilesOtherFileData fileItem = (RecyclerViewFilesOtherFileData) items.get(position);
                OtherFileViewHolder otherFileViewHolder = (OtherFileViewHolder) holder;
                // The pattern gives a two-digit day, short month name, two-digit year and 24-hour
                // time, in the device's locale and time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yy HH:mm", Locale.getDefault());
                sdf.setTimeZone(TimeZone.getDefault());
                String formattedModifiedTime = sdf.format(fileItem.lastModified);
                String formattedFileSize = Formatter.formatFileSize(context, fileItem.size);
                otherFileViewHolder.titleView.setText(FileInfoUtils.getFileName(new File(fileItem.path)));
                otherFileViewHolder.subtitleView.setText(formattedFileSize + ", " + formattedModifiedTime);
                otherFileViewHolder.iconExtView.setText(FileInfoUtils.getExtension(fileItem.path));
                otherFileViewHolder.container.setOnClickListener(new FileOpenClickListener(context, fileItem));
                // Activation follows allSelected for every file row, so one flag selects or clears
                // them all at once.
                otherFileViewHolder.container.setActivated(allSelected);
                if (fileItem.isDirectory) {
                    otherFileViewHolder.container.setAlpha(0.5f);
                }
                else {
                    otherFileViewHolder.container.setAlpha(1f);
                }
            }
            break;
        }
    }

    public static final class FolderViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout container;
        public final AppCompatTextView titleView;
        public final AppCompatTextView subtitleView;

        public FolderViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.rv_file_folder);
            this.titleView = itemView.findViewById(R.id.rv_file_folder_title);
            this.subtitleView = itemView.findViewById(R.id.rv_file_folder_subtitle);
        }
    }

    public static final class OtherFileViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout container;
        public final AppCompatTextView titleView;
        public final AppCompatTextView subtitleView;
        public final AppCompatTextView iconExtView;

        public OtherFileViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.rv_file_otherfile);
            this.titleView = itemView.findViewById(R.id.rv_file_otherfile_title);
            this.subtitleView = itemView.findViewById(R.id.rv_file_otherfile_subtitle);
            this.iconExtView = itemView.findViewById(R.id.rv_file_otherfile_icon_ext);
        }
    }
}
