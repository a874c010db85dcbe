/*
 * Displays a spreadsheet file inside a ViewOfficeFrame and acts as the IMainFrame host that the
 * MainControl engine queries for settings and calls back into. loadData checks that the path
 * exists and records the file at the head of the saved recent-file list. It then posts an
 * OpenDocumentTask; when openFileFinish runs, the control's view is added to the frame and the
 * search bar listeners are wired up. Menu items and search buttons turn user input into numeric
 * action IDs sent to mainControl, and doActionEvent handles the IDs it recognises, logging any
 * failure through the engine's error kit. The mainControl field is shared by all these paths: it
 * is null until loadData creates it and again after dispose.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.excel;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import excel.actions.FindTextTask;
import excel.actions.CloseOnDismissListener;
import excel.actions.OpenDocumentTask;
import ui.dialog.BaseViewBindingActivity;
import databinding.ExcelViewBinding;
import app.ui.binding.ToolbarBinding;
import files.FileInfoUtils;
import app.util3.PremiumReporter;
import app.util3.ToolbarHelper;
import app.document.Document;
import prefs.AppPreferences;
import views.ViewFinder;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.widget.ViewOfficeFrame;
import com.wxiwei.office.res.ResKit;
import com.wxiwei.office.ss.control.ExcelView;
import com.wxiwei.office.ss.control.Spreadsheet;
import com.wxiwei.office.ss.model.baseModel.Sheet;
import com.wxiwei.office.ss.util.ModelUtil;
import com.wxiwei.office.system.IMainFrame;
import com.wxiwei.office.system.MainControl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the activity and as the IMainFrame the engine reads its display options from, so
 * most interface methods below return fixed answers.
 */
public class ExcelViewActivity extends BaseViewBindingActivity implements IMainFrame {

    public String documentPath;
    public Toolbar toolbar;
    public MainControl mainControl;
    public View backgroundView;
    public boolean thumbnailMode;
    public AppCompatEditText searchText;
    public AppCompatImageButton searchBackButton;
    public AppCompatImageButton searchForwardButton;
    public AppCompatImageButton searchCloseButton;
    public ViewOfficeFrame officeFrame;
    public ViewAnimator switcher;
    /**
     * Raw list of Document entries mirroring the saved recent-file list. loadData refills it from
     * AppPreferences only when the stored list is non-null.
     */
    public final ArrayList recentFiles = new ArrayList<>();
    public final Integer backgroundColor = Color.LTGRAY;
    /**
     * The ordinal of this field is used as the switcher child index, so Main shows child 0 and
     * Search shows child 1. The enum order must therefore match the child order in the layout.
     */
    public ViewMode viewMode;

    public ExcelViewActivity() {
        this.viewMode = ExcelViewActivity.ViewMode.Main;
    }

    /**
     * Paints the icon white when enabled and mid grey (128,128,128) when disabled, so the button's
     * look always follows its enabled state.
     */
    public static void setButtonEnabled(final ImageButton imageButton, final boolean enabled) {
        imageButton.setEnabled(enabled);
        imageButton.setColorFilter(enabled ? Color.argb(255, 255, 255, 255) : Color.argb(255, 128, 128, 128));
    }

    @Override
    public void handleBack() {
        // Runs PremiumReporter.showInterstitialOnNextActivity before the inherited back handling.
        PremiumReporter.showInterstitialOnNextActivity(this);
        super.handleBack();
    }

    @Override
    public void setupViews() {
        // Reads the toolbar field, which setupListeners assigns from the binding, so that
        // assignment has to happen first. The second setTitle replaces the app name with the
        // document's file name.
        ToolbarHelper.setupToolbar(toolbar, this);
        toolbar.setTitle(R.string.app_name);
        toolbar.setTitle(FileInfoUtils.getFileName(new File(this.documentPath)));
    }

