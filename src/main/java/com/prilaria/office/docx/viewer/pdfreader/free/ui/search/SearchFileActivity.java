/*
 * Shows every supported document found by a background scan of device storage, as a list or a
 * three-column grid. The user can filter it by name, re-sort it and open an item in the viewer for
 * its type. loadData builds the adapter over the shared fileItems list and starts a FileScanTask.
 * SearchResultListener fills that list, and FileRenameListener and sortFiles change it in place,
 * each calling notifyDataSetChanged afterwards. sortMode and isGridView hold the current sort and
 * layout, and they are read back when the sort popup and the options menu are built.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.document.Document;
import app.document.UpdateDocument;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.pdf.DocumentActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.excel.ExcelViewActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.html.HtmlActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.powerpoint.PowerPointViewActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.word.WordViewActivity;

import views.ViewFinder;

import listeners.ItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.search.FileListAdapter;

import app.task2.FileScanTask;

import prefs.AppPreferences;

import app.util3.FileRenamer;
import app.util3.PremiumReporter;
import app.util3.ToolbarHelper;

import ui.dialog.BaseViewBindingActivity;

import app.ui.binding.ActivitySearchFileBinding;
import app.ui.binding.ToolbarBinding;

public class SearchFileActivity
        extends BaseViewBindingActivity<ActivitySearchFileBinding>
        implements SearchView.OnQueryTextListener{
    /**
     * Position used to scroll the list back to its first item.
     */
    public static final int ZERO = 0;
    /**
     * Shared with the adapter as its files list and with the listeners in this package. Entries
     * are mutated and reordered in place rather than the list being replaced.
     */
    public final ArrayList<Document> fileItems = new ArrayList<>();
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public RelativeLayout noDataView;
    public SearchView searchView;
    public FileListAdapter adapter;
    public LinearLayoutManager listLayoutManager;
    public GridLayoutManager gridLayoutManager;
    /**
     * True for the three-column grid and false for the vertical list. Its starting value comes
     * from the HORIZONTAL_SCROLL preference.
     */
    public boolean isGridView;
    // 9 = type, 10 = name, 12 = time, 14 = size
    public int sortMode = 9;
    /**
     * Kept so that onDestroy can cancel it while it is still running.
     */
    public FileScanTask scanTask;

    @NonNull
    @Override
    public ActivitySearchFileBinding createBinding() {
        // Each required view is looked up in turn, and missingId is set to the id about to be
        // checked before each lookup, so a failed lookup leaves that id in place. For example, if
        // mRecyclerView is absent, missingId is mRecyclerView when the nested checks fall through
        // to the exception. mTvNoData and rv_categories_btn_icon are only checked for presence and
        // are not passed to the binding.
        View root = getLayoutInflater().inflate(R.layout.activity_search_file, null, false);
        int missingId = R.id.mProgressBar;
        ProgressBar progress = (ProgressBar) ViewFinder.findChildViewById(R.id.mProgressBar, root);
        if (progress != null) {
            missingId = R.id.mRecyclerView;
            RecyclerView recycler = (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerView, root);
            if (recycler != null) {
                missingId = R.id.mTvNoData;
                if ((AppCompatTextView) ViewFinder.findChildViewById(R.id.mTvNoData, root) != null) {
                    missingId = R.id.mViewNoData;
                    RelativeLayout noData = (RelativeLayout) ViewFinder.findChildViewById(R.id.mViewNoData, root);
                    if (noData != null) {
                        missingId = R.id.mViewTemple;
                        View temple = ViewFinder.findChildViewById(R.id.mViewTemple, root);
                        if (temple != null) {
                            missingId = R.id.mViewToolbar;
                            View toolbarView = ViewFinder.findChildViewById(R.id.mViewToolbar, root);
                            if (toolbarView != null) {
                                Toolbar toolbarRoot = (Toolbar) toolbarView;
                                // The toolbar view serves as both the root and the toolbar of its
                                // binding.
                                ToolbarBinding toolbarBinding = new ToolbarBinding(toolbarRoot, toolbarRoot);
                                missingId = R.id.rv_categories_btn_icon;
                                if ((AppCompatImageView) ViewFinder.findChildViewById(R.id.rv_categories_btn_icon, root) != null) {
                                    return new ActivitySearchFileBinding((ConstraintLayout) root, progress, recycler,
                                            noData, temple, toolbarBinding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName gives the full
        // package:type/name form of that id for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void handleBack() {
        PremiumReporter.showInterstitialOnNextActivity(this);
        super.handleBack();
    }

    @Override
    public void setupViews() {
        // toolbar is assigned only in setupListeners, so that method must have run before this
        // one, or toolbar is still null here.
        ToolbarHelper.setupToolbar(toolbar, this);
        toolbar.setTitle(getString(R.string.manager_search_file));
    }

    @Override
    public void setupListeners() {
        // Copies the binding's views into public fields that loadData, the menu handlers and
        // SearchResultListener read.
        toolbar = binding.toolbarBinding.toolbar;
        recyclerView = binding.recyclerView;
        progressBar = binding.progressBar;
        noDataView = binding.noDataView;
    }

    @Override
    public void loadData() {
        listLayoutManager = new LinearLayoutManager(this);
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setHasFixedSize(true);
        // A true preference selects the grid. adapter.viewMode then follows with 0 for grid and 1
        // for list, the same mapping the view-type menu toggle uses.
        isGridView = AppPreferences.getInstance(this).preferences.getBoolean("HORIZONTAL_SCROLL", false);
        recyclerView.setLayoutManager(isGridView ? gridLayoutManager : listLayoutManager);
        ItemClickListener itemClickListener = new ItemClickListener(this);
        adapter = new FileListAdapter(this);
        adapter.viewMode = !isGridView ? 1 : 0;
        // The adapter's field refers to this same ArrayList, so sorting, renaming and scan results
        // that change fileItems appear after notifyDataSetChanged.
        adapter.files = fileItems;
        adapter.listener = itemClickListener;
        recyclerView.setAdapter(adapter);
        if (recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().scrollToPosition(ZERO);
        }
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
                recyclerView.getContext(), R.anim.recyclerview_show_layout);
        recyclerView.setLayoutAnimation(controller);
        // The scan covers each storage root from FileRenamer.getStoragePaths, or the external
        // storage root when that fails. Results come back through SearchResultListener.
        File baseFolder = new File(Environment.getExternalStorageDirectory().toString());
        String[] excludeFolders = FileRenamer.getStoragePaths(this);
        // The scan starts after the adapter is attached, because SearchResultListener only
        // notifies and animates when recyclerView already has an adapter.
        scanTask = new FileScanTask(baseFolder, excludeFolders, new SearchResultListener(this));
        scanTask.execute();
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.menu_file, menu);
        MenuItem searchItem = menu.findItem(R.id.searchBar);
        searchView = (SearchView) searchItem.getActionView();
        // The activity handles the query text itself; see onQueryTextChange.
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public void onDestroy() {
        // Only a task in the RUNNING state is cancelled, with interruption allowed. A pending or
        // finished task is left alone.
        if (scanTask != null && scanTask.getStatus() == AsyncTask.Status.RUNNING) {
            scanTask.cancel(true);
        }
        super.onDestroy();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        } else if (id == R.id.viewType) {
            // Flips the layout and updates viewMode, then installs the matching layout manager.
            // The adapter is set again so that it binds to the new manager, and
            // invalidateOptionsMenu makes onPrepareOptionsMenu swap the icon.
            isGridView = !isGridView;
            adapter.viewMode = isGridView ? 0 : 1;
            adapter.notifyDataSetChanged();
            recyclerView.setLayoutManager(isGridView ? gridLayoutManager : listLayoutManager);
            recyclerView.setAdapter(adapter);
            invalidateOptionsMenu();
        } else if (id == R.id.viewSort) {
            // The popup is anchored to the mViewTemple view from the layout.
            showSortPopup(findViewById(R.id.mViewTemple));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(@NonNull Menu menu) {
        // The icon shows the layout a tap would switch to: the list icon in grid mode and the grid
        // icon in list mode.
        if (isGridView) {
            menu.findItem(R.id.viewType).setIcon(R.drawable.ic_view_list);
        } else {
            menu.findItem(R.id.viewType).setIcon(R.drawable.ic_view_grid);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView's default behaviour; filtering
        // happens on each text change instead.
        return false;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public boolean onQueryTextChange(String newText) {
        String query = newText.toString();
        if (recyclerView.getAdapter() == null) {
            return false;
        }
        // An empty query resets the filter with an empty string and forces a rebind. Any other
        // query is lowercased before it reaches the adapter's filter. Both paths return false.
        if (TextUtils.isEmpty(query)) {
            ((FileListAdapter) recyclerView.getAdapter()).getFilter().filter("");
            recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            ((FileListAdapter) recyclerView.getAdapter()).getFilter().filter(query.toLowerCase());
        }
        return false;
    }

    /**
     * Chooses a viewer from the item's type. Type 0 opens DocumentActivity with an ACTION_VIEW
     * file URI and the whole Document in DOCUMENT_DATA. Types 1 and 5 open WordViewActivity, 3
     * opens ExcelViewActivity, 4 opens PowerPointViewActivity and 6 opens HtmlActivity, each
     * receiving only the path as PATH_DOCUMENT. Any other non-zero type starts nothing, and
     * position must be a valid index into fileItems.
     */
    public static void openFile(SearchFileActivity activity, int position) {
        Document item = activity.fileItems.get(position);
        int itemType = item.type;
        if (itemType != 0) {
            if (itemType == 1 || itemType == 5) {
                Intent intent = new Intent();
                intent.setClass(activity, WordViewActivity.class);
                intent.putExtra("PATH_DOCUMENT", item.path);
                activity.startActivity(intent);
            } else if (itemType == 3) {
                Intent intent = new Intent();
                intent.setClass(activity, ExcelViewActivity.class);
                intent.putExtra("PATH_DOCUMENT", item.path);
                activity.startActivity(intent);
            } else if (itemType == 4) {
                Intent intent = new Intent();
                intent.setClass(activity, PowerPointViewActivity.class);
                intent.putExtra("PATH_DOCUMENT", item.path);
                activity.startActivity(intent);
            } else if (itemType == 6) {
                Intent intent = new Intent();
                intent.setClass(activity, HtmlActivity.class);
                intent.putExtra("PATH_DOCUMENT", item.path);
                activity.startActivity(intent);
            }
            return;
        }
        Intent intent = new Intent(activity, DocumentActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.fromFile(new File(item.path)));
        intent.putExtra("DOCUMENT_DATA", item);
        activity.startActivity(intent);
    }

    public void showSortPopup(@NonNull View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        // Inflating popup menu from menu_sort_search.xml file
        popupMenu.inflate(R.menu.menu_sort_search);
        // Checks the menu entry for the current sort mode before the popup is shown. A sortMode
        // outside 9, 10, 12 and 14 leaves every entry unchecked.
        switch (sortMode) {
            case 9:
                popupMenu.getMenu().findItem(R.id.sortType).setChecked(true);
                break;
            case 10:
                popupMenu.getMenu().findItem(R.id.sortName).setChecked(true);
                break;
            case 12:
                popupMenu.getMenu().findItem(R.id.sortTime).setChecked(true);
                break;
            case 14:
                popupMenu.getMenu().findItem(R.id.sortSize).setChecked(true);
                break;
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            // Each choice stores its code in sortMode, flips the clicked entry's checked state and
            // re-sorts at once. For example, tapping sortName sets sortMode to 10 and sorts with
            // nameComparator.
            if (item.getItemId() == R.id.sortType) {
                sortMode = 9;
                if (item.isChecked()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(true);
                }
                sortFiles(this);
            } else if (item.getItemId() == R.id.sortName) {
                sortMode = 10;
                if (item.isChecked()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(true);
                }
                sortFiles(this);
            } else if (item.getItemId() == R.id.sortTime) {
                sortMode = 12;
                if (item.isChecked()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(true);
                }
                sortFiles(this);
            } else if (item.getItemId() == R.id.sortSize) {
                sortMode = 14;
                if (item.isChecked()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(true);
                }
                sortFiles(this);
            }
            return true;
        });
        // Showing the popup menu
        popupMenu.show();
    }

    @SuppressLint("NotifyDataSetChanged")
    public static void sortFiles(@NonNull SearchFileActivity activity) {
        // Nothing is sorted or announced while the list is empty, or before loadData has created
        // the adapter.
        if (activity.fileItems.isEmpty() || activity.adapter == null) {
            return;
        }
        // Sorts fileItems in place with the comparator for the current code. An unknown code
        // leaves the order unchanged but still shows the toast and refreshes the list.
        switch (activity.sortMode) {
            case 9:
                Collections.sort(activity.fileItems, Document.typeComparator);
                break;
            case 10:
                Collections.sort(activity.fileItems, Document.nameComparator);
                break;
            case 12:
                Collections.sort(activity.fileItems, Document.editTimeComparator);
                break;
            case 14:
                Collections.sort(activity.fileItems, Document.sizeComparator);
                break;
        }
        activity.showToast(activity.getString(R.string.string_snap_screen_done));
        activity.adapter.notifyDataSetChanged();
    }

    public static void broadcastUpdate(@NonNull SearchFileActivity activity, UpdateDocument data) {
        Intent intent = new Intent();
        // Setting the package limits delivery to receivers in this app. The UpdateDocument travels
        // as the EXTRA_UPDATE_DATA extra.
        intent.setPackage(activity.getPackageName());
        intent.setAction("ACTION_UPDATE_DOCUMENT");
        intent.putExtra("EXTRA_UPDATE_DATA", data);
        activity.sendBroadcast(intent);
    }
}
