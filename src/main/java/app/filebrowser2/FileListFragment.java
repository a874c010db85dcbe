/*
 * Lists the document files found by a background scan of device storage and routes per-file
 * actions to helper listeners. setupData builds both layout managers, the adapter over files and
 * the pull-to-refresh hook, then calls loadFiles. loadFiles starts a FileScanTask, which reports
 * back through ScanResultListener. The files list is the shared state: the scan replaces its
 * contents, DeleteFileTask removes entries and RenameListener edits them in place, each followed
 * by an adapter refresh. openFile and sendUpdateBroadcast are static so those listeners can call
 * them with the fragment.
 */
package app.filebrowser2;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.document.Document;
import app.document.UpdateDocument;
import prefs.AppPreferences;
import app.task2.FileScanTask;
import app.ui.binding.FragmentAllFileBinding;
import app.util3.FileRenamer;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.pdf.DocumentActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.excel.ExcelViewActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.html.HtmlActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.list.FileListAdapter;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.powerpoint.PowerPointViewActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.word.WordViewActivity;

import java.io.File;
import java.util.ArrayList;

import ui.dialog.BaseFragment;

/**
 * Displays all document files found on the device storage and handles
 * the per-file actions (open, share, rename, delete, details).
 */
public class FileListFragment extends BaseFragment<FragmentAllFileBinding> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Documents on screen, in list order; the menu, rename and delete listeners keep indices into
     * it, and the scan clears and refills it instead of replacing the object.
     */
    public final ArrayList<Document> files = new ArrayList<>();
    public FileListAdapter adapter;

    /**
     * True when the HORIZONTAL_SCROLL preference selects the three-column grid; false selects the
     * vertical list.
     */
    public boolean horizontal;
    public LinearLayoutManager linearLayoutManager;
    public GridLayoutManager gridLayoutManager;

    public RecyclerView recyclerView;
    public ConstraintLayout noDataView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Latest scan started by loadFiles; onDestroyView cancels it if it is still running.
     */
    public FileScanTask scanTask;

    @Override
    public void onRefresh() {
        loadFiles();
    }

    /**
     * Picks a viewer from the entry's type code. Code 0 gets DocumentActivity with a file Uri and
     * the Document itself. Codes 1 and 5 get WordViewActivity, 4 PowerPointViewActivity, 3
     * ExcelViewActivity and 6 HtmlActivity, each by path extra. Text files, which the scan marks
     * 5, therefore open in WordViewActivity. Any other code opens nothing, and a missing context
     * returns at once.
     */
    public static void openFile(FileListFragment fragment, int position) {
        if (fragment.getContext() == null) {
            return;
        }
        Document fileItem = fragment.files.get(position);
        switch (fileItem.type) {
            case 0:
                Intent intentPdf = new Intent(fragment.getContext(), DocumentActivity.class);
                intentPdf.setAction(Intent.ACTION_VIEW);
                intentPdf.setData(Uri.fromFile(new File(fileItem.path)));
                intentPdf.putExtra("DOCUMENT_DATA", fileItem);
                fragment.startActivity(intentPdf);
                break;
            case 1:
            case 5:
                Intent intentWord = new Intent();
                intentWord.setClass(fragment.getContext(), WordViewActivity.class);
                intentWord.putExtra("PATH_DOCUMENT", fileItem.path);
                fragment.startActivity(intentWord);
                break;
            case 4:
                Intent intentPPT = new Intent();
                intentPPT.setClass(fragment.getContext(), PowerPointViewActivity.class);
                intentPPT.putExtra("PATH_DOCUMENT", fileItem.path);
                fragment.startActivity(intentPPT);

                break;
            case 3:
                Intent intentExcel = new Intent();
                intentExcel.setClass(fragment.getContext(), ExcelViewActivity.class);
                intentExcel.putExtra("PATH_DOCUMENT", fileItem.path);
                fragment.startActivity(intentExcel);
                break;
            case 6:
                Intent intentHTML = new Intent();
                intentHTML.setClass(fragment.getContext(), HtmlActivity.class);
                intentHTML.putExtra("PATH_DOCUMENT", fileItem.path);
                fragment.startActivity(intentHTML);
                break;
            default:
                break;
        }
    }

    /**
     * setPackage limits delivery of ACTION_UPDATE_DOCUMENT to this app's own package; with no
     * attached activity nothing is sent.
     */
    public static void sendUpdateBroadcast(FileListFragment fragment, UpdateDocument updateDocument) {
        Intent intent = new Intent();
        intent.setAction("ACTION_UPDATE_DOCUMENT");
        intent.putExtra("EXTRA_UPDATE_DATA", updateDocument);
        if (fragment.getActivity() != null) {
            intent.setPackage(fragment.getActivity().getPackageName());
            fragment.getActivity().sendBroadcast(intent);
        }
    }

    @Override
    public ViewBinding createBinding() {
        return FragmentAllFileBinding.inflate(getLayoutInflater());
    }

    /**
     * Caches the binding's views; setupData and the listeners read these fields, so this must run
     * before them.
     */
    @Override
    public void setupViews() {
        recyclerView = binding.recyclerView;
        noDataView = binding.noDataView;
        swipeRefresh = binding.swipeRefresh;
    }

    @Override
    public void setupData() {

        // Both managers are kept so onResume can switch between them without rebuilding; the grid
        // has three columns.
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        final AppPreferences preferences = AppPreferences.getInstance(getActivity());
        boolean isHorizontal = preferences.preferences.getBoolean("HORIZONTAL_SCROLL", false);
        this.horizontal = isHorizontal;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(horizontal ? gridLayoutManager : linearLayoutManager);

        // The adapter's layout flag comes from the same preference read, so the item layout and
        // the manager start out matching.
        adapter = new FileListAdapter(getContext(), files, horizontal, new FileListListener(this));
        recyclerView.setAdapter(adapter);

        if (recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().scrollToPosition(0);
        }
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), R.anim.recyclerview_show_layout);
        recyclerView.setLayoutAnimation(animation);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        swipeRefresh.setOnRefreshListener(this);

        loadFiles();
    }

    public void loadFiles() {
        if (getContext() == null) {
            return;
        }

        // The primary external storage root plus any further storage paths from FileRenamer are
        // handed to the scan.
        File extRootPath = new File(Environment.getExternalStorageDirectory().toString());
        String[] otherStoragePaths = FileRenamer.getStoragePaths(requireContext());

        // Each call replaces scanTask with a fresh task; a new AsyncTask is still PENDING, so the
        // status check passes and execute runs.
        scanTask = new FileScanTask(extRootPath, otherStoragePaths, new ScanResultListener(this));
        if (scanTask.getStatus() != AsyncTask.Status.RUNNING) {
            scanTask.execute();
        }
    }

    @Override
    public void onDestroyView() {
        // A running scan is cancelled with interruption before the view is torn down, since its
        // listener writes to recyclerView, noDataView and swipeRefresh.
        if (scanTask != null && scanTask.getStatus() == AsyncTask.Status.RUNNING) {
            scanTask.cancel(true);
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is relaid out while the list is empty or no adapter is set; the preference is
        // read again on a later resume.
        if (files.isEmpty() || recyclerView.getAdapter() == null) {
            return;
        }

        final AppPreferences preferences = AppPreferences.getInstance(getActivity());
        boolean newHorizontal = preferences.preferences.getBoolean("HORIZONTAL_SCROLL", false);
        // Only a changed preference triggers the switch. For example, a stored false with the
        // preference now true gives horizontal true, layoutMode 0 and the three-column grid.
        if (newHorizontal == this.horizontal) {
            return;
        }
        this.horizontal = newHorizontal;
        // layout mode: 1 for the list layout, 0 for the grid layout
        adapter.layoutMode = horizontal ? 0 : 1;
        adapter.notifyDataSetChanged();
        // Reattaching the adapter after swapping managers makes RecyclerView rebind its item views
        // for the new layout.
        recyclerView.setLayoutManager(horizontal ? gridLayoutManager : linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }
}
