/*
 * Lists the PDF files found on the device so the user can pick and merge them, with a search box
 * that filters the list. loadData builds a MergeFileAdapter whose items are the filteredItems list
 * itself, then runs FileScanTask on the RxJava io scheduler and delivers its ArrayList<Document>
 * to MergeLoadCallback on the Android main thread. Query text from the options-menu SearchView
 * goes to a FileFilter over the same adapter. The merge card and the FileNameDialog sheet are
 * driven by listener and callback objects that receive this activity, and the sheet and the
 * ResultDialog are dismissed in onDestroy if still showing. scanPdfFiles walks a directory tree
 * and builds a Document for each entry that getFileType reports as type 0.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.merge;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

import ui.dialog.BaseViewBindingActivity;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.MergeBinding;
import app.ui.binding.ToolbarBinding;
import dialogs.FileNameDialog;
import app.dialog.ResultDialog;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.merge.CategoryClickHandler;
import app.merge.FileFilter;
import app.merge.FileListCallback;
import app.merge.FileScanTask;
import app.merge.MergeClickListener;
import app.merge.MergeFileAdapter;
import app.merge.MergeListener;
import app.merge.MergeLoadCallback;
import app.document.Document;
import app.util3.PremiumReporter;
import app.util3.ToolbarHelper;
import views.ViewFinder;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class MergePDFActivity extends BaseViewBindingActivity implements MergeListener, SearchView.OnQueryTextListener {
    public Toolbar toolbar;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public CardView mergeButton;
    public LinearLayout noDataView;
    public final ArrayList<String> pdfItems = new ArrayList<>();
    /**
     * The adapter is given this same list object, so a change to it is what the adapter shows once
     * it is notified.
     */
    public final ArrayList<Document> filteredItems = new ArrayList<>();
    public MergeFileAdapter adapter;
    /**
     * Created in loadData with a FileListCallback as its callback; dismissed in onDestroy if
     * showing.
     */
    public FileNameDialog sheet;
    public ResultDialog dialog;

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_merge_pdf, null, false);
        // Tracks the view being looked up so a missing one can be named in the error
        int missingId = R.id.mProgressBar;
        ProgressBar progress = (ProgressBar) ViewFinder.findChildViewById(R.id.mProgressBar, view);
        if (progress != null) {
            missingId = R.id.mRecyclerView;
            RecyclerView list = (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerView, view);
            if (list != null) {
                missingId = R.id.mTvCheck;
                // mTvCheck, mTvNoData and later rv_categories_btn_icon are only checked for
                // presence; they are not passed to MergeBinding, but a layout without them still
                // throws.
                if ((AppCompatTextView) ViewFinder.findChildViewById(R.id.mTvCheck, view) != null) {
                    missingId = R.id.mTvNoData;
                    if ((AppCompatTextView) ViewFinder.findChildViewById(R.id.mTvNoData, view) != null) {
                        missingId = R.id.mViewMerge;
                        CardView mergeCard = (CardView) ViewFinder.findChildViewById(R.id.mViewMerge, view);
                        if (mergeCard != null) {
                            missingId = R.id.mViewNoData;
                            LinearLayout noData = (LinearLayout) ViewFinder.findChildViewById(R.id.mViewNoData, view);
                            if (noData != null) {
                                missingId = R.id.mViewToolbar;
                                View toolbarRoot = ViewFinder.findChildViewById(R.id.mViewToolbar, view);
                                if (toolbarRoot != null) {
                                    Toolbar toolbarWidget = (Toolbar) toolbarRoot;
                                    ToolbarBinding toolbarBinding = new ToolbarBinding(toolbarWidget, toolbarWidget);
                                    missingId = R.id.rv_categories_btn_icon;
                                    if ((AppCompatImageView) ViewFinder.findChildViewById(R.id.rv_categories_btn_icon, view) != null) {
                                        // The inflated root is cast to ConstraintLayout, so the
                                        // layout's top element must be one.
                                        return new MergeBinding((ConstraintLayout) view, progress, list, mergeCard, noData, toolbarBinding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the resource of the lookup that returned null, for example R.id.mViewMerge when
        // the merge card is absent.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        ToolbarHelper.setupToolbar(toolbar, this);
        toolbar.setTitle(getString(R.string.string_pdf_merge_title));
    }

    @Override
    public final void setupListeners() {
        toolbar = ((MergeBinding) binding).mViewToolbar.toolbar;
        recyclerView = ((MergeBinding) binding).mRecyclerView;
        progressBar = ((MergeBinding) binding).mProgressBar;
        mergeButton = ((MergeBinding) binding).mViewMerge;
        noDataView = ((MergeBinding) binding).mViewNoData;
    }

    @Override
    public final void handleBack() {
        PremiumReporter.showInterstitialOnNextActivity(this);
        super.handleBack();
    }

    @Override
    public final void loadData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // setHasFixedSize tells RecyclerView that changes to its items do not alter its own size,
        // so such updates need not re-measure it.
        recyclerView.setHasFixedSize(true);

        CategoryClickHandler onMergeAction = new CategoryClickHandler(this, 0);
        MergeFileAdapter adapter = new MergeFileAdapter(this);
        // Assigning filteredItems itself, not a copy, means any later change to that list is what
        // the adapter displays after a notify.
        adapter.items = filteredItems;
        adapter.mergeHost = onMergeAction;
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        if (recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().scrollToPosition(0);
        }
        // The controller plays on the RecyclerView's next layout of its children, such as when
        // scan results arrive.
        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), R.anim.recyclerview_show_layout);
        recyclerView.setLayoutAnimation(layoutAnimationController);


        // load data
        FileScanTask scanTask = new FileScanTask(18);
        Scheduler ioScheduler = Schedulers.io();
        Objects.requireNonNull(ioScheduler, "scheduler is null");
        // subscribeOn moves the file scan off the main thread; observeOn below returns the result
        // to the main thread so MergeLoadCallback can update views.
        Single<ArrayList<Document>> subscribeOn = scanTask.subscribeOn(ioScheduler);
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        MergeLoadCallback onPDFListReady = new MergeLoadCallback(this);
        subscribeOn.observeOn(mainScheduler).subscribe(onPDFListReady);

        FileListCallback onSearchAction = new FileListCallback(this);
        sheet = new FileNameDialog(this, R.style.BottomSheet);
        sheet.callback = onSearchAction;

        // bind click event
        ((MergeBinding) binding).mViewMerge.setOnClickListener(new MergeClickListener(this));
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        final String filter = newText.toString();
        // Before loadData has set an adapter, typing does nothing.
        if (recyclerView.getAdapter() == null) {
            return false;
        }

        // An empty query resets the filter with "" and then notifies the adapter of a full data
        // change; a non-empty one is lower-cased first, so "Report" becomes "report", and this
        // branch makes no notify call of its own.
        if (TextUtils.isEmpty(filter)) {
            MergeFileAdapter adapter = (MergeFileAdapter) recyclerView.getAdapter();
            new FileFilter(adapter).filter("");
            recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            MergeFileAdapter adapter = (MergeFileAdapter) recyclerView.getAdapter();
            new FileFilter(adapter).filter(filter.toLowerCase());
        }
        // Returning false leaves SearchView free to apply its default handling as well.
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Returning false lets SearchView perform its default submit action; filtering already
        // happens on each text change.
        return false;
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem item = menu.findItem(R.id.searchBar);
        // getActionView is used without a check, so the searchBar item in menu_search must declare
        // a SearchView action view.
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onDestroy() {
        // Dismissing before super.onDestroy keeps a showing dialog from outliving the activity
        // window, which Android reports as a leaked window.
        if (sheet != null && sheet.isShowing()) {
            sheet.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }


    /**
     * Static and recursive: returns an empty list when dir does not exist or listFiles yields null
     * or no entries, which covers unreadable paths and a plain file passed as dir.
     */
    public static ArrayList<Document> scanPdfFiles(File dir) {
        ArrayList<Document> source = new ArrayList<>();
        ArrayList<Document> ownFiles = new ArrayList<>();
        if (!dir.exists()) return source;
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) return source;
        for (File f : files) {
            // A directory whose absolute path contains ".thumbnails" is not descended into; it
            // falls to the else branch and is typed by getFileType like a file. listFiles gives no
            // fixed order, so the order of siblings in the result can vary.
            if (f.isDirectory() && !f.getAbsolutePath().contains(".thumbnails")) {
                source.addAll(scanPdfFiles(f));
            } else {
                int fileType = BaseViewBindingActivity.getFileType(f);
                // type 0 is a PDF file
                if (fileType == 0) {
                    Document sourceFile = new Document(0);
                    sourceFile.type = fileType;
                    sourceFile.name = f.getName();
                    sourceFile.path = f.getPath();
                    sourceFile.size = f.length();
                    sourceFile.editTime = f.lastModified();
                    // isFavorite is left null rather than false; each entry starts unselected,
                    // with the PDF icon and colour.
                    sourceFile.isFavorite = null;
                    sourceFile.isSelected = Boolean.FALSE;
                    sourceFile.iconRes = R.drawable.ic_pdf;
                    sourceFile.colorRes = R.color.color_file_pdf;
                    ownFiles.add(sourceFile);
                }
            }
        }
        // This directory's own PDF files are appended after everything found in subdirectories.
        source.addAll(ownFiles);
        return source;
    }

}