    @Override
    public void setupListeners() {
        // Copies views out of the binding into fields. The cast holds because createBinding only
        // ever returns an ExcelViewBinding or throws.
        this.toolbar = ((ExcelViewBinding) this.binding).toolbarBinding.toolbar;
        this.officeFrame = ((ExcelViewBinding) this.binding).officeFrame;
        this.searchText = ((ExcelViewBinding) this.binding).searchText;
        this.searchBackButton = ((ExcelViewBinding) this.binding).searchBackButton;
        this.searchForwardButton = ((ExcelViewBinding) this.binding).searchForwardButton;
        this.searchCloseButton = ((ExcelViewBinding) this.binding).searchCloseButton;
        this.switcher = ((ExcelViewBinding) this.binding).switcher;
    }

    @Override
    public void loadData() {
        // When the file is gone, a dialog that can't be cancelled is shown with
        // CloseOnDismissListener as its dismiss handler, and nothing else loads. In that case
        // mainControl stays null.
        if (!new File(this.documentPath).exists()) {
            showNonCancelableDialog(getString(R.string.manager_file_not_exit), new CloseOnDismissListener(this));

        } else {
            // The list is cleared only when the stored list exists; otherwise the entries already
            // held are kept.
            if (AppPreferences.getInstance(this).getRecentFiles() != null) {
                recentFiles.clear();
                recentFiles.addAll(AppPreferences.getInstance(this).getRecentFiles());
            }

            final File file = new File(documentPath);
            if (file.exists()) {
                final String displayName = FileInfoUtils.getFileName(file);
                final String path = file.getPath();
                final long length = file.length();
                final long lastModified = file.lastModified();
                // Builds the recent entry with type 3 and the Excel icon and colour. contains
                // relies on Document's equals to detect an existing entry; only a new entry is
                // inserted at index 0 and written back under "RECENT_LIST_FILE".
                final Document recentFileItem = new Document(0);
                recentFileItem.type = 3;
                recentFileItem.name = displayName;
                recentFileItem.path = path;
                recentFileItem.size = length;
                recentFileItem.editTime = lastModified;
                recentFileItem.isFavorite = null;
                recentFileItem.isSelected = null;
                recentFileItem.iconRes = R.drawable.ic_excel;
                recentFileItem.colorRes = R.color.color_file_excel;
                if (!recentFiles.contains(recentFileItem)) {
                    recentFiles.add(0, recentFileItem);
                    AppPreferences.getInstance(this).saveList("RECENT_LIST_FILE", recentFiles);
                }
            }

            mainControl = new MainControl(this);
            // View.post queues the open on the frame's message queue, so loading runs after
            // loadData returns rather than inline.
            officeFrame.post(new OpenDocumentTask(mainControl, documentPath));
            // While REVIEW_FIRST is still 0, each opened file raises USER_EXPERIENCE by one; for
            // example, a stored 2 becomes 3. Once REVIEW_FIRST is non-zero, the counter is left
            // alone.
            int review = AppPreferences.getInstance(this).preferences.getInt("REVIEW_FIRST", 0);
            if (review == 0) {
                int count = AppPreferences.getInstance(this).preferences.getInt("USER_EXPERIENCE", 0) + 1;
                AppPreferences.getInstance(this).setUserExperience(count);
            }
        }
    }

    public void error(final int errorCode) {
    }

    public Activity getActivity() {
        return this;
    }

    public String getAppName() {
        return this.getString(R.string.app_name);
    }

    public int getBottomBarHeight() {
        return 0;
    }

    public String getLocalString(final String key) {
        return ResKit.instance().getLocalString(key);
    }

    public byte getPageListViewMovingPosition() {
        return 0;
    }

    public String getTXTDefaultEncode() {
        return "GBK";
    }

    /**
     * getExternalFilesDir returns null when shared storage is unavailable, so the app's internal
     * files directory is the fallback.
     */
    public File getTemporaryDirectory() {
        final File externalFilesDir = this.getExternalFilesDir((String) null);
        if (externalFilesDir != null) {
            return externalFilesDir;
        }
        return this.getFilesDir();
    }

