/*
 * Hosts an office document engine (MainControl) in an activity that also implements the IMainFrame
 * callbacks. onCreate turns the launching intent into filePath and documentType before
 * super.onCreate, copying shared content into app storage when needed. setupListeners pulls the
 * widgets from the binding, setupViews titles the toolbar (it needs the toolbar field already
 * set), and loadData creates the engine and posts an OpenDocumentTask. openFileFinish adds the
 * engine view and wires the search bar, completeLayout and changePage keep the page label and
 * slider in step, doActionEvent answers find, copy, title and highlight action ids, and onDestroy
 * disposes the engine.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.officesuite;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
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
import android.webkit.MimeTypeMap;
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

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.widget.ViewOfficeFrame;
import com.wxiwei.office.fc.util.IOUtils;
import com.wxiwei.office.res.ResKit;
import com.wxiwei.office.ss.control.ExcelView;
import com.wxiwei.office.ss.control.Spreadsheet;
import com.wxiwei.office.ss.model.baseModel.Sheet;
import com.wxiwei.office.ss.util.ModelUtil;
import com.wxiwei.office.system.IMainFrame;
import com.wxiwei.office.system.MainControl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import app.util3.PremiumReporter;
import app.util3.ToolbarHelper;
import app.ui.binding.ActivityViewWordBinding;
import ui.dialog.BaseViewBindingActivity;
import files.FileInfoUtils;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;
import animation.AnimationHelper;
import excel.actions.FindTextTask;
import excel.actions.CloseOnDismissListener;
import excel.actions.OpenDocumentTask;

public class OfficeSuiteActivity extends BaseViewBindingActivity implements IMainFrame {


    /**
     * Greys the icon as well as disabling it: opaque white tint when enabled, mid grey (128, 128,
     * 128) when disabled, so the find arrows look inactive whenever they cannot be pressed.
     */
    public static void setButtonEnabled(ImageButton button, boolean enabled) {
        button.setEnabled(enabled);
        button.setColorFilter(
                enabled ? Color.argb(255, 255, 255, 255) : Color.argb(255, 128, 128, 128)
        );
    }

    /**
     * Requests an interstitial for whichever activity comes next, then leaves back handling to the
     * base class.
     */
    @Override
    public final void handleBack() {
        PremiumReporter.showInterstitialOnNextActivity(this);
        super.handleBack();
    }

    /**
     * setupListeners casts the binding to ActivityViewWordBinding, so the binding returned here
     * must stay that type or each of those casts throws ClassCastException.
     */
    @Override
    public final ViewBinding createBinding() {
        return ActivityViewWordBinding.inflate(getLayoutInflater());
    }


    /**
     * The widget fields are null until setupListeners copies them from the binding.
     */
    public Toolbar toolbar;
    public ViewOfficeFrame officeFrame;
    /**
     * Tracks which ViewAnimator child is showing; its ordinal is passed to setDisplayedChild, so
     * Main selects child 0 and Search selects child 1.
     */
    public ViewMode currentMode = ViewMode.Main;

    /**
     * direction -1 searches backward, 0 starts a new search with the typed text, anything else searches forward.
     */
    public static void navigateFind(OfficeSuiteActivity activity, int direction) {
        // Only a new search (0) reads the typed text; -1 and every other value send the engine the
        // ids that doActionEvent maps to findBackward and findForward.
        switch (direction) {
            case -1:
                activity.mainControl.actionEvent(788529153, null);
                break;
            case 0:
                String query = activity.searchInput.getText().toString().trim();
                // Because the text is trimmed first, whitespace-only input returns here without
                // hiding the keyboard or showing progress.
                if (TextUtils.isEmpty(query)) return;

                InputMethodManager imm = (InputMethodManager)
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
                }
                // doActionEvent's 788529152 case hides the progress dialog before it reports a hit
                // or a miss.
                activity.showProgressDialog();
                // The task is posted to the main looper 500 ms later, so the search runs on the UI
                // thread only after the keyboard hides and the progress dialog has had a chance to
                // draw.
                new Handler(Looper.getMainLooper()).postDelayed(
                        new FindTextTask(activity.mainControl, query),
                        500
                );
                break;
            default:
                activity.mainControl.actionEvent(788529154, null);
        }
    }

    /**
     * Boxed because getViewBackground returns Object; Color.LTGRAY is an opaque light grey ARGB
     * value.
     */
    public final Integer backgroundColor = Color.LTGRAY;

    /**
     * Order matters: currentMode.ordinal() is used as the ViewAnimator child index.
     */
    public enum ViewMode {
        Main,
        Search
    }


    @Override
    public final int getTopBarHeight() {
        return 0;
    }



    @Override
    public final void updateToolsbarStatus() {
    }



    @Override
    public final int getBottomBarHeight() {
        return 0;
    }


    @Override
    public final boolean isTouchZoom() {
        return true;
    }

    @Override
    public final void changeZoom() {

    }


    @Override
    public final boolean isZoomAfterLayoutForWord() {
        return true;
    }


    @Override
    public final byte getWordDefaultView() {
        return 0;
    }


    @Override
    public final boolean isWriteLog() {
        return false;
    }


    /**
     * The body is empty, so isWriteLog keeps returning false whatever is passed.
     */
    @Override
    public final void setWriteLog(boolean writeLog) {
    }


    @Override
    public final boolean isShowProgressBar() {
        return true;
    }


    @Override
    public final boolean isIgnoreOriginalSize() {
        return false;
    }


    /**
     * The body is empty, so isIgnoreOriginalSize keeps returning false whatever is passed.
     */
    @Override
    public final void setIgnoreOriginalSize(boolean ignoreOriginalSize) {
    }


    @Override
    public final boolean isShowTXTEncodeDlg() {
        return false;
    }


    @Override
    public final boolean isShowFindDlg() {
        return false;
    }

    @Override
    public final boolean isShowPasswordDlg() {
        return false;
    }


    @Override
    public final boolean isShowZoomingMsg() {
        return true;
    }


    @Override
    public final byte getPageListViewMovingPosition() {
        return 0;
    }


    @Override
    public final boolean isDrawPageNumber() {
        return true;
    }


    @Override
    public final boolean isChangePage() {
        return true;
    }


    @Override
    public final Object getViewBackground() {
        return backgroundColor;
    }


    @Override
    public final String getAppName() {
        return getString(R.string.app_name);
    }


    @Override
    public final String getTXTDefaultEncode() {
        return "GBK";
    }


    /**
     * Delegates to the ResKit singleton; what an unknown key yields is up to ResKit.
     */
    @Override
    public final String getLocalString(String key) {
        return ResKit.instance().getLocalString(key);
    }


    /**
     * Backed by the isThumbnail field, which is false until setThumbnail changes it.
     */
    @Override
    public final boolean isThumbnail() {
        return isThumbnail;
    }


    @Override
    public final void setThumbnail(boolean isThumbnail) {
        this.isThumbnail = isThumbnail;
    }


    @Override
    public final Activity getActivity() {
        return this;
    }


    @Override
    public final boolean isPopUpErrorDlg() {
        return true;
    }


    /**
     * Error codes are not acted on here; exceptions inside doActionEvent are written through the
     * engine's error kit instead.
     */
    @Override
    public final void error(int errorCode) {
    }


    /**
     * Prefers the app-specific external files directory; getExternalFilesDir returns null when
     * shared storage is unavailable, and internal getFilesDir is used then.
     */
    @Override
    public final File getTemporaryDirectory() {
        File dir = getExternalFilesDir(null);
        if (dir != null) {
            return dir;
        }
        return getFilesDir();
    }


    @Override
    public final void fullScreen(boolean fullScreen) {
    }

    /**
     * Sets up the page label and slider from the engine's current page and page count. A missing
     * engine or a null value becomes -1, and either -1 returns before any widget changes. The
     * slider is zero-based: with 12 pages its max is 11, and releasing it at progress 4 shows 5/12
     * and sends 4 with id 805306370. Only the release navigates, so dragging does not page through
     * the document.
     */
    @Override
    public final void completeLayout() {
        // A finishing activity is about to run onDestroy, which disposes the engine, so no widgets
        // are updated.
        if (isFinishing()) {
            return;
        }
        // 536870924: current page, 536870923: page count
        Object currentValue = mainControl != null ? mainControl.getActionValue(536870924, null) : null;
        // The cast assumes an Integer; any other non-null value would throw ClassCastException
        // here.
        int currentPage = currentValue != null ? (Integer) currentValue : -1;
        Object countValue = mainControl != null ? mainControl.getActionValue(536870923, null) : null;
        int totalPages = countValue != null ? (Integer) countValue : -1;
        if (currentPage == -1 || totalPages == -1) {
            return;
        }
        pageText.setText(currentPage + "/" + totalPages);
        // A single page gives a max of 0, so the slider cannot move.
        pageSeekBar.setMax(totalPages - 1);
        // Progress starts at 0 whatever currentPage is; changePage is what sets it from the
        // engine's current page.
        pageSeekBar.setProgress(0);
        // A SeekBar keeps a single change listener, so this replaces any listener set before,
        // including the one openFileFinish installs for type 4 documents.
        pageSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int position = seekBar.getProgress();
                // The expression is evaluated left to right, so position + 1 is added as numbers
                // before it becomes text: position 4 gives "5/12".
                pageText.setText(position + 1 + "/" + totalPages);
                if (mainControl != null && position >= 0) {
                    mainControl.actionEvent(805306370, position);
                }
            }
        });
        // With more than one page the lower button bar gets the show animation and VISIBLE; with a
        // single page it gets the hide animation and GONE.
        int animationRes = totalPages > 1 ? R.anim.anim_gallery_show : R.anim.anim_gallery_hide;
        int visibility = totalPages > 1 ? View.VISIBLE : View.GONE;

        AnimationHelper.animateVisibility(contentLayout, this, animationRes, visibility);
    }


    /**
     * Moves the slider and label to the engine's current page, and both branches run the same
     * steps. Page 3 of 10 sets progress 2 and the label 3/10. With no engine or a null value both
     * numbers are -1, so the label reads -1/-1 and progress is -2, which the SeekBar clamps to its
     * minimum of 0.
     */
    @Override
    public final void changePage() {
        if (documentType == 4) {
            Object currentValue = mainControl != null ? mainControl.getActionValue(536870924, null) : null;
            int pageIndex = currentValue != null ? (Integer) currentValue : -1;
            Object countValue = mainControl != null ? mainControl.getActionValue(536870923, null) : null;
            int totalPages = countValue != null ? (Integer) countValue : -1;
            pageSeekBar.setProgress(pageIndex - 1);
            pageText.setText(pageIndex + "/" + totalPages);
        } else {
            Object currentValue = mainControl != null ? mainControl.getActionValue(536870924, null) : null;
            int pageIndex = currentValue != null ? (Integer) currentValue : -1;
            Object countValue = mainControl != null ? mainControl.getActionValue(536870923, null) : null;
            int totalPages = countValue != null ? (Integer) countValue : -1;
            pageSeekBar.setProgress(pageIndex - 1);
            pageText.setText(pageIndex + "/" + totalPages);
        }
    }

    /**
     * Attaches the engine view and wires the search bar. It calls mainControl.getView() without a
     * null check, so it needs the engine created in loadData and the fields bound in
     * setupListeners. Both find arrows start disabled, and setFindBackForwardState(true) is what
     * enables them after a match. For type 4 documents it also sets up the page slider, as
     * completeLayout does.
     */
    @Override
    public final void openFileFinish() {

        // A strip one pixel high, in the backgroundColor resource, is added to officeFrame ahead
        // of the document view.
        backgroundView = new View(this);
        backgroundView.setBackgroundColor(ContextCompat.getColor(this, R.color.backgroundColor));
        officeFrame.addView(this.backgroundView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1));
        officeFrame.addView(mainControl.getView(), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // The arrows are disabled and tinted grey directly, matching setButtonEnabled(button,
        // false), until a search succeeds.
        findPrevButton.setEnabled(false);
        findNextButton.setEnabled(false);

        findPrevButton.setColorFilter(Color.argb(255, 128, 128, 128));
        findNextButton.setColorFilter(Color.argb(255, 128, 128, 128));

        // Acts only when the text becomes empty, disabling and greying both arrows. Typing does
        // not enable them; that happens through setFindBackForwardState(true) after a match.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    boolean isEmpty = s.toString().length() == 0;
                    setButtonEnabled(findPrevButton, !isEmpty);
                    setButtonEnabled(findNextButton, !isEmpty);
                }
            }
        });

        // IME Done starts a new search; returning false leaves the action to the default TextView
        // handling as well.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    navigateFind(OfficeSuiteActivity.this, 0);
                }
                return false;
            }
        });

        // Only ACTION_DOWN counts, so one Enter press starts one search rather than one for the
        // down event and another for the up event.
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        keyCode == KeyEvent.KEYCODE_ENTER) {
                    navigateFind(OfficeSuiteActivity.this, 0);
                }
                return false;
            }
        });

        // Leaves search mode only when it is active: it hides the keyboard, clears the text (which
        // fires the watcher above and disables the arrows), then shows child 0.
        closeSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentMode == ViewMode.Search) {
                    currentMode = ViewMode.Main;
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                    }
                    searchInput.setText("");
                    viewAnimator.setDisplayedChild(currentMode.ordinal());
                }
            }
        });

        // -1 steps backward; the next button passes 1, which navigateFind treats as forward, as it
        // does any value other than -1 and 0.
        findPrevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateFind(OfficeSuiteActivity.this, -1);
            }
        });

        findNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateFind(OfficeSuiteActivity.this, 1);
            }
        });


        // Type 4 documents get the same slider setup as completeLayout, with the same -1 guards,
        // but a release sends id 1342177282 instead of 805306370.
        if (documentType == 4 && !isFinishing()) {
            Object currentValue = mainControl != null ? mainControl.getActionValue(536870924, null) : null;
            int currentPage = currentValue != null ? (Integer) currentValue : -1;
            Object countValue = mainControl != null ? mainControl.getActionValue(536870923, null) : null;
            int totalPages = countValue != null ? (Integer) countValue : -1;
            if (currentPage != -1 && totalPages != -1) {
                pageText.setText(currentPage + "/" + totalPages);
                pageSeekBar.setMax(totalPages - 1);
                pageSeekBar.setProgress(0);
                pageSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        int position = seekBar.getProgress();
                        // Uses the same left-to-right arithmetic as completeLayout, so progress 0
                        // shows 1/N.
                        pageText.setText(position + 1 + "/" + totalPages);
                        if (mainControl != null && position >= 0) {
                            mainControl.actionEvent(1342177282, position);
                        }
                    }
                });
                int animationRes = totalPages > 1 ? R.anim.anim_gallery_show : R.anim.anim_gallery_hide;
                int visibility = totalPages > 1 ? View.VISIBLE : View.GONE;

                AnimationHelper.animateVisibility(contentLayout, this, animationRes, visibility);
            }
        }
    }


    /**
     * Disposes the engine and drops both references; a second call finds null fields and does
     * nothing.
     */
    @Override
    public final void dispose() {
        if (mainControl != null) {
            mainControl.dispose();
            mainControl = null;
        }

        if (officeFrame != null) {
            officeFrame = null;
        }
    }

    /**
     * Copies the formatted text of the active spreadsheet cell through copyToClipboard. It casts
     * the engine view to ExcelView, so any other view throws ClassCastException, which
     * doActionEvent's copy case catches and logs. A missing sheet view, an active cell type other
     * than 0, no active cell, or empty formatted text each show the manager_copy_content alert
     * instead.
     */
    public final void copyCellContent() {
        Spreadsheet ss = ((ExcelView) mainControl.getView()).getSpreadsheet();
        if (ss.getSheetView() == null) {
            showAlertDialog(getString(R.string.manager_copy_content), null);
            return;
        }
        Sheet sheet = ss.getSheetView().getCurrentSheet();
        if (sheet.getActiveCellType() == 0 && sheet.getActiveCell() != null) {
            ModelUtil modelUtil = ModelUtil.instance();
            String text = modelUtil.getFormatContents(sheet.getWorkbook(), sheet.getActiveCell());
            if (!TextUtils.isEmpty(text)) {
                copyToClipboard(text);
            } else {
                showAlertDialog(getString(R.string.manager_copy_content), null);
            }
        } else {
            showAlertDialog(getString(R.string.manager_copy_content), null);
        }
    }


    /**
     * Dispatches action ids. Each handled id returns true, even when its own try fails, after
     * logging through the engine's error kit; unknown ids return false. Exceptions thrown outside
     * the inner tries, as in case 1073741828, reach the outer catch, which logs them and also
     * returns true. Logging goes through mainControl, so a failure is recorded only while
     * mainControl is non-null.
     */
    @Override
    public final boolean doActionEvent(int actionID, Object obj) {
        try {
            switch (actionID) {
                case 0:
                    // Id 0 behaves like a back press through the activity's dispatcher.
                    getOnBackPressedDispatcher().onBackPressed();
                    return true;
                case 788529152:
                    try {
                        hideProgressDialog();
                        // obj must be the query String, or the cast throws and is logged. Trimming
                        // again means whitespace-only input counts as not found.
                        String keyword = ((String) obj).trim();
                        // The && short-circuits, so find() is never called with an empty keyword.
                        if (keyword.length() > 0 && mainControl.getFind().find(keyword)) {
                            // A hit enables both arrows; a miss disables them and shows the
                            // not-found alert.
                            setFindBackForwardState(true);
                        } else {
                            setFindBackForwardState(false);
                            showAlertDialog(getString(R.string.manager_search_not_found), new NotFoundDismissListener());
                        }
                        return true;
                    } catch (Exception e) {
                        mainControl.getSysKit().getErrorKit().writerLog(e);
                        return true;
                    }
                case 788529153:
                    try {
                        // If findBackward returns false, the search-begin alert is shown; a true
                        // result shows nothing.
                        if (!mainControl.getFind().findBackward())
                            showAlertDialog(getString(R.string.manager_search_begin), new BeginDismissListener());
                        return true;
                    } catch (Exception e) {
                        mainControl.getSysKit().getErrorKit().writerLog(e);
                        return true;
                    }
                case 788529154:
                    try {
                        // If findForward returns false, the search-end alert is shown; a true
                        // result shows nothing.
                        if (!mainControl.getFind().findForward()) {
                            showAlertDialog(getString(R.string.manager_search_end), new EndDismissListener());
                        }
                        return true;
                    } catch (Exception e) {
                        mainControl.getSysKit().getErrorKit().writerLog(e);
                        return true;
                    }
                case 268435458:
                    try {
                        // Any exception from copyCellContent, such as one from a view that is not
                        // a spreadsheet, is logged and the id still counts as handled.
                        copyCellContent();
                        return true;
                    } catch (Exception e) {
                        mainControl.getSysKit().getErrorKit().writerLog(e);
                        return true;
                    }
                case 25:
                    try {
                        // A non-String obj throws ClassCastException, which is logged.
                        setTitle((String) obj);
                        return true;
                    } catch (Exception e) {
                        mainControl.getSysKit().getErrorKit().writerLog(e);
                        return true;
                    }
                case 1073741828:
                    // always fails; the error is written to the log below
                    throw new NullPointerException();
                case 536870939:
                    try {
                        // obj must be a Boolean; a null makes the unboxing throw
                        // NullPointerException, which is logged.
                        boolean highlightMode = (Boolean) obj;
                        if (highlightMode) {
                            mainControl.getSysKit().getCalloutManager().setDrawingMode(1);
                            // Posted to officeFrame so that action 536870942 runs after the
                            // current event finishes, not from inside this handler.
                            officeFrame.post(new Runnable() {
                                @Override
                                public void run() {
                                    mainControl.actionEvent(536870942, null);
                                }
                            });
                        } else {
                            mainControl.getSysKit().getCalloutManager().setDrawingMode(0);
                        }
                        return true;
                    } catch (Exception e) {
                        mainControl.getSysKit().getErrorKit().writerLog(e);
                        return true;
                    }
                default:
                    // Unknown ids return false so they are reported as not handled.
                    return false;
            }
        } catch (Exception e) {
            mainControl.getSysKit().getErrorKit().writerLog(e);
        }
        return true;
    }


    @Override
    public final boolean onEventMethod(View view, MotionEvent e1, MotionEvent e2,
                                       float xValue, float yValue, byte eventMethodType) {
        return false;
    }


    /**
     * Enables or disables both arrows together; doActionEvent passes true after a hit and false
     * after a miss.
     */
    @Override
    public final void setFindBackForwardState(boolean state) {
        setButtonEnabled(findPrevButton, state);
        setButtonEnabled(findNextButton, state);
    }


    @Override
    public final void updateViewImages(List<Integer> pageList) {

    }

    /**
     * Path of the document to open, resolved in onCreate. If it is null or missing on disk,
     * loadData shows the not-found alert instead of creating the engine.
     */
    public String filePath;


    /**
     * The getFileType result for filePath, or -1 when there is no path; openFileFinish, changePage
     * and onPrepareOptionsMenu branch on it.
     */
    public int documentType;

    /**
     * Display name used as the toolbar title; when it is empty, setupViews derives the title from
     * filePath.
     */
    public String fileName;

    /**
     * Starts at 0. The view-mode menu toggles it between 0 and 2, and onPrepareOptionsMenu picks
     * the icon from it.
     */
    public int viewMode;

    public View backgroundView;

    /**
     * Created in loadData only when the file exists and set to null by dispose; it is null at
     * every other time.
     */
    public MainControl mainControl;


    public boolean isThumbnail;

    /**
     * Bound from the binding in setupListeners; openFileFinish and the menu handlers use them.
     */
    public ViewAnimator viewAnimator;
    public AppCompatEditText searchInput;
    public AppCompatImageButton findPrevButton;
    public AppCompatImageButton findNextButton;
    public AppCompatImageButton closeSearchButton;
    public RelativeLayout contentLayout;
    public AppCompatTextView pageText;
    public AppCompatSeekBar pageSeekBar;


    @Override
    public final void setupViews() {
        ToolbarHelper.setupToolbar(toolbar, this);
        // Without a file name the title comes from filePath. Without either (no extra and no
        // data) it stays empty, since new File(null) throws NullPointerException.
        toolbar.setTitle(TextUtils.isEmpty(fileName) && filePath != null ? FileInfoUtils.getFileName(new File(filePath)) : fileName);

    }

    /**
     * Assigns the widget fields from the binding and installs no listeners itself; openFileFinish
     * does that. setupViews reads toolbar, so this must run first.
     */
    @Override
    public final void setupListeners() {
        ViewBinding viewBinding = binding;
        toolbar = ((ActivityViewWordBinding) viewBinding).toolbarBinding.toolbar;
        officeFrame = ((ActivityViewWordBinding) viewBinding).officeFrame;
        searchInput = ((ActivityViewWordBinding) viewBinding).searchText;
        findPrevButton = ((ActivityViewWordBinding) viewBinding).searchBack;
        findNextButton = ((ActivityViewWordBinding) viewBinding).searchForward;
        closeSearchButton = ((ActivityViewWordBinding) viewBinding).searchClose;
        viewAnimator = ((ActivityViewWordBinding) viewBinding).switcher;
        pageText = ((ActivityViewWordBinding) viewBinding).pageNumber;
        pageSeekBar = ((ActivityViewWordBinding) viewBinding).pageSlider;
        contentLayout = ((ActivityViewWordBinding) viewBinding).lowerButtons;
    }

    @Override
    public final void loadData() {
        // A missing path or file shows an alert instead of creating the engine. Otherwise the open
        // is posted so it runs on the UI thread through the frame.
        if (filePath == null || !new File(filePath).exists()) {
            showAlertDialog(getString(R.string.manager_file_not_exit), new CloseOnDismissListener(this));
        } else {
            // mainControl is created only here, so every later use depends on the file having
            // existed at this point.
            mainControl = new MainControl(this);
            officeFrame.post(new OpenDocumentTask(mainControl, filePath));
        }
    }


    /**
     * Resolves filePath and documentType from the intent before super.onCreate runs. An
     * ACTION_VIEW intent with one of seven office or plain-text MIME types has its data copied
     * into getFilesDir, and the copy is used; any other intent reads the PATH_DOCUMENT extra. If
     * either route leaves no path, the raw data string is used with its scheme stripped.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            String type = intent.getType();
            // A VIEW intent with no MIME type goes to the else branch and reads the extra.
            if (Intent.ACTION_VIEW.equals(action) && type != null) {
                boolean isInternalType = type.equals("application/msword") ||
                        type.equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document") ||
                        type.equals("application/vnd.ms-powerpoint") ||
                        type.equals("application/vnd.openxmlformats-officedocument.presentationml.presentation") ||
                        type.equals("application/vnd.ms-excel") ||
                        type.equals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet") ||
                        type.equals("text/plain");

                // Other MIME types set nothing here, so filePath stays null and the data-string
                // fallback below applies.
                if (isInternalType) {
                    Uri docUri = intent.getData();
                    String tempFilePath = null;
                    String extension = null;

                    try {
                        // For content URIs the extension comes from the resolver's MIME type, and
                        // for other URIs from the path. For example, text/plain maps to txt, which
                        // is later used as .txt.
                        if (docUri != null && docUri.getScheme() != null) {
                            if (docUri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                                ContentResolver cR = this.getContentResolver();
                                MimeTypeMap mime = MimeTypeMap.getSingleton();
                                extension = mime.getExtensionFromMimeType(cR.getType(docUri));
                            } else if (docUri.getPath() != null) {
                                Uri fileUri = Uri.fromFile(new File(docUri.getPath()));
                                if (fileUri != null) {
                                    extension = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // extension stays unknown
                    }

                    // With no extension nothing is copied and filePath is cleared, which leaves
                    // the fallback below.
                    if (extension == null) {
                        filePath = null;
                    } else {
                        extension = ".".concat(extension);
                        // Defaults to the app name; getDisplayName replaces it unless that call
                        // throws.
                        fileName = getString(R.string.app_name);
                        try {
                            fileName = getDisplayName(docUri);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                        if (!TextUtils.isEmpty(fileName)) {
                            // keep only the last path segment so the copy stays inside the files directory
                            File exportFile = new File(getFilesDir(), new File(fileName + extension).getName());
                            try {
                                InputStream attachment = getContentResolver().openInputStream(docUri);
                                if (attachment != null) {
                                    FileOutputStream tmp = new FileOutputStream(exportFile);
                                    // Once the copy starts both streams close either way. A failed
                                    // copy is printed and its file deleted, and the path is kept, so
                                    // loadData then reports a file that does not exist.
                                    try {
                                        IOUtils.copy(attachment, tmp);
                                    } finally {
                                        attachment.close();
                                        tmp.close();
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                exportFile.delete();
                            } catch (Exception e) {
                                e.printStackTrace();
                                exportFile.delete();
                            }
                            tempFilePath = exportFile.getAbsolutePath();
                        }
                        // filePath becomes the copy's absolute path, round-tripped through
                        // Uri.parse and String.valueOf.
                        filePath = String.valueOf(Uri.parse(tempFilePath));
                    }
                }
            } else {
                filePath = intent.getStringExtra("PATH_DOCUMENT");
            }

            if (filePath == null || filePath.isEmpty()) {
                filePath = intent.getDataString();
                if (filePath != null && !filePath.isEmpty()) {
                    int position = filePath.indexOf(":");
                    // position > 0 skips a leading colon, and the length test keeps
                    // substring(position + 3) in range when the string is too short.
                    if (position > 0 && filePath.length() >= position + 3) {
                        filePath = filePath.substring(position + 3);
                        try {
                            filePath = Uri.decode(filePath);
                        } catch (IllegalArgumentException ignore) {
                            // Keep encoded version
                        }
                    }
                }
            }

            // -1 marks no document; otherwise getFileType decides the type from the File.
            documentType = filePath == null ? -1 : getFileType(new File(filePath));
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_view_office_suite, menu);

        return true;
    }

    @Override
    public final void onDestroy() {
        dispose();
        super.onDestroy();
    }

    /**
     * Each branch falls through to the base handler, and its result is returned.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        } else if (itemId == R.id.menuViewMode) {
            // Toggles between 0 and 2, and any other value stays as it is. Invalidating the menu
            // makes onPrepareOptionsMenu swap the icon, and the engine receives the new mode only
            // when the confirmation alert is dismissed.
            switch (viewMode) {
                case 0:
                    viewMode = 2;
                    break;
                case 2:
                    viewMode = 0;
                    break;
            }
            invalidateOptionsMenu();
            String msg = (viewMode == 2) ?
                    getString(R.string.string_pdf_scroll_horizontal) :
                    getString(R.string.string_pdf_scroll_vertical);

            showAlertDialog(msg, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    int value = viewMode;
                    // Clamps to 0..2 before sending, so an out-of-range viewMode is sent as 0.
                    if (value < 0 || value > 2) value = 0;
                    // The engine may already be disposed when the alert closes, and the send is
                    // skipped in that case.
                    if (mainControl == null) return;
                    mainControl.actionEvent(805306369, value);
                }
            });
        } else if (itemId == R.id.searchBar) {
            // Search mode opens only once an engine exists; asking again while already searching
            // does nothing.
            if (mainControl != null) {
                if (currentMode != ViewMode.Search) {
                    currentMode = ViewMode.Search;
                    searchInput.requestFocus();
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(searchInput, 0);
                    }
                    viewAnimator.setDisplayedChild(currentMode.ordinal());
                }
            }
        } else if (itemId == R.id.menuViewCopy) {
            // Sends the copy id that doActionEvent maps to copyCellContent.
            if (mainControl != null)
                mainControl.actionEvent(268435458, null);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Picks the view-mode icon from viewMode (2 gives the horizontal icon, any other value the
     * vertical one), then hides items by documentType: 1 and 5 hide copy, 3 hides view mode, 4
     * hides both, and other types keep both.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {

        if (viewMode == 2) {
            menu.findItem(R.id.menuViewMode).setIcon(R.drawable.ic_swap_horiz);

        } else {
            menu.findItem(R.id.menuViewMode).setIcon(R.drawable.ic_swap_vertical);

        }
        switch (documentType) {
            case 1:
                MenuItem wordCopyItem = menu.findItem(R.id.menuViewCopy);
                wordCopyItem.setVisible(false);
                break;
            case 3:
                MenuItem excelViewModeItem = menu.findItem(R.id.menuViewMode);
                excelViewModeItem.setVisible(false);
                break;
            case 4:
                MenuItem slideCopyItem = menu.findItem(R.id.menuViewCopy);
                slideCopyItem.setVisible(false);
                MenuItem slideViewModeItem = menu.findItem(R.id.menuViewMode);
                slideViewModeItem.setVisible(false);

                break;
            case 5:
                MenuItem textCopyItem = menu.findItem(R.id.menuViewCopy);
                textCopyItem.setVisible(false);
                break;
            default:
                break;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Derives a file name: for content URIs, the provider's DISPLAY_NAME; if that is null, the
     * last path segment; if the result is still empty, the app name. For other schemes the result
     * stays empty, so the path step is skipped and the app name is returned. A null scheme throws
     * NullPointerException; onCreate calls this only after checking the scheme, and inside a try.
     */
    public final String getDisplayName(Uri uri) {
        String result = "";
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                if ((cursor != null) && cursor.moveToFirst()) {
                    // Without a DISPLAY_NAME column, getColumnIndex returns -1 and getString
                    // throws, which onCreate's catch absorbs.
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            // For example, /docs/report.xlsx gives report.xlsx, and a path with no slash is kept
            // whole.
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        if (TextUtils.isEmpty(result)) {
            result = getString(R.string.app_name);
        }
        return result;
    }
}
