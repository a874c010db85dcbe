/*
 * Turns the category's files into Document entries, merges them into the activity's shared files
 * list and wires the RecyclerView to show them. Each file becomes a Document with its name, path,
 * size and last-modified time. New entries are first sorted by name ignoring case, then appended,
 * and the whole list is sorted again with Document.nameComparator. Both layout managers are built
 * so the activity can switch modes later, and isGridView picks which one is used now. The code
 * touches views, so it belongs on the main thread.
 */
package app.filelist;

import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.document.Document;
import app.document.RecyclerViewCategoriesMainData;

import files.FileInfoUtils;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.list.FileListAdapter;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.list.ListFileActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.list.ListFileItemListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FileListLoader implements Runnable {
    public final ListFileActivity activity;

    public FileListLoader(ListFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final ArrayList<Document> files = activity.files;
        final RecyclerViewCategoriesMainData category = this.activity.category;

        final ArrayList<Document> listFiles = new ArrayList<>();
        // A null or empty category list adds nothing, but the sort, the layout managers and the
        // adapter are still rebuilt over the existing files.
        List<File> origin = category.list;
        if (origin != null && !origin.isEmpty()) {
            for (File file : category.list) {
                final String name = FileInfoUtils.getFileName(file);
                // Type, color and icon come from the category, so every document in one run shares
                // them. The favourite and selected flags stay null.
                final Document document = new Document(0);
                document.type = category.type;
                document.name = name;
                document.path = file.getPath();
                document.size = file.length();
                document.editTime = file.lastModified();
                document.isFavorite = null;
                document.isSelected = null;
                document.colorRes = category.colorRes;
                document.iconRes = category.iconRes;
                listFiles.add(document);
            }
        }

        if (!listFiles.isEmpty()) {
            // This pre-sort uses FileNameComparator on the new entries only; the later sort over
            // all files decides the final order.
            Collections.sort(listFiles, new FileNameComparator());
        }

        // Appends rather than replaces, so existing entries stay; running this twice on the same
        // list adds each file a second time.
        files.addAll(listFiles);
        Collections.sort(files, Document.nameComparator);

        this.activity.listLayoutManager = new LinearLayoutManager(activity);
        this.activity.listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The grid shows three items per row.
        this.activity.gridLayoutManager = new GridLayoutManager(activity, 3);

        this.activity.recyclerView.setHasFixedSize(true);
        this.activity.recyclerView.setLayoutManager(
                this.activity.isGridView ? this.activity.gridLayoutManager : this.activity.listLayoutManager);

        // The adapter is built over the activity's files list, and it gets the current view mode
        // plus an item listener bound to this activity.
        this.activity.adapter = new FileListAdapter(activity,
                files,
                this.activity.isGridView,
                new ListFileItemListener(activity));

        this.activity.recyclerView.setAdapter(this.activity.adapter);

        if (this.activity.recyclerView.getLayoutManager() != null) {
            // Scrolls back to the first item after every load.
            this.activity.recyclerView.getLayoutManager().scrollToPosition(0);
        }

        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(this.activity.recyclerView.getContext(), R.anim.recyclerview_show_layout);

        this.activity.recyclerView.setLayoutAnimation(controller);
    }
}
