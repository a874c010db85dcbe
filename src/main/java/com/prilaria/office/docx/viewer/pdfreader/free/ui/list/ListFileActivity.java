/*
 * Lists the files of one document category passed in the CATEGORY_DATA extra, in a list or grid
 * layout chosen from the HORIZONTAL_SCROLL preference. loadData sets the title and the empty-state
 * view, then posts a FileListLoader to the main thread after 100 ms. The toolbar menu switches
 * between list and grid, opens a sort popup that reorders the shared files list in place by
 * sortMode, and hosts a SearchView whose text drives the adapter's Filter. Static helpers let the
 * item listener and rename callback open a file in the viewer for its type, clear the search,
 * broadcast document updates within the app and re-sort the list.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.list;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Filter;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.dialog.BaseViewBindingActivity;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.ListActivityBinding;
import app.ui.binding.ToolbarBinding;
import app.document.Document;
import app.document.RecyclerViewCategoriesMainData;
import app.document.UpdateDocument;
import app.filelist.FileListLoader;
import prefs.AppPreferences;
import app.util3.PremiumReporter;
import app.util3.ToolbarHelper;
import views.ViewFinder;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.pdf.DocumentActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.excel.ExcelViewActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.html.HtmlActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.powerpoint.PowerPointViewActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.word.WordViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ListFileActivity extends BaseViewBindingActivity implements SearchView.OnQueryTextListener {

    public static final int DEFAULT_CODE2 = 0;

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public RelativeLayout noDataView;
    public LinearLayoutManager listLayoutManager;
    public GridLayoutManager gridLayoutManager;
    public SearchView searchView;

    /**
     * true means grid layout; it starts from the preference in loadData and flips on each viewType
     * tap.
     */
    public boolean isGridView;
    /**
     * A raw list of Document objects shared with the rename callback and the item listener, which
     * index into it by position; sortFiles reorders it in place.
     */
    public final ArrayList files = new ArrayList<>();
    public FileListAdapter adapter;
    /**
     * The category taken from the intent; loadData finishes the screen and returns early when it
     * is absent.
     */
    public RecyclerViewCategoriesMainData category;
    // 10 = sort by name, 12 = sort by time, 14 = sort by size
    public int sortMode = 10;

    @Override
    public final void setupViews() {
        ToolbarHelper.setupToolbar(toolbar, this);
        toolbar.setTitle(R.string.app_name);
    }

    @Override
    public final void setupListeners() {
        // Each access casts binding to ListActivityBinding, the type createBinding builds.
        toolbar = ((ListActivityBinding) binding).toolbarBinding.toolbar;
        noDataView = ((ListActivityBinding) binding).noDataView;
        recyclerView = ((ListActivityBinding) binding).recyclerView;
    }

    @Override
    public final void loadData() {
        Intent intent = getIntent();
        RecyclerViewCategoriesMainData categoryData = intent.getParcelableExtra("CATEGORY_DATA");
        // Without a category there is nothing to show, so the screen closes; finish does not end
        // this method, hence the return.
        if (categoryData == null) {
            finish();
            return;
        }
        AppPreferences mAppPreferences = AppPreferences.getInstance(this);
        // false, meaning list layout, when the key has never been written.
        isGridView = mAppPreferences.preferences.getBoolean("HORIZONTAL_SCROLL", false);
        this.category = categoryData;
        // Type codes: 0 PDF, 1 Word, 3 Excel, 4 PowerPoint, 5 text, 6 HTML
        int type = categoryData.type;
        // For example, type 3 gives the Excel label, a space and the generic category label; type
        // 2 or any code not listed gives the generic label alone.
        toolbar.setTitle(type == 0 ? getString(R.string.category_file_pdf) + " " + getString(R.string.category_file)
                : type == 1 ? getString(R.string.category_file_word) + " " + getString(R.string.category_file)
                : type == 3 ? getString(R.string.category_file_excel) + " " + getString(R.string.category_file)
                : type == 4 ? getString(R.string.category_file_ppt) + " " + getString(R.string.category_file)
                : type == 5 ? getString(R.string.category_file_txt) + " " + getString(R.string.category_file)
                : type == 6 ? getString(R.string.category_file_html) + " " + getString(R.string.category_file)
                : getString(R.string.category_file));

        // The empty-state view depends only on category.list here, not on the files list.
        if (category.list == null || category.list.isEmpty()) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }

        Handler handler = new Handler(Looper.getMainLooper());
        FileListLoader loader = new FileListLoader(this);
        // The 100 ms delay on the main looper means the loader runs on the UI thread after
        // loadData has returned.
        handler.postDelayed(loader, 100L);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_file, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.searchBar);
        // searchView stays null until the menu is created; clearSearch checks for that.
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.viewType) {
            // previous records the mode before the toggle: 1 for grid, 0 for list. From grid,
            // previous is 1, isGridView becomes false, layoutMode is set to 1 and
            // listLayoutManager is installed; from list, previous is 0, layoutMode is set to 0 and
            // gridLayoutManager is installed.
            int previous = isGridView ? 1 : 0;
            isGridView = !isGridView;
            adapter.layoutMode = previous;
            adapter.notifyDataSetChanged();
            RecyclerView.LayoutManager layoutManager = previous == 1 ? listLayoutManager : gridLayoutManager;
            recyclerView.setLayoutManager(layoutManager);
            // Setting the adapter again makes the RecyclerView rebind every row under the new
            // layout manager.
            recyclerView.setAdapter(adapter);
            // This leads to onPrepareOptionsMenu, which swaps the toggle icon for the new mode.
            invalidateOptionsMenu();
        } else if (itemId == R.id.viewSort) {
            showSortPopup(findViewById(R.id.mViewTemple));
        } else if (itemId == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        }
        // The superclass result is returned for every item, after any handling above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        if (isGridView) {
            // The icon shows the layout a tap switches to: the list icon while in grid mode, the
            // grid icon while in list mode.
            menu.findItem(R.id.viewType).setIcon(R.drawable.ic_view_list);
        } else {
            menu.findItem(R.id.viewType).setIcon(R.drawable.ic_view_grid);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to the SearchView's default behaviour; filtering is done
        // on each text change instead.
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        String text = newText.toString();
        // This local adapter shadows the field; typing does nothing while the RecyclerView has no
        // adapter yet.
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return false;
        }
        // Cleared text filters with an empty string and also forces a redraw. Other text is
        // lowercased first, so "Report" is filtered as "report".
        if (TextUtils.isEmpty(text)) {
            Filter filter = ((FileListAdapter) recyclerView.getAdapter()).getFilter();
            filter.filter("");
            recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            text = text.toLowerCase();
            Filter filter = ((FileListAdapter) recyclerView.getAdapter()).getFilter();
            filter.filter(text);
        }
        return false;
    }

    /**
     * Acts only when the query is non-empty: it empties the query without submitting, drops focus,
     * collapses the view and rebuilds the menu. Nothing happens while searchView is null.
     */
    public static void clearSearch(ListFileActivity activity) {
        if (activity.searchView != null) {
            if (!activity.searchView.getQuery().toString().equals("")) {
                activity.searchView.setQuery("", false);
                activity.searchView.clearFocus();
                activity.searchView.setIconified(true);
                activity.invalidateOptionsMenu();
            }
        }
    }

    /**
     * setPackage limits delivery to receivers in this app. The UpdateDocument travels under
     * EXTRA_UPDATE_DATA with the action ACTION_UPDATE_DOCUMENT.
     */
    public static void broadcastUpdate(ListFileActivity activity, UpdateDocument data) {
        Intent intent = new Intent();
        intent.setPackage(activity.getPackageName());
        intent.setAction("ACTION_UPDATE_DOCUMENT");
        intent.putExtra("EXTRA_UPDATE_DATA", data);
        activity.sendBroadcast(intent);
    }

    public static void openFile(ListFileActivity activity, int position) {
        // position indexes activity.files, so it must be within that list's bounds.
        Document item = (Document) activity.files.get(position);
        // Type codes: 0 PDF, 1 Word, 3 Excel, 4 PowerPoint, 5 text, 6 HTML
        int type = item.type;
        // Type 0 goes to DocumentActivity. Types 3, 4 and 6 each start their own viewer and
        // return. Types 1 and 5 both reach WordViewActivity; type 5, for example, skips the type
        // != 5 block and falls through to the Word intent. Any other code returns without opening
        // anything.
        if (type != 0) {
            if (type != 1) {
                if (type == 3) {
                    Intent intent = new Intent();
                    intent.setClass(activity, ExcelViewActivity.class);
                    intent.putExtra("PATH_DOCUMENT", item.path);
                    activity.startActivity(intent);
                    return;
                }
                if (type == 4) {
                    Intent intent = new Intent();
                    intent.setClass(activity, PowerPointViewActivity.class);
                    intent.putExtra("PATH_DOCUMENT", item.path);
                    activity.startActivity(intent);
                    return;
                }
                if (type != 5) {
                    if (type != 6) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(activity, HtmlActivity.class);
                    intent.putExtra("PATH_DOCUMENT", item.path);
                    activity.startActivity(intent);
                    return;
                }
            }
            Intent intent = new Intent();
            intent.setClass(activity, WordViewActivity.class);
            intent.putExtra("PATH_DOCUMENT", item.path);
            activity.startActivity(intent);
        } else {
            // Unlike the other viewers, PDF gets an ACTION_VIEW intent with a file Uri and the
            // whole Document as DOCUMENT_DATA, instead of a PATH_DOCUMENT string.
            Intent intent = new Intent(activity, DocumentActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(new File(item.path));
            intent.setData(uri);
            intent.putExtra("DOCUMENT_DATA", item);
            activity.startActivity(intent);
        }
    }

    public void showSortPopup(View anchor) {
        PopupMenu popupMenu = new PopupMenu(this, anchor);
        popupMenu.inflate(R.menu.menu_sort);
        // The item for the current sortMode is pre-checked; a sortMode other than 10, 12 or 14
        // leaves none checked.
        switch (sortMode) {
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
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.sortName) {
                    // Each branch sets the mode, flips the tapped item's check mark and then
                    // re-sorts; tapping the current mode sorts again.
                    sortMode = 10;
                    if (item.isChecked()) {
                        item.setChecked(false);
                    } else {
                        item.setChecked(true);
                    }
                    sortFiles(ListFileActivity.this);
                } else if (itemId == R.id.sortTime) {
                    sortMode = 12;
                    if (item.isChecked()) {
                        item.setChecked(false);
                    } else {
                        item.setChecked(true);
                    }
                    sortFiles(ListFileActivity.this);
                } else if (itemId == R.id.sortSize) {
                    sortMode = 14;
                    if (item.isChecked()) {
                        item.setChecked(false);
                    } else {
                        item.setChecked(true);
                    }
                    sortFiles(ListFileActivity.this);
                }
                return true;
            }
        });
        popupMenu.show();
    }

    public static void sortFiles(ListFileActivity activity) {
        // Nothing happens, not even the toast, when files is empty or adapter is still null.
        if (!activity.files.isEmpty() && activity.adapter != null) {
            // Sorting happens in place with Document's comparators, so the adapter shows the new
            // order after notifyDataSetChanged. A sortMode outside 10, 12 and 14 skips sorting but
            // still shows the toast and refreshes.
            switch (activity.sortMode) {
                case 10:
                    Collections.sort(activity.files, Document.nameComparator);
                    break;
                case 12:
                    Collections.sort(activity.files, Document.editTimeComparator);
                    break;
                case 14:
                    Collections.sort(activity.files, Document.sizeComparator);
                    break;
            }
            activity.showToast(activity.getString(R.string.string_snap_screen_done));
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void handleBack() {
        // The interstitial request is made before the base back handling runs.
        PremiumReporter.showInterstitialOnNextActivity(this);
        super.handleBack();
    }

    @Override
    public final ViewBinding createBinding() {
        // The layout is inflated without a parent; each required child is then looked up in turn.
        View rootView = getLayoutInflater().inflate(R.layout.activity_list_file, null, false);
        int id = R.id.mRecyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
        // id always holds the ID of the first view not found, starting with mRecyclerView. For
        // example, if mViewTemple is missing, id becomes mViewTemple and the exception names that
        // resource.
        if (recyclerView != null) {
            int id2 = R.id.mTvNoData;
            AppCompatTextView tvNoData = (AppCompatTextView) ViewFinder.findChildViewById(id2, rootView);
            if (tvNoData != null) {
                int id3 = R.id.mViewNoData;
                RelativeLayout viewNoData = (RelativeLayout) ViewFinder.findChildViewById(id3, rootView);
                if (viewNoData != null) {
                    int id4 = R.id.mViewTemple;
                    View mViewTemple = ViewFinder.findChildViewById(id4, rootView);
                    if (mViewTemple != null) {
                        int id5 = R.id.mViewToolbar;
                        View toolbarView = ViewFinder.findChildViewById(id5, rootView);
                        if (toolbarView != null) {
                            Toolbar toolbar = (Toolbar) toolbarView;
                            // The toolbar view serves as both the root and the toolbar of its
                            // ToolbarBinding.
                            ToolbarBinding binding = new ToolbarBinding(toolbar, toolbar);
                            int id6 = R.id.rv_categories_btn_icon;
                            AppCompatImageView rvCategoriesBtnIcon = (AppCompatImageView) ViewFinder.findChildViewById(id6, rootView);
                            // mTvNoData and rv_categories_btn_icon must both exist, yet neither is
                            // passed into ListActivityBinding.
                            if (rvCategoriesBtnIcon != null) {
                                return new ListActivityBinding((ConstraintLayout) rootView, recyclerView, viewNoData, mViewTemple, binding);
                            } else {
                                id = id6;
                            }
                        } else {
                            id = id5;
                        }
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