    public int getTopBarHeight() {
        return 0;
    }

    /**
     * The light-grey colour is returned boxed as an Integer because the interface method returns
     * Object.
     */
    public Object getViewBackground() {
        return this.backgroundColor;
    }

    public byte getWordDefaultView() {
        return 0;
    }

    public boolean isChangePage() {
        return true;
    }

    public boolean isDrawPageNumber() {
        return true;
    }

    public boolean isIgnoreOriginalSize() {
        return false;
    }

    public boolean isPopUpErrorDlg() {
        return true;
    }

    public boolean isShowFindDlg() {
        return false;
    }

    public boolean isShowPasswordDlg() {
        return false;
    }

    public boolean isShowProgressBar() {
        return true;
    }

    public boolean isShowTXTEncodeDlg() {
        return false;
    }

    public boolean isShowZoomingMsg() {
        return true;
    }

    /**
     * Starts false and is changed only through setThumbnail.
     */
    public boolean isThumbnail() {
        return this.thumbnailMode;
    }

    public boolean isTouchZoom() {
        return true;
    }

    public boolean isWriteLog() {
        return false;
    }

    public boolean isZoomAfterLayoutForWord() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // documentPath is set before super.onCreate, so anything the superclass runs from there
        // already sees it. If the extra is absent, the path is null and new File(null) throws a
        // NullPointerException.
        this.documentPath = getIntent().getStringExtra("PATH_DOCUMENT");
        super.onCreate(savedInstanceState);
    }

    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_view_office_excel, menu);
        return true;
    }

    /**
     * Releases the engine through dispose before the base activity is torn down.
     */
    public void onDestroy() {
        this.dispose();
        super.onDestroy();
    }

    public boolean onEventMethod(final View view, final MotionEvent e1, final MotionEvent e2, final float xValue, final float yValue, final byte eventMethodType) {
        return false;
    }

    /**
     * Every branch falls through to super.onOptionsItemSelected, and its result is what gets
     * returned. The copy item sends action 268435458, the same ID that doActionEvent maps to
     * copyCellContent.
     */
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        final int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            this.getOnBackPressedDispatcher().onBackPressed();
        } else if (itemId == R.id.menuViewCopy) {
            // Skips the copy when mainControl is null, which is the case before loadData creates
            // it and after dispose.
            if (this.mainControl != null) {
                this.mainControl.actionEvent(268435458, null);
            }
        } else if (itemId == R.id.searchBar) {
            // Choosing search while already in Search mode does nothing. Otherwise the field takes
            // focus, the soft keyboard is requested, and the switcher moves to child 1.
            if (this.viewMode != ExcelViewActivity.ViewMode.Search) {
                this.viewMode = ViewMode.Search;
                this.searchText.requestFocus();
                final InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(this.searchText, 0);
                }
                this.switcher.setDisplayedChild(this.viewMode.ordinal());
            }
        } else if (itemId == R.id.snapScreenShort) {
           // Captures the office frame, which holds the rendered sheet.
           takeScreenshot(this.officeFrame);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Runs once the engine reports the document as open; from here on mainControl.getView() is
     * expected to exist.
     */
    public void openFileFinish() {
        (this.backgroundView = new View(this)).setBackgroundColor(ContextCompat.getColor(this, R.color.backgroundColor));
        // A full-width strip 1 px high sits above the control's view, which fills the frame.
        this.officeFrame.addView(this.backgroundView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        // The control's view is added after the 1 px strip, so it sits below it in the frame.
        this.officeFrame.addView(this.mainControl.getView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Both arrow buttons start disabled and grey. setFindBackForwardState(true), reached after
        // a successful find, is the only path here that enables them.
        this.searchBackButton.setEnabled(false);
        this.searchForwardButton.setEnabled(false);
        this.searchBackButton.setColorFilter(Color.argb(255, 128, 128, 128));
        this.searchForwardButton.setColorFilter(Color.argb(255, 128, 128, 128));
        this.searchText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(final Editable editable) {
                // Acts only when the text becomes empty, where empty is always true, so both
                // arrows are disabled. Typing text never re-enables them; only a successful find
                // does.
                if (editable.toString().length() == 0) {
                    final boolean empty = editable.toString().length() == 0;
                    setButtonEnabled(searchBackButton, !empty);
                    setButtonEnabled(searchForwardButton, !empty);
                }
            }

            public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
            }

            public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
            }
        });
        this.searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
                // Returning false leaves the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    performSearchAction(ExcelViewActivity.this, 0);
                }
                return false;
            }
        });
        this.searchText.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(final View view, final int keyCode, final KeyEvent keyEvent) {
                // Reacting only to ACTION_DOWN means one Enter press starts one search, even
                // though the key-up event also reaches this listener. Returning false lets the
                // field handle the key as usual.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    performSearchAction(ExcelViewActivity.this, 0);
                }
                return false;
            }
        });
        this.searchCloseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // Closing acts only in Search mode. It hides the keyboard and clears the text,
                // which through the text watcher disables both arrows, then shows switcher child 0
                // again.
                if (ExcelViewActivity.this.viewMode == ExcelViewActivity.ViewMode.Search) {
                    ExcelViewActivity.this.viewMode = ViewMode.Main;
                    final InputMethodManager inputMethodManager = (InputMethodManager) ExcelViewActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
                    }
                    searchText.setText("");
                    ExcelViewActivity.this.switcher.setDisplayedChild(ExcelViewActivity.this.viewMode.ordinal());
                }
            }
        });
        this.searchBackButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // -1 asks for the previous match.
                performSearchAction(ExcelViewActivity.this, -1);
            }
        });
        this.searchForwardButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // 1 asks for the next match.
                performSearchAction(ExcelViewActivity.this, 1);
            }
        });
    }

    /**
     * Receives the outcome of a new search: true after a match enables both arrows, and false
     * greys them out.
     */
    public void setFindBackForwardState(final boolean state) {
        setButtonEnabled(searchBackButton, state);
        setButtonEnabled(searchForwardButton, state);
    }

    public void setIgnoreOriginalSize(final boolean ignoreOriginalSize) {
    }

    public void setThumbnail(final boolean thumbnailMode) {
        this.thumbnailMode = thumbnailMode;
    }

    public void setWriteLog(final boolean isWriteLog) {
    }

    public void updateToolsbarStatus() {
    }

    public void updateViewImages(final List<Integer> list) {
    }

    @Override
    public void changePage() {
    }

    @Override
    public void changeZoom() {
    }

    @Override
    public void completeLayout() {
    }

    /**
     * Nulling mainControl makes a second call a no-op, and after this the null check in
     * onOptionsItemSelected skips the copy action.
     */
    public void dispose() {
        if (this.mainControl != null) {
            this.mainControl.dispose();
            this.mainControl = null;
        }
        if (this.officeFrame != null) {
            this.officeFrame = null;
        }
    }

    @Override
    public boolean doActionEvent(int actionID, Object obj) {
        // Returns true for every ID it handles, even when that handler threw and the error was
        // logged, and false for any other ID. Each handler catches its own exception and writes it
        // through the engine's error kit.
        switch (actionID) {
            case 0: {
                try {
                    this.getOnBackPressedDispatcher().onBackPressed();
                } catch (Exception e) {
                    this.mainControl.getSysKit().getErrorKit().writerLog(e);
                }
                return true;
            }
            case 25: {
                try {
                    // obj must be a String; any other type throws ClassCastException, which is
                    // logged.
                    this.setTitle((String) obj);
                } catch (Exception e) {
                    this.mainControl.getSysKit().getErrorKit().writerLog(e);
                }
                return true;
            }
            case 1073741828: {
                try {
                    ((Integer) obj).intValue();
                    // Not handled here; always ends up in the error log
                    throw new NullPointerException();
                } catch (Exception e) {
                    this.mainControl.getSysKit().getErrorKit().writerLog(e);
                }
                return true;
            }
            case 536870939: {
                try {
                    // obj must be a Boolean; any other type throws ClassCastException, which is
                    // logged like other failures.
                    final boolean booleanValue = (boolean) obj;
                    // true sets the callout manager to drawing mode 1 and posts action 536870942
                    // to mainControl on the frame's queue, so it runs after this call returns.
                    // false sets mode 0.
                    if (booleanValue) {
                        this.mainControl.getSysKit().getCalloutManager().setDrawingMode(1);
                        this.officeFrame.post(new Runnable() {
                            @Override
                            public void run() {
                                mainControl.actionEvent(536870942, null);
                            }
                        });
                    } else {
                        this.mainControl.getSysKit().getCalloutManager().setDrawingMode(0);
                    }
                } catch (Exception e) {
                    this.mainControl.getSysKit().getErrorKit().writerLog(e);
                }
                return true;
            }
            case 788529154: {
                try {
                    // When findForward reports no further match, an alert with the
                    // manager_search_end text is shown; its dismiss listener does nothing.
                    if (!this.mainControl.getFind().findForward()) {
                        this.showAlertDialog(this.getString(R.string.manager_search_end), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(final DialogInterface dialogInterface) {
                            }
                        });
                    }
                } catch (Exception e) {
                    this.mainControl.getSysKit().getErrorKit().writerLog(e);
                }
                return true;
            }
            case 788529153: {
                try {
                    // Mirrors the forward case: no earlier match from findBackward brings up the
                    // manager_search_begin alert.
                    if (!this.mainControl.getFind().findBackward()) {
                        this.showAlertDialog(this.getString(R.string.manager_search_begin), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(final DialogInterface dialogInterface) {
                            }
                        });
                    }
                } catch (Exception e) {
                    this.mainControl.getSysKit().getErrorKit().writerLog(e);
                }
                return true;
            }
            case 788529152: {
                try {
                    // Hides any progress dialog first, such as the one performSearchAction shows
                    // before a search. Text that is blank after trimming counts as not found
                    // without calling find, and the arrows are enabled only when find succeeds.
                    this.hideProgressDialog();
                    final String trim = ((String) obj).trim();
                    if (trim.length() > 0 && this.mainControl.getFind().find(trim)) {
                        this.setFindBackForwardState(true);
                        showToast(getString(R.string.string_snap_screen_done));
                    } else {
                        this.setFindBackForwardState(false);
                        this.showAlertDialog(this.getString(R.string.manager_search_not_found), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(final DialogInterface dialogInterface) {
                            }
                        });
                    }
                } catch (Exception e) {
                    this.mainControl.getSysKit().getErrorKit().writerLog(e);
                }
                return true;
            }
            case 268435458: {
                try {
                    // Copy failures, including a view that is not an ExcelView, end up in the
                    // error log.
                    copyCellContent();
                } catch (Exception e) {
                    this.mainControl.getSysKit().getErrorKit().writerLog(e);
                }
                return true;
            }
        }
        return false;
    }

    public enum ViewMode {
        Main,
        Search
    }

    /**
     * direction is -1 for the previous match, 0 to start a new search from the typed text, and any
     * other value for the next match.
     */
    public static void performSearchAction(final ExcelViewActivity activity, final int direction) {
        // Traced by direction: -1 sends 788529153 (findBackward in doActionEvent), 0 starts a new
        // search, and any other value, such as 1, sends 788529154 (findForward).
        if (direction != -1) {
            if (direction != 0) {
                activity.mainControl.actionEvent(788529154, null);
            } else {
                final String trim = activity.searchText.getText().toString().trim();
                // Blank text does nothing. Otherwise the keyboard is hidden, the progress dialog
                // is shown, and a FindTextTask is posted on the main looper to run 500 ms later.
                if (!TextUtils.isEmpty(trim)) {

                    final InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(activity.searchText.getWindowToken(), 0);
                    }
                    activity.showProgressDialog();
                    new Handler(Looper.getMainLooper()).postDelayed(new FindTextTask(activity.mainControl, trim), 500);
                }
            }
        } else {
            activity.mainControl.actionEvent(788529153, null);
        }
    }


    /**
     * Copies only when a sheet view exists, the active cell type is 0 with a non-null cell, and
     * the formatted contents are non-empty. Every other case shows the manager_copy_content alert.
     * The cast assumes the control's view is an ExcelView.
     */
    public void copyCellContent() {
        final Spreadsheet spreadsheet = ((ExcelView) this.mainControl.getView()).getSpreadsheet();
        if (spreadsheet.getSheetView() == null) {
            this.showAlertDialog(this.getString(R.string.manager_copy_content), null);
        } else {
            final Sheet currentSheet = spreadsheet.getSheetView().getCurrentSheet();
            if (currentSheet.getActiveCellType() == 0 && currentSheet.getActiveCell() != null) {
                final String formatContents = ModelUtil.instance().getFormatContents(currentSheet.getWorkbook(), currentSheet.getActiveCell());
                if (!TextUtils.isEmpty(formatContents)) {
                    copyToClipboard(formatContents);
                } else {
                    this.showAlertDialog(this.getString(R.string.manager_copy_content), null);
                }
            } else {
                this.showAlertDialog(this.getString(R.string.manager_copy_content), null);
            }
        }
    }


    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_view_excel, null, false);
        // id always holds the view currently being looked up, so when a lookup returns null, the
        // exception names that view. For example, a layout without searchClose leaves id as
        // R.id.searchClose, and the message ends with that resource name.
        int id = R.id.mViewOfficeFrame;
        ViewOfficeFrame frame = (ViewOfficeFrame) ViewFinder.findChildViewById(R.id.mViewOfficeFrame, view);
        if (frame != null) {
            id = R.id.mViewShadow;
            View shadowView = ViewFinder.findChildViewById(R.id.mViewShadow, view);
            if (shadowView != null) {
                id = R.id.mViewToolbar;
                View toolbarView = ViewFinder.findChildViewById(R.id.mViewToolbar, view);
                if (toolbarView != null) {
                    Toolbar toolbarRoot = (Toolbar) toolbarView;
                    ToolbarBinding toolbarBinding = new ToolbarBinding(toolbarRoot, toolbarRoot);
                    id = R.id.searchBack;
                    AppCompatImageButton backButton = (AppCompatImageButton) ViewFinder.findChildViewById(R.id.searchBack, view);
                    if (backButton != null) {
                        id = R.id.searchBar;
                        // searchBar is only checked for presence; it is not kept in the binding.
                        if ((LinearLayout) ViewFinder.findChildViewById(R.id.searchBar, view) != null) {
                            id = R.id.searchClose;
                            AppCompatImageButton closeButton = (AppCompatImageButton) ViewFinder.findChildViewById(R.id.searchClose, view);
                            if (closeButton != null) {
                                id = R.id.searchForward;
                                AppCompatImageButton forwardButton = (AppCompatImageButton) ViewFinder.findChildViewById(R.id.searchForward, view);
                                if (forwardButton != null) {
                                    id = R.id.searchText;
                                    AppCompatEditText editText = (AppCompatEditText) ViewFinder.findChildViewById(R.id.searchText, view);
                                    if (editText != null) {
                                        id = R.id.switcher;
                                        ViewAnimator animator = (ViewAnimator) ViewFinder.findChildViewById(R.id.switcher, view);
                                        if (animator != null) {
                                            return new ExcelViewBinding((ConstraintLayout) view, frame, shadowView, toolbarBinding,
                                                    backButton, closeButton, forwardButton, editText, animator);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required views was not found in the inflated layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
