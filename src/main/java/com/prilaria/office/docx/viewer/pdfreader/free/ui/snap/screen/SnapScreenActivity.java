/*
 * Drawing editor for one image file passed in the "EXTRA_PATH" extra. loadData builds a
 * DrawingState that links the PhotoEditorView with its BrushDrawingView and holds undo and redo
 * lists of views, wires the tool buttons, and posts LoadPhotoRunnable to show the image.
 * switchTool moves the button highlight between tools and, per tool, sets the toolbar title,
 * changes the drawing mode, clears the drawing, launches the crop screen or opens the settings
 * dialog. The options menu undoes and redoes strokes or added views through the shared lists. It
 * also saves the edited image through ImageSaver, either into a new MediaStore entry or into a new
 * file. createBinding inflates the layout and throws when a required child view is missing.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.snap.screen;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.dialog.ResultDialog;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.listener.ActivityListenerAdapter;
import app.ui.binding.SnapScreenBinding;
import app.ui.binding.ToolbarBinding;
import app.util3.FileHelper;
import app.util3.PremiumReporter;
import app.util3.ToolbarHelper;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.snap.PhotoEditorView;

import views.ViewFinder;

import app.files.FileProviderUris;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Stack;

import photoeditor.BrushDrawingView;
import photoeditor.BrushStroke;
import photoeditor.BrushViewChangeListener;
import photoeditor.DrawingState;
import photoeditor.EditorTool;
import photoeditor.GLRenderer;
import photoeditor.ImageSaver;
import photoeditor.SaveOptions;
import photoeditor.SaveParams;

import snap.ui.BrushClickListener;
import snap.ui.ClearClickListener;
import snap.ui.CropClickListener;
import snap.ui.EraserClickListener;
import snap.ui.NoOpLongClickListener;
import snap.ui.SettingClickListener;
import snap.ui.SnapScreenContext;
import snap.ui.SnapSettingFragment;

import ui.dialog.BaseViewBindingActivity;
import androidx.viewbinding.ViewBinding;
import ui.dialog.ResultLauncher;

public class SnapScreenActivity extends BaseViewBindingActivity {
    public static final int DEFAULT_STATE = 0;

    /**
     * Copied into the settings dialog's selectedIndex each time the setting tool opens; it starts
     * at DEFAULT_STATE (0).
     */
    public int lastSettingValue = DEFAULT_STATE;
    public PhotoEditorView photoEditorView;
    public Toolbar toolbar;
    public AppCompatTextView cropButton, brushButton,
            eraserButton, clearButton, settingButton;
    public ResultDialog loadingDialog;
    public ProgressBar progressBar;
    /**
     * The button currently highlighted. switchTool clears its background before picking the next
     * one, so it must be non-null before the first call; loadData sets it to brushButton.
     */
    public AppCompatTextView activeToolView;
    /**
     * Shared editing state: the editor view, the drawing view and the undo and redo lists.
     * loadData also registers it as the BrushDrawingView's change listener, and undo casts that
     * listener back to DrawingState.
     */
    public DrawingState drawingState;

    public SnapSettingFragment settingsDialog;
    /**
     * Path of the image being edited; the crop screen receives it in its "EXTRA_PATH" extra.
     */
    public String filePath;

    public static void switchTool(SnapScreenActivity activity, EditorTool tool) {
        // The old highlight is cleared first, even when the chosen tool is the one already active.
        activity.activeToolView.setBackground(null);
        switch (tool) {
            case CROP:
                activity.activeToolView = activity.cropButton;
                Intent intent = new Intent(activity, SnapCropActivity.class);
                intent.putExtra("EXTRA_PATH", activity.filePath);
                // The callback is replaced before launch, so the adapter for this activity is in
                // place when the crop screen returns.
                ResultLauncher resultHolder = activity.resultLauncher;
                resultHolder.callback = new ActivityListenerAdapter(activity);
                resultHolder.launcher.launch(intent);
                break;
            case BRUSH:
                activity.activeToolView = activity.brushButton;
                BrushDrawingView brushDrawingView = activity.drawingState.drawingView;
                // When there is no drawing view, only the highlight and the title change.
                if (brushDrawingView != null) {
                    brushDrawingView.setBrushDrawingMode(true);
                }
                activity.toolbar.setTitle(activity.getString(R.string.string_snap_screen_brush));
                break;
            case ERASER:
                activity.activeToolView = activity.eraserButton;
                BrushDrawingView drawingView = activity.drawingState.drawingView;
                if (drawingView != null) {
                    // eraser mode: paint with the eraser size and clear the pixels underneath
                    drawingView.eraserMode = true;
                    Paint drawPaint = drawingView.drawPaint;
                    // These settings stay on the shared drawPaint, so later strokes keep the
                    // eraser width and the CLEAR mode until something resets them.
                    drawPaint.setStrokeWidth(drawingView.eraserSize);
                    drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }
                activity.toolbar.setTitle(activity.getString(R.string.string_snap_screen_eraser));
                break;
            // CLEAR wipes the drawing at once and leaves the clear button highlighted instead of
            // returning to a drawing tool.
            case CLEAR:
                activity.toolbar.setTitle(activity.getString(R.string.string_snap_screen_remove));
                activity.activeToolView = activity.clearButton;
                if (activity.drawingState != null) {
                    activity.drawingState.clearDrawing();
                }
                break;
            case SETTING:
                activity.activeToolView = activity.settingButton;
                activity.toolbar.setTitle(activity.getString(R.string.nav_draw_setting));
                // The dialog is not shown once the activity is finishing. selectedIndex is set
                // right after show. Any exception from show is caught and ignored, and
                // selectedIndex is then not updated.
                if (activity.settingsDialog != null && !activity.isFinishing()) {
                    try {
                        activity.settingsDialog.show(activity.getSupportFragmentManager(), "b");
                        activity.settingsDialog.selectedIndex = activity.lastSettingValue;
                    } catch (Exception ex) {
                        ex.getMessage();
                    }
                }
                break;
        }
        // Each of the five cases assigns activeToolView, so the chosen tool's button gets the
        // selected background.
        activity.activeToolView.setBackgroundResource(R.drawable.bg_view_text_selected);
    }

    @Override
    public final void handleBack() {
        PremiumReporter.showInterstitialOnNextActivity(this);
        super.handleBack();
    }


    @Override
    public final void setupViews() {
        // toolbar is assigned in setupListeners, so this relies on that method having run first.
        ToolbarHelper.setupToolbar(toolbar, this);
        toolbar.setTitle(getString(R.string.string_snap_screen_brush));
    }

    @Override
    public final void setupListeners() {
        photoEditorView = ((SnapScreenBinding) binding).photoEditorView;
        toolbar = ((SnapScreenBinding) binding).toolbarBinding.toolbar;
        cropButton = ((SnapScreenBinding) binding).cropButton;
        brushButton = ((SnapScreenBinding) binding).brushButton;
        eraserButton = ((SnapScreenBinding) binding).eraserButton;
        clearButton = ((SnapScreenBinding) binding).clearButton;
        settingButton = ((SnapScreenBinding) binding).settingButton;
        progressBar = ((SnapScreenBinding) binding).progressBar;

    }

    @Override
    public final void loadData() {
        String extraPath = getIntent().getStringExtra("EXTRA_PATH");
        // A missing or empty path closes the screen at once.
        if (extraPath != null && !TextUtils.isEmpty(extraPath)) {
            filePath = extraPath;
            // Brush is the starting tool, matching the title set in setupViews.
            activeToolView = brushButton;

            settingsDialog = new SnapSettingFragment();
            settingsDialog.activity = this;

            BrushDrawingView brushDrawingView;
            PhotoEditorView parentImageView = photoEditorView;
            brushDrawingView = parentImageView.getBrushDrawingView();

            DrawingState drawingStateHolder = new DrawingState();
            drawingStateHolder.editorView = parentImageView;
            drawingStateHolder.drawingView = brushDrawingView;

            // The DrawingState becomes the drawing view's change listener; undo later casts that
            // listener back to DrawingState.
            brushDrawingView.setBrushViewChangeListener(drawingStateHolder);
            // Both lists start empty. An entry that is the BrushDrawingView itself stands for a
            // stroke; any other view is a view added to the editor.
            drawingStateHolder.undoStack = new ArrayList<View>();
            drawingStateHolder.redoStack = new ArrayList<View>();
            drawingState = drawingStateHolder;
            drawingState.activity = this;

            brushButton.setOnLongClickListener(new NoOpLongClickListener());
            ((SnapScreenBinding) binding).clearButton.setOnClickListener(new ClearClickListener(this));
            ((SnapScreenBinding) binding).cropButton.setOnClickListener(new CropClickListener(this));
            ((SnapScreenBinding) binding).brushButton.setOnClickListener(new BrushClickListener(this));
            ((SnapScreenBinding) binding).settingButton.setOnClickListener(new SettingClickListener(this));
            eraserButton.setOnClickListener(new EraserClickListener(this));
            // The image is requested only after every listener and the DrawingState are in place.
            loadImageDelayed(extraPath);
        } else {
            finish();
        }
    }

    public final void loadImageDelayed(final String imagePath) {
        // Empty paths and files that do not exist are ignored, and the progress bar is not shown
        // for them.
        if (!TextUtils.isEmpty(imagePath)) {
            if (new File(imagePath).exists()) {
                progressBar.setVisibility(View.VISIBLE);
                // LoadPhotoRunnable runs on the main thread after 500 ms and hides the progress
                // bar again.
                new Handler(Looper.getMainLooper()).postDelayed(new LoadPhotoRunnable(this, imagePath), 500);
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_draw, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        // Both dialogs are dismissed if still showing, so they do not outlive the activity.
        if (settingsDialog != null && settingsDialog.isVisible()) {
            settingsDialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        DrawingState drawingStateHolder;
        // Home goes through the back dispatcher, so it takes the same path as a system back press.
        if (itemId == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        } else if (itemId == R.id.undo ) {
            if (drawingState != null) {
                // Undo inspects the newest entry. A BrushDrawingView entry means a stroke;
                // anything else is a view to remove.
                ArrayList<View> undoStack = drawingState.undoStack;
                if (undoStack.size() > 0) {
                    View activatedView = undoStack.get(undoStack.size() - 1);
                    if (activatedView instanceof BrushDrawingView) {
                        BrushDrawingView drawingView = drawingState.drawingView;
                        if (drawingView != null) {
                            // move the last drawn stroke to the redo stack
                            Stack<BrushStroke> drawnPaths = drawingView.drawnPaths;
                            if (!drawnPaths.empty()) {
                                drawingView.redoPaths.push(drawnPaths.pop());
                                drawingView.invalidate();
                            }
                            // The listener is the DrawingState set in loadData, so this pops the
                            // same entry just inspected. Because that entry is the
                            // BrushDrawingView, it is not removed from the editor but moves to the
                            // redo list.
                            BrushViewChangeListener changeListener = drawingView.changeListener;
                            if (changeListener != null) {
                                DrawingState listenerState = (DrawingState) changeListener;
                                ArrayList<View> addedViews = listenerState.undoStack;
                                if (addedViews.size() > 0) {
                                    View removedView = addedViews.remove(addedViews.size() - 1);
                                    if (!(removedView instanceof BrushDrawingView)) {
                                        listenerState.editorView.removeView(removedView);
                                    }
                                    listenerState.redoStack.add(removedView);
                                }
                            }
                        }
                    }  else {
                        // A non-stroke view is removed from the editor and kept on the redo list
                        // so redo can put it back.
                        undoStack.remove(undoStack.size() - 1);
                        drawingState.editorView.removeView(activatedView);
                        drawingState.redoStack.add(activatedView);
                    }
                }
            }
        } else if (itemId == R.id.redo) {
            drawingStateHolder = drawingState;
            if (drawingStateHolder != null) {
                ArrayList<View> undoStack = drawingStateHolder.undoStack;
                ArrayList<View> redoStack = drawingStateHolder.redoStack;
                if (redoStack.size() > 0) {
                    // Redo mirrors undo, looking at the newest entry of the redo list.
                    View activatedView = redoStack.get(redoStack.size() - 1);
                    if (activatedView instanceof BrushDrawingView) {
                        BrushDrawingView drawingView = drawingStateHolder.drawingView;
                        if (drawingView != null) {
                            // move the last undone stroke back to the drawn strokes
                            Stack<BrushStroke> redoPaths = drawingView.redoPaths;
                            if (!redoPaths.empty()) {
                                drawingView.drawnPaths.push(redoPaths.pop());
                                drawingView.invalidate();
                            }
                            BrushViewChangeListener changeListener = drawingView.changeListener;
                            if (changeListener != null) {
                                ((DrawingState) changeListener).pushStroke(drawingView);
                            }
                        }
                    } else {
                        redoStack.remove(redoStack.size() - 1);
                        // addView appends the view as the editor's last child, so it returns on
                        // top, and it goes back onto the undo list.
                        drawingStateHolder.editorView.addView(activatedView);
                        undoStack.add(activatedView);
                    }
                }
            }
        } else if (itemId == R.id.save) {
            // The progress dialog goes up first; the failure branch at the end hides it again and
            // shows a toast.
            showProgressDialog();
            String savePath = null;
            // On Android 10 (Q) and later the image goes into MediaStore under Pictures/<app name>
            // as PNG. Older versions get a file from FileHelper.createImageFile.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String appName = getString(R.string.app_name);
                ContentValues values = new ContentValues();
                // The display name is the current time in milliseconds, so saves made in different
                // milliseconds get different names.
                values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + "");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + appName);
                ContentResolver resolver = getContentResolver();
                Uri imageUri = null;
                try {
                    imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    // A null insert is turned into an IOException so both failures share the
                    // catch, leaving imageUri null.
                    if (imageUri == null) {
                        throw new IOException("Failed to create new MediaStore record.");
                    }
                } catch (IOException e) {
                    e.getMessage();
                }

                if (imageUri != null) {
                    // The MediaStore Uri is turned back into a file path because ImageSaver takes
                    // a path.
                    savePath = FileProviderUris.getPath(this, imageUri);
                }
            } else {
                try {
                    File directory = FileHelper.createImageFile();
                    savePath = directory.getPath();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
            // Each branch above leaves savePath null when it fails, which leads to the toast
            // below.
            if (savePath != null && !TextUtils.isEmpty(savePath)) {
                SaveOptions saveOptions = new SaveOptions();
                DrawingState drawingState = this.drawingState;
                SnapScreenContext callback = new SnapScreenContext(this);
                final PhotoEditorView view = drawingState.editorView;
                final ImageSaver imageSaver = new ImageSaver(drawingState, savePath, saveOptions, callback);


                // With the GL view visible, the save goes to the renderer. The params and the flag
                // are set before requestRender, so they are in place when the renderer draws.
                if (view.glView.getVisibility() == View.VISIBLE) {
                    GLRenderer renderer = view.glView;
                    renderer.pendingSaveParams = new SaveParams(view, imageSaver);
                    renderer.saveRequested = true;
                    renderer.requestRender();
                } else {
                    // Without the GL view, the source image's current bitmap is saved directly.
                    imageSaver.saveBitmap(view.sourceImage.getBitmap());
                }
            } else {
                hideProgressDialog();
                showToast(getString(R.string.failed_to_save_photo));
            }
        }
        // The superclass is called for every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final ViewBinding createBinding() {
        final View rootView = getLayoutInflater().inflate(R.layout.activity_snap_screen, null, false);
        // id always holds the view being looked up, so the exception names the first missing one.
        // For example, if mBtnCrop is not found, id is R.id.mBtnCrop.
        int id = R.id.mBtnBrush;
        AppCompatTextView mBtnBrush = (AppCompatTextView) ViewFinder.findChildViewById(R.id.mBtnBrush, rootView);
        if (mBtnBrush != null) {
            id = R.id.mBtnClear;
            AppCompatTextView mBtnClear = (AppCompatTextView) ViewFinder.findChildViewById(R.id.mBtnClear, rootView);
            if (mBtnClear != null) {
                id = R.id.mBtnCrop;
                AppCompatTextView mBtnCrop = (AppCompatTextView) ViewFinder.findChildViewById(R.id.mBtnCrop, rootView);
                if (mBtnCrop != null) {
                    id = R.id.mBtnEraser;
                    AppCompatTextView mBtnEraser = (AppCompatTextView) ViewFinder.findChildViewById(R.id.mBtnEraser, rootView);
                    if (mBtnEraser != null) {
                        id = R.id.mBtnSetting;
                        AppCompatTextView mBtnSetting = (AppCompatTextView) ViewFinder.findChildViewById(R.id.mBtnSetting, rootView);
                        if (mBtnSetting != null) {
                            id = R.id.mHorizontalScrollView;
                            LinearLayout mHorizontalScrollView = (LinearLayout) ViewFinder.findChildViewById(R.id.mHorizontalScrollView, rootView);
                            if (mHorizontalScrollView != null) {
                                id = R.id.mPhotoEditorView;
                                PhotoEditorView mPhotoEditorView = (PhotoEditorView) ViewFinder.findChildViewById(R.id.mPhotoEditorView, rootView);
                                if (mPhotoEditorView != null) {
                                    id = R.id.mProgressBar;
                                    ProgressBar mProgressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.mProgressBar, rootView);
                                    if (mProgressBar != null) {
                                        id = R.id.mViewShadow;
                                        View mViewShadow = ViewFinder.findChildViewById(R.id.mViewShadow, rootView);
                                        if (mViewShadow != null) {
                                            id = R.id.mViewToolbar;
                                            View mViewToolbar = ViewFinder.findChildViewById(R.id.mViewToolbar, rootView);
                                            if (mViewToolbar != null) {
                                                // The toolbar view is used as both the root and the
                                                // toolbar of its ToolbarBinding.
                                                Toolbar toolbar = (Toolbar) mViewToolbar;
                                                ToolbarBinding binding2 = new ToolbarBinding(toolbar, toolbar);
                                                return new SnapScreenBinding((ConstraintLayout) rootView, mBtnBrush,
                                                        mBtnClear, mBtnCrop,
                                                        mBtnEraser, mBtnSetting,
                                                        mPhotoEditorView, mProgressBar,
                                                        mViewShadow, binding2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));

    }


}
