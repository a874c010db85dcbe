/*
 * Lets the user pick up to 30 images and shows them in a three-column grid with a create-PDF card.
 * openPhotoPicker writes the shared SelectionSpec singleton and starts the picker with request
 * code 1001. onActivityResult then either forwards the chosen URIs to CropActivity through
 * resultLauncher or resolves them to file paths in selectedPaths. The adapter holds that same
 * selectedPaths list, so edits appear after notifyDataSetChanged, and the card is visible only
 * while the list is non-empty. When the activity pauses or is destroyed, bottomSheet,
 * loadingDialog and loadTask are dismissed or cancelled.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.selectphoto;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.dialog.BaseViewBindingActivity;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.photolibrary.ui.MatisseActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.crop.CropActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import databinding.ActivitySelectPhotoBinding;
import app.ui.binding.ToolbarBinding;

import decoration.GridSpacingItemDecoration;

import app.dialog.ResultDialog;

import engine.ImageLoaderEngine;

import app.files.FileProviderUris;

import filter.ImageSizeFilter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Set;

import mime.MimeType;

import selection.SelectionSpec;

import selectphoto.CropCheckedListener;
import selectphoto.CropResultCallback;
import selectphoto.PhotoGridAdapter;
import selectphoto.PhotoListListener;
import selectphoto.PhotoSelectedListener;
import selectphoto.ShowConvertDialogListener;

import app.task2.PdfFromImagesTask;

import app.util3.PremiumReporter;
import app.util3.ToolbarHelper;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public class SelectPhotoActivity extends BaseViewBindingActivity {

    public Toolbar toolbar;
    /**
     * Shared by reference with photoAdapter.photoPaths, so it must be changed in place with clear
     * and add; assigning a new list here would leave the grid showing the old one.
     */
    public final ArrayList<String> selectedPaths = new ArrayList<>();
    public PdfFromImagesTask loadTask;
    public BottomSheetDialog bottomSheet;
    public CardView createPdfView;
    public ResultDialog loadingDialog;
    public int selectedCount = 0;
    public int maxSelectable = 0;
    public int minSelectable = 0;
    public int spanCount = 2;
    public int orientationIndex;
    public int pageSizeIndex;
    public int marginIndex;
    public int compressionIndex;
    public RecyclerView recyclerView;
    public PhotoGridAdapter photoAdapter;

    @Override
    public final void handleBack() {
        PremiumReporter.showInterstitialOnNextActivity(this);
        super.handleBack();
    }

    @Override
    public final void setupViews() {
        ToolbarHelper.setupToolbar(toolbar, this);
        toolbar.setTitle(R.string.string_pdf_tool_select_photo);
    }

    @Override
    public final void setupListeners() {
        // Despite its name, this method caches the bound views; setupViews dereferences toolbar,
        // so it relies on this assignment having run first.
        toolbar = ((ActivitySelectPhotoBinding) binding).toolbarBinding.toolbar;
        recyclerView = ((ActivitySelectPhotoBinding) binding).recyclerView;
        createPdfView = ((ActivitySelectPhotoBinding) binding).createPdfView;
    }

    @Override
    public final void loadData() {
        PhotoListListener listener = new PhotoListListener(this);
        PhotoGridAdapter adapter = new PhotoGridAdapter(this);
        // The adapter gets the activity's own list, not a copy, which is what lets
        // onActivityResult refresh the grid by editing selectedPaths.
        adapter.photoPaths = selectedPaths;
        adapter.itemListener = listener;
        photoAdapter = adapter;
        recyclerView.setHasFixedSize(true);
        // The column count of 3 matches decoration.spanCount below; keep the two equal so the
        // spacing is computed for the same number of columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration();
        decoration.spanCount = 3;
        decoration.spacing = getResources().getDimensionPixelOffset(R.dimen.grid_gallery_spacing);
        decoration.includeEdge = true;
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(photoAdapter);
        // selectedPaths is empty on the first load, so the card starts hidden until a selection
        // comes back.
        createPdfView.setVisibility(selectedPaths.isEmpty() ? View.GONE : View.VISIBLE);
        ((ActivitySelectPhotoBinding) binding).createPdfView.setOnClickListener(new ShowConvertDialogListener(this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code openPhotoPicker launches with.
        // Cancelled results and other requests fall through unchanged.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            // A null or empty list returns without touching the current selection.
            ArrayList<Uri> uriList = data.getParcelableArrayListExtra("extra_result_selection");
            if (uriList != null && !uriList.isEmpty()) {
                // Only the int value 1 sends the URIs to CropActivity; any other value, or a
                // missing extra (which defaults to 0), imports them directly.
                boolean isEnableCrop = data.getIntExtra("extra_result_crop_photo_enable", 0) == 1;
                if (isEnableCrop) {
                    Intent intent = new Intent(this, CropActivity.class);
                    intent.putParcelableArrayListExtra("extra_result_selection", uriList);
                    // The callback is set before launching so resultLauncher hands CropActivity's
                    // result to CropResultCallback; selectedPaths is left unchanged on this
                    // branch.
                    resultLauncher.callback = new CropResultCallback(this);
                    resultLauncher.launcher.launch(intent);
                } else {
                    // A new pick replaces the previous selection instead of adding to it.
                    selectedPaths.clear();
                    for (Uri uri : uriList) {
                        String path = FileProviderUris.getPath(this, uri);
                        // URIs that resolve to no path, or to a file that no longer exists, are
                        // skipped. For example, three picked images with one unresolvable URI give
                        // two entries and a visible create card.
                        if (path != null && new File(path).exists()) {
                            selectedPaths.add(path);
                        }
                    }
                    photoAdapter.notifyDataSetChanged();
                    createPdfView.setVisibility(selectedPaths.isEmpty() ? View.GONE : View.VISIBLE);
                }

            } else {
                return;
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Any exception while dismissing the dialog or cancelling the task is caught here, so
        // super.onDestroy still runs.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Only a task still in the RUNNING state is cancelled; passing true lets AsyncTask
            // interrupt its worker thread.
            if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                loadTask.cancel(true);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routes the toolbar Up arrow through the back dispatcher, the same path a system back
            // press takes.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // bottomSheet is null until a sheet has been assigned, so this check covers pauses that
        // happen before any sheet exists.
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_select_photo, null, false);
        int id = R.id.mRecyclerView;
        // Each required view is looked up in turn, and id is advanced before each lookup, so the
        // exception names the first absent view. For example, a missing mViewCreatePDF gives the
        // missing-view message followed by that resource's name.
        RecyclerView recycler = (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerView, view);
        if (recycler != null) {
            id = R.id.mTvCheck;
            // mTvCheck must exist, but it is not kept in the binding.
            if ((AppCompatTextView) ViewFinder.findChildViewById(R.id.mTvCheck, view) != null) {
                id = R.id.mViewCreatePDF;
                CardView createPdfCard = (CardView) ViewFinder.findChildViewById(R.id.mViewCreatePDF, view);
                if (createPdfCard != null) {
                    id = R.id.mViewToolbar;
                    View toolbarView = ViewFinder.findChildViewById(R.id.mViewToolbar, view);
                    if (toolbarView != null) {
                        Toolbar toolbarWidget = (Toolbar) toolbarView;
                        ToolbarBinding toolbarBinding = new ToolbarBinding(toolbarWidget, toolbarWidget);
                        return new ActivitySelectPhotoBinding((ConstraintLayout) view, recycler, createPdfCard,
                                toolbarBinding);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static void openPhotoPicker(SelectPhotoActivity activity) {
        // weakFragment always wraps null, so the fragment branch below never runs and the activity
        // itself starts the picker.
        WeakReference weakActivity = new WeakReference(activity);
        WeakReference weakFragment = new WeakReference(null);
        Set types = MimeType.ofImage();
        // SelectionSpec.Holder.INSTANCE is process-wide singleton state, so every call rewrites
        // it. Where a field is assigned twice, the later value is the one left in the spec:
        // thumbnailScale 0.85, orientation 1, originalMaxSize 30, showSingleMediaType true,
        // originalEnabled true and autoHideToolbar true.
        SelectionSpec.Holder.INSTANCE.showSingleMediaType = false;
        // Setting filters to null here means the null check below always creates a fresh list. As
        // a result, each call ends with exactly one size filter instead of adding another one on
        // every launch.
        SelectionSpec.Holder.INSTANCE.filters = null;
        SelectionSpec.Holder.INSTANCE.spanCount = 3;
        SelectionSpec.Holder.INSTANCE.gridExpectedSize = 0;
        SelectionSpec.Holder.INSTANCE.thumbnailScale = 0.5F;
        SelectionSpec.Holder.INSTANCE.imageEngine = new ImageLoaderEngine();
        SelectionSpec.Holder.INSTANCE.initialized = true;
        SelectionSpec.Holder.INSTANCE.originalEnabled = false;
        SelectionSpec.Holder.INSTANCE.autoHideToolbar = false;
        SelectionSpec.Holder.INSTANCE.originalMaxSize = Integer.MAX_VALUE;
        SelectionSpec.Holder.INSTANCE.mimeTypeSet = types;
        SelectionSpec.Holder.INSTANCE.mediaTypeExclusive = false;
        SelectionSpec.Holder.INSTANCE.orientation = -1;
        SelectionSpec.Holder.INSTANCE.themeId = R.style.Matisse_Dracula;
        SelectionSpec.Holder.INSTANCE.countable = true;
        // Caps a single pick at 30 images.
        SelectionSpec.Holder.INSTANCE.maxSelectable = 30;
        ImageSizeFilter minSizeFilter = new ImageSizeFilter();
        // These width, height and size limits go to ImageSizeFilter, which is the only filter the
        // spec holds after this call.
        minSizeFilter.minWidth = 320;
        minSizeFilter.minHeight = 320;
        minSizeFilter.maxSize = 5242880;
        if (SelectionSpec.Holder.INSTANCE.filters == null) {
            SelectionSpec.Holder.INSTANCE.filters = new ArrayList();
        }
        SelectionSpec.Holder.INSTANCE.filters.add(minSizeFilter);
        // The expected grid cell size comes from a dimension resource and replaces the 0 set
        // above.
        SelectionSpec.Holder.INSTANCE.gridExpectedSize = activity.getResources().getDimensionPixelSize(R.dimen.size_grid_expected);
        SelectionSpec.Holder.INSTANCE.orientation = 1;
        SelectionSpec.Holder.INSTANCE.thumbnailScale = 0.85F;
        SelectionSpec.Holder.INSTANCE.imageEngine = new ImageLoaderEngine();
        SelectionSpec.Holder.INSTANCE.selectedListener = new PhotoSelectedListener();
        SelectionSpec.Holder.INSTANCE.showSingleMediaType = true;
        SelectionSpec.Holder.INSTANCE.originalEnabled = true;
        SelectionSpec.Holder.INSTANCE.originalMaxSize = 30;
        SelectionSpec.Holder.INSTANCE.autoHideToolbar = true;
        SelectionSpec.Holder.INSTANCE.checkedListener = new CropCheckedListener();
        // The weak reference is read right away; a null here ends the call without starting the
        // picker.
        Activity act = (Activity) weakActivity.get();
        if (act == null) {
            return;
        } else {
            Intent intent = new Intent(act, MatisseActivity.class);
            Fragment fragment = (Fragment) weakFragment.get();
            if (fragment != null) {
                fragment.startActivityForResult(intent, 1001);
            } else {
                act.startActivityForResult(intent, 1001);
            }
        }
    }
}
