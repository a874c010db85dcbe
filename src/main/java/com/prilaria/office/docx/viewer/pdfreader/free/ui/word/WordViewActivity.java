/*
 * Displays a document file inside an office viewer control and serves as the host frame that
 * control is built with, through the IMainFrame interface. loadData checks the file, records it at
 * the head of the saved recent-files list, creates mainControl and posts the open task.
 * completeLayout wires the page slider and the search bar, whose buttons go through triggerSearch
 * into the control, and doActionEvent turns find results into enabled buttons, a toast or an
 * alert. mainControl is shared by all of these and is nulled by dispose on destroy, so several
 * callbacks check it for null first.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.word;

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
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.widget.ViewOfficeFrame;
import com.wxiwei.office.res.ResKit;
import com.wxiwei.office.system.IMainFrame;
import com.wxiwei.office.system.MainControl;

import animation.AnimationHelper;
import androidx.core.content.ContextCompat;
import ui.dialog.BaseViewBindingActivity;
import app.ui.binding.ActivityViewWordBinding;
import files.FileInfoUtils;
import app.document.Document;
import prefs.AppPreferences;
import app.util3.PremiumReporter;
import app.util3.ToolbarHelper;
import excel.actions.FindTextTask;
import excel.actions.CloseOnDismissListener;
import excel.actions.OpenDocumentTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WordViewActivity extends BaseViewBindingActivity implements IMainFrame {
    /**
     * Raw list of saved recent files, refilled from preferences in loadData and written back under
     * RECENT_LIST_FILE when the opened file is not already in it.
     */
    public final ArrayList recentFiles = new ArrayList();
    public AppCompatImageButton searchCloseButton;
    public AppCompatImageButton searchNextButton;
    public AppCompatImageButton searchPrevButton;
    public AppCompatEditText searchInput;
    public ViewAnimator searchSwitcher;
    public ViewOfficeFrame officeFrame;
    public String filePath;
    public Toolbar toolbar;

    /**
     * Ordinals double as searchSwitcher child indices, Main as 0 and Search as 1, so the
     * switcher's children must stay in this order.
     */
    public enum ViewMode {
        Main,
        Search
    }

    /**
     * Created in loadData only when the file exists; dispose nulls it, so code that may run
     * afterwards checks it for null.
     */
    public MainControl mainControl;
    /**
     * Scroll mode toggled between 0 and 2 by the view-mode menu item; onPrepareOptionsMenu picks
     * the icon from it and the alert's dismiss listener sends it to the control.
     */
    public int viewMode = 0;
    /**
     * Boxed so getViewBackground can hand it out as an Object.
     */
    public final Integer backgroundColor = Color.LTGRAY;
    public ViewMode viewState = ViewMode.Main;
    public boolean thumbnail;
    public AppCompatTextView pageNumberText;
    public AppCompatSeekBar pageSeekBar;
    public RelativeLayout bottomLayout;
    public View divider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so filePath is already set if the base onCreate leads into
        // setupViews or loadData, which both build a File from it; a missing extra leaves it null,
        // and new File(null) throws a NullPointerException.
        filePath = getIntent().getStringExtra("PATH_DOCUMENT");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void handleBack() {
        // Calls PremiumReporter with this activity before the base back handling runs.
        PremiumReporter.showInterstitialOnNextActivity(this);
        super.handleBack();
    }

    @Override
    public void setupViews() {
        // Uses toolbar, which only setupListeners assigns, so setupListeners must have run before
        // this.
        ToolbarHelper.setupToolbar(toolbar, this);
        toolbar.setTitle(R.string.app_name);
        toolbar.setTitle(FileInfoUtils.getFileName(new File(filePath)));
    }

    @Override
    public void setupListeners() {
        // Binding views are copied into fields here, and the rest of the class uses only these
        // copies, so loadData, completeLayout and the menu handlers depend on this having run.
        toolbar = ((ActivityViewWordBinding) binding).toolbarBinding.toolbar;
        officeFrame = ((ActivityViewWordBinding) binding).officeFrame;
        searchInput = ((ActivityViewWordBinding) binding).searchText;
        searchPrevButton = ((ActivityViewWordBinding) binding).searchBack;
        searchNextButton = ((ActivityViewWordBinding) binding).searchForward;
        searchCloseButton = ((ActivityViewWordBinding) binding).searchClose;
        searchSwitcher = ((ActivityViewWordBinding) binding).switcher;
        pageNumberText = ((ActivityViewWordBinding) binding).pageNumber;
        pageSeekBar = ((ActivityViewWordBinding) binding).pageSlider;
        bottomLayout = ((ActivityViewWordBinding) binding).lowerButtons;
    }

    @Override
    public void loadData() {
        File file = new File(filePath);
        // A missing file shows a dialog that cannot be cancelled and returns before mainControl
        // exists; CloseOnDismissListener is given this activity.
        if (!file.exists()) {
            showNonCancelableDialog(getString(R.string.manager_file_not_exit),
                    new CloseOnDismissListener(this));
            return;
        }
        List<Document> fileList = AppPreferences.getInstance(this).getRecentFiles();
        // When the stored list is null, recentFiles keeps what it already held; otherwise it is
        // replaced by a fresh read.
        if (fileList != null) {
            recentFiles.clear();
            recentFiles.addAll(AppPreferences.getInstance(this).getRecentFiles());
        }
        // Put the opened file at the top of the recent list
        if (file.exists()) {
            int fileType = BaseViewBindingActivity.getFileType(file);
            Document document = new Document(0);
            // Files whose getFileType is 1 get type 1 and the Word icon; every other type gets
            // type 5 and the text icon, both with the Word colour.
            document.type = fileType == 1 ? 1 : 5;
            document.name = FileInfoUtils.getFileName(file);
            document.path = file.getPath();
            document.size = file.length();
            document.editTime = file.lastModified();
            document.isFavorite = null;
            document.isSelected = null;
            document.iconRes = fileType == 1 ? R.drawable.ic_word : R.drawable.ic_txt;
            document.colorRes = R.color.color_file_word;
            // Whether an entry counts as present depends on Document's equals; when one matches,
            // the list is neither reordered nor saved.
            if (!recentFiles.contains(document)) {
                recentFiles.add(0, document);
                AppPreferences.getInstance(this).saveList("RECENT_LIST_FILE", recentFiles);
            }
        }
        mainControl = new MainControl(this);
        // Opening is posted to the frame rather than run here, so it happens on a later pass of
        // the main thread's message queue, or once the view is attached.
        officeFrame.post(new OpenDocumentTask(mainControl, filePath));
        // While REVIEW_FIRST is still 0, each load raises USER_EXPERIENCE by one, for example from
        // 2 to 3.
        if (AppPreferences.getInstance(this).preferences.getInt("REVIEW_FIRST", 0) == 0) {
            int userExperience = AppPreferences.getInstance(this).preferences.getInt("USER_EXPERIENCE", 0) + 1;
            AppPreferences.getInstance(this).setUserExperience(userExperience);
        }
    }

    @Override
    public ViewBinding createBinding() {
        return ActivityViewWordBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean isIgnoreOriginalSize() {
        return false;
    }

    @Override
    public byte getWordDefaultView() {
        return 0;
    }

    @Override
    public boolean isThumbnail() {
        return thumbnail;
    }

    @Override
    public void setThumbnail(boolean thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public void setWriteLog(boolean isWriteLog) {

    }

    @Override
    public boolean isWriteLog() {
        return false;
    }

    @Override
    public String getTXTDefaultEncode() {
        // Default charset name handed to the control for plain-text files.
        return "GBK";
    }

    @Override
    public int getTopBarHeight() {
        return 0;
    }

    @Override
    public int getBottomBarHeight() {
        return 0;
    }

    @Override
    public boolean isShowTXTEncodeDlg() {
        return false;
    }

    @Override
    public boolean isShowZoomingMsg() {
        return true;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public File getTemporaryDirectory() {
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files directory is the fallback.
        File cacheDir = getExternalFilesDir(null);
        if (cacheDir != null) return cacheDir;
        return getFilesDir();
    }

    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public Object getViewBackground() {
        return backgroundColor;
    }

    @Override
    public boolean isDrawPageNumber() {
        return true;
    }

    @Override
    public byte getPageListViewMovingPosition() {
        return 0;
    }

    @Override
    public boolean isChangePage() {
        return true;
    }

    @Override
    public boolean isShowFindDlg() {
        return false;
    }

    @Override
    public boolean isShowPasswordDlg() {
        return false;
    }

    @Override
    public boolean isTouchZoom() {
        return true;
    }

    /**
     * Listed IDs return true even when the body throws and the exception goes to the control's
     * error log; unlisted IDs return false so the caller knows they were not handled.
     */
    @Override
    public boolean doActionEvent(int actionID, Object obj) {
        try {
            switch (actionID) {
                // find previous
                case 788529153:
                    // A false result from findBackward shows the search-begin alert, whose dismiss
                    // listener does nothing, so the search bar stays as it is.
                    if (!mainControl.getFind().findBackward()) {
                        showAlertDialog(getString(R.string.manager_search_begin),
                                new SearchBeginListener());
                    }
                    break;
                // find next
                case 788529154:
                    // Same pattern as the previous case, with the search-end alert when
                    // findForward returns false.
                    if (!mainControl.getFind().findForward()) {
                        showAlertDialog(getString(R.string.manager_search_end),
                                new SearchEndListener());
                    }
                    break;
                // find the given text
                case 788529152: {
                    // Closes the progress dialog that triggerSearch opened before posting
                    // FindTextTask.
                    hideProgressDialog();
                    String key = ((String) obj).trim();
                    // A key that is empty after trimming skips find and goes straight to the
                    // not-found branch, which also disables the previous and next buttons.
                    if (key.length() > 0 && mainControl.getFind().find(key)) {
                        setFindBackForwardState(true);
                        showToast(getString(R.string.string_snap_screen_done));
                    } else {
                        setFindBackForwardState(false);
                        showAlertDialog(getString(R.string.manager_search_not_found),
                                new SearchNotFoundListener());
                    }
                    break;
                }
                // ID 0 routes to the back dispatcher, ID 25 sets the activity title from obj.
                case 0:
                    getOnBackPressedDispatcher().onBackPressed();
                    break;
                case 25:
                    setTitle((String) obj);
                    break;
                case 1073741828:
                    ((Integer) obj).getClass();
                    throw null;
                case 536870939: {
                    // A null obj fails on unboxing; the exception is caught below and logged, and
                    // true is still returned.
                    if ((Boolean) obj) {
                        mainControl.getSysKit().getCalloutManager().setDrawingMode(1);
                        // Action 536870942 is posted so it runs after the drawing mode change, on
                        // a later main-thread pass.
                        officeFrame.post(new Runnable() {
                            @Override
                            public void run() {
                                mainControl.actionEvent(536870942, null);
                            }
                        });
                    } else {
                        mainControl.getSysKit().getCalloutManager().setDrawingMode(0);
                    }
                    break;
                }
                default:
                    return false;
            }
        } catch (Exception e) {
            mainControl.getSysKit().getErrorKit().writerLog(e);
        }

        return true;
    }

    @Override
    public boolean onEventMethod(View v, MotionEvent e1, MotionEvent e2, float xValue, float yValue,
                                 byte eventMethodType) {
        return false;
    }

    @Override
    public boolean isPopUpErrorDlg() {
        return true;
    }

    @Override
    public boolean isShowProgressBar() {
        return true;
    }

    @Override
    public boolean isZoomAfterLayoutForWord() {
        return true;
    }

    @Override
    public void completeLayout() {
        // Nothing is set up once the activity is finishing. current and count stay -1 when the
        // control or its value is missing, and the slider and page label are only set when both
        // are known.
        if (isFinishing()) return;
        int current = -1;
        if (mainControl != null) {
            Object object = mainControl.getActionValue(536870924, null);
            if (object != null) {
                current = (Integer) object;
            }
        }

        int count = -1;
        if (mainControl != null) {
            Object object = mainControl.getActionValue(536870923, null);
            if (object != null) {
                count = (Integer) object;
            }
        }

        if (current != -1 && count != -1) {
            String pageFraction = current + "/" + count;
            pageNumberText.setText(pageFraction);
            // Slider positions are zero-based: with count 5 the max is 4 and position 0 is page 1.
            pageSeekBar.setMax(count - 1);
            pageSeekBar.setProgress(0);
            int pageCount = count;
            pageSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The label and the action are updated only when the drag ends, not on every
                    // change; stopping at position 2 of 5 shows 3/5 and sends 2 with action
                    // 805306370.
                    int progress = seekBar.getProgress();
                    String toShow = progress + 1 + "/" + pageCount;
                    pageNumberText.setText(toShow);
                    if (mainControl != null) {
                        if (progress >= 0) {
                            mainControl.actionEvent(805306370, progress);
                        }
                    }
                }
            });

            // The lower buttons animate in only when there is more than one page; a single page
            // hides them with the hide animation.
            AnimationHelper.animateVisibility(bottomLayout, this, count > 1 ?
                    R.anim.anim_gallery_show : R.anim.anim_gallery_hide, count > 1 ? View.VISIBLE : View.GONE);
        }

        // Previous and next start disabled and grey until a find succeeds and doActionEvent
        // enables them.
        searchPrevButton.setEnabled(false);
        searchNextButton.setEnabled(false);
        searchPrevButton.setColorFilter(Color.argb(255, 128, 128, 128));
        searchNextButton.setColorFilter(Color.argb(255, 128, 128, 128));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty field changes the buttons, and then always disables both; typing
                // new text leaves them as they were.
                if (s.toString().length() == 0) {
                    final boolean isEmpty = s.toString().length() == 0;
                    setButtonEnabled(searchPrevButton, !isEmpty);
                    setButtonEnabled(searchNextButton, !isEmpty);
                }
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the editor's default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    triggerSearch(WordViewActivity.this, 0);
                }
                return false;
            }
        });
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Enter counts on key down only and starts a new search, the same as the IME done
                // action.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        triggerSearch(WordViewActivity.this, 0);
                    }
                }
                return false;
            }
        });
        searchCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard, clears the query (which the watcher above turns into
                // disabled buttons) and shows the Main child again; taps outside Search mode do
                // nothing.
                if (viewState == ViewMode.Search) {
                    viewState = ViewMode.Main;
                    final InputMethodManager imm =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                    searchInput.setText("");
                    searchSwitcher.setDisplayedChild(viewState.ordinal());
                }
            }
        });
        searchPrevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerSearch(WordViewActivity.this, -1);
            }
        });
        searchNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerSearch(WordViewActivity.this, 1);
            }
        });
    }

    // -1 finds the previous match, 0 starts a new search, anything else finds the next match
    public static void triggerSearch(WordViewActivity activity, int direction) {
        // Previous and next only send the matching action ID to the control and do not read the
        // field.
        if (direction != 0) {
            if (direction == -1) {
                activity.mainControl.actionEvent(788529153, null);
            } else {
                activity.mainControl.actionEvent(788529154, null);
            }
            return;
        }
        // A new search uses the trimmed field text; a blank query returns without a dialog or any
        // feedback.
        String key = activity.searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        final InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
        // The dialog opened here is closed by hideProgressDialog in doActionEvent's find-text
        // case; FindTextTask runs on the main looper 500 ms later with the key.
        activity.showProgressDialog();
        new Handler(Looper.getMainLooper()).postDelayed(new FindTextTask(activity.mainControl, key), 500);
    }

    public static void setButtonEnabled(ImageButton button, boolean enabled) {
        // Enabled buttons are tinted opaque white, disabled ones opaque grey (128, 128, 128), the
        // same grey completeLayout applies at start.
        button.setEnabled(enabled);
        button.setColorFilter(enabled ? Color.argb(255, 255, 255, 255)
                : Color.argb(255, 128, 128, 128));
    }

    @Override
    public void changeZoom() {

    }

    @Override
    public void changePage() {
        // current and count each stay -1 when the control or its value is missing.
        int current = -1;
        Object object = null;
        if (mainControl != null) {
            object = mainControl.getActionValue(536870924, null);
            if (object != null) current = (Integer) object;
        }
        int count = -1;
        if (mainControl != null) {
            object = mainControl.getActionValue(536870923, null);
            if (object != null) count = (Integer) object;
        }
        // current is one-based, so page 3 moves the thumb to 2; a missing current gives -2, which
        // the SeekBar clamps to 0, while the label shows the -1 unchanged.
        pageSeekBar.setProgress(current - 1);
        String pageFraction = current + "/" + count;
        pageNumberText.setText(pageFraction);
    }

    @Override
    public String getLocalString(String key) {
        return ResKit.instance().getLocalString(key);
    }

    @Override
    public void updateToolsbarStatus() {

    }

    @Override
    public void openFileFinish() {
        // Adds a one-pixel divider in the background colour first, then the control's view filling
        // the rest, so the divider sits before the document view.
        divider = new View(this);
        int bgColor = ContextCompat.getColor(this, R.color.backgroundColor);
        divider.setBackgroundColor(bgColor);
        officeFrame.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        officeFrame.addView(mainControl.getView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void fullScreen(boolean isFullScreen) {

    }

    @Override
    public void dispose() {
        // Releases the control and drops both references; later callbacks that check mainControl
        // for null then do nothing.
        if (mainControl != null) {
            mainControl.dispose();
            mainControl = null;
        }
        if (officeFrame != null) {
            officeFrame = null;
        }
    }

    @Override
    public void error(int errorCode) {

    }

    @Override
    public void onDestroy() {
        // The control is released before the base class tears the activity down.
        dispose();
        super.onDestroy();
    }

    @Override
    public void setIgnoreOriginalSize(boolean ignoreOriginalSize) {

    }

    @Override
    public void updateViewImages(List<Integer> list) {

    }

    @Override
    public void setFindBackForwardState(boolean enabled) {
        setButtonEnabled(searchPrevButton, enabled);
        setButtonEnabled(searchNextButton, enabled);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_view_office_word, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // The horizontal-swap icon shows for mode 2, the vertical-swap icon for any other value.
        if (viewMode == 2) {
            menu.findItem(R.id.menuViewMode).setIcon(R.drawable.ic_swap_horiz);
        } else {
            menu.findItem(R.id.menuViewMode).setIcon(R.drawable.ic_swap_vertical);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.menuViewMode) {
            // Toggles between 0 and 2 and leaves any other value unchanged; invalidateOptionsMenu
            // reruns onPrepareOptionsMenu so the icon follows.
            if (viewMode == 0) {
                viewMode = 2;
            } else if (viewMode == 2) {
                viewMode = 0;
            }
            invalidateOptionsMenu();
            String message;
            if (viewMode == 2) message = getString(R.string.string_pdf_scroll_horizontal);
            else message = getString(R.string.string_pdf_scroll_vertical);
            // The new mode reaches the control only when the alert is dismissed, with values
            // outside 0 to 2 sent as 0; if the control was disposed by then, nothing is sent.
            showAlertDialog(message, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    int viewMode = WordViewActivity.this.viewMode;
                    if (mainControl == null) return;
                    if (viewMode < 0 || viewMode > 2) {
                        viewMode = 0;
                    }
                    mainControl.actionEvent(805306369, viewMode);
                }
            });
        } else if (itemId == R.id.searchBar) {
            // Opening search focuses the field, asks for the keyboard and shows switcher child 1;
            // repeat taps while already searching do nothing.
            if (viewState != WordViewActivity.ViewMode.Search) {
                viewState = WordViewActivity.ViewMode.Search;
                searchInput.requestFocus();
                final InputMethodManager imm =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.showSoftInput(searchInput, 0);
                searchSwitcher.setDisplayedChild(viewState.ordinal());
            }
        } else if (itemId == R.id.snapScreenShort) {
            takeScreenshot(officeFrame);
        } else if (itemId == R.id.scanOrc) {
            captureView(officeFrame);
        } else if (itemId == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        }
        // Every branch still falls through to the base class, whose result is returned.
        return super.onOptionsItemSelected(item);
    }
}
