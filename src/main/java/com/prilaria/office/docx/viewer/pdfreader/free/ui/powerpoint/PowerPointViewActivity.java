/*
 * Shows a presentation inside the office engine's MainControl view and serves as its IMainFrame
 * host. onCreate reads the document path. loadData then adds the file to the saved recent list and
 * posts an OpenFileTask, and openFileFinish puts the engine's view into the frame and wires the
 * search and page controls. Search and paging go to MainControl as numeric action events, and the
 * IMainFrame methods below answer the matching ids, page changes and full-screen switches. The
 * view fields come from the binding in setupListeners, except shadowView, which exists only after
 * openFileFinish. dispose releases MainControl and any floating page buttons when the activity is
 * destroyed.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.powerpoint;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import animation.AnimationHelper;
import ui.dialog.BaseViewBindingActivity;
import app.ui.binding.ActivityViewWordBinding;
import app.ui.binding.ToolbarBinding;
import androidx.core.content.ContextCompat;
import app.document.Document;
import files.FileInfoUtils;
import app.util3.PremiumReporter;
import app.util3.ToolbarHelper;
import prefs.AppPreferences;
import app.task.ActivityTask;
import app.task.FinishOnDismissListener;
import app.task.OpenFileTask;
import views.ViewFinder;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.widget.ViewOfficeFrame;
import com.wxiwei.office.officereader.AImageButton;
import com.wxiwei.office.res.ResKit;
import com.wxiwei.office.system.IMainFrame;
import com.wxiwei.office.system.MainControl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PowerPointViewActivity extends BaseViewBindingActivity implements IMainFrame {
    /**
     * Created in loadData and set back to null in dispose, which is why changePage and the slider
     * listener check it for null.
     */
    public MainControl mainControl;
    /**
     * Stored by setThumbnail and returned by isThumbnail; nothing else here reads it.
     */
    public boolean thumbnail;
    /**
     * Receives the shadow line and the engine's document view in openFileFinish; loadData posts
     * the open task to it.
     */
    public ViewOfficeFrame officeFrame;
    /**
     * Not part of the binding: it is created in openFileFinish, so it is null until the file has
     * opened, and fullScreen hides and shows it.
     */
    public View shadowView;
    public Toolbar toolbar;
    public AppCompatEditText searchText;
    public ViewAnimator viewSwitcher;
    public AppCompatTextView pageNumberText;
    public AppCompatSeekBar pageSlider;
    public RelativeLayout lowerButtons;
    public AppCompatImageButton searchBackButton, searchForwardButton, searchCloseButton;
    public String documentPath;
    /**
     * Raw list mirroring the stored recent files; loadData puts the current file at index 0 and
     * writes the list back under RECENT_LIST_FILE.
     */
    public final ArrayList recentList = new ArrayList<>();

    /**
     * Its ordinal is used as the ViewAnimator child index, so Main must stay at 0 and Search at 1
     * to match the switcher's children.
     */
    public ViewMode viewMode = ViewMode.Main;
    /**
     * Created on the first fullScreen(true) and reused after that; they float in a window-manager
     * overlay rather than in the layout.
     */
    public AImageButton pageUpButton, pageDownButton;

    /**
     * Both stay null until full screen is first entered; fullScreen builds the buttons only while
     * either of them is null.
     */
    public WindowManager windowManager = null;
    public WindowManager.LayoutParams windowLayoutParams = null;
    /**
     * Boxed so getViewBackground can return it as an Object.
     */
    public final Integer backgroundColor = Color.LTGRAY;

    public enum ViewMode {
        Main, Search
    }

    /**
     * Looks up each required child in turn and returns the binding only when every lookup
     * succeeds. id is updated before each lookup, so when one returns null the thrown
     * NullPointerException names that first missing view, for example mViewShadow when the shadow
     * lookup fails. The searchBar layout must exist but is not passed to the binding.
     */
    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_view_powerpoint, null, false);
        int id = R.id.lowerButtons;
        RelativeLayout layout = (RelativeLayout) ViewFinder.findChildViewById(R.id.lowerButtons, view);
        if (layout != null) {
            id = R.id.mViewOfficeFrame;
            ViewOfficeFrame frame = (ViewOfficeFrame) ViewFinder.findChildViewById(R.id.mViewOfficeFrame, view);
            if (frame != null) {
                id = R.id.mViewShadow;
                View shadow = ViewFinder.findChildViewById(R.id.mViewShadow, view);
                if (shadow != null) {
                    id = R.id.mViewToolbar;
                    View toolbarView = ViewFinder.findChildViewById(R.id.mViewToolbar, view);
                    if (toolbarView != null) {
                        Toolbar toolbarRef = (Toolbar) toolbarView;
                        ToolbarBinding toolbarBinding = new ToolbarBinding(toolbarRef, toolbarRef);
                        id = R.id.pageNumber;
                        AppCompatTextView pageNumber = (AppCompatTextView) ViewFinder.findChildViewById(R.id.pageNumber, view);
                        if (pageNumber != null) {
                            id = R.id.pageSlider;
                            AppCompatSeekBar slider = (AppCompatSeekBar) ViewFinder.findChildViewById(R.id.pageSlider, view);
                            if (slider != null) {
                                id = R.id.searchBack;
                                AppCompatImageButton back = (AppCompatImageButton) ViewFinder.findChildViewById(R.id.searchBack, view);
                                if (back != null) {
                                    id = R.id.searchBar;
                                    if ((LinearLayout) ViewFinder.findChildViewById(R.id.searchBar, view) != null) {
                                        id = R.id.searchClose;
                                        AppCompatImageButton close = (AppCompatImageButton) ViewFinder.findChildViewById(R.id.searchClose, view);
                                        if (close != null) {
                                            id = R.id.searchForward;
                                            AppCompatImageButton forward = (AppCompatImageButton) ViewFinder.findChildViewById(R.id.searchForward, view);
                                            if (forward != null) {
                                                id = R.id.searchText;
                                                AppCompatEditText text = (AppCompatEditText) ViewFinder.findChildViewById(R.id.searchText, view);
                                                if (text != null) {
                                                    id = R.id.switcher;
                                                    ViewAnimator animator = (ViewAnimator) ViewFinder.findChildViewById(R.id.switcher, view);
                                                    if (animator != null) {
                                                        return new ActivityViewWordBinding((ConstraintLayout) view, layout, frame, shadow,
                                                                toolbarBinding, pageNumber, slider, back, close, forward, text,
                                                                animator);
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
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Asks PremiumReporter to show an interstitial on the next activity before the normal back
     * handling runs.
     */
    @Override
    public void handleBack() {
        PremiumReporter.showInterstitialOnNextActivity(this);
        super.handleBack();
    }

    /**
     * Needs toolbar already taken from the binding by setupListeners, and documentPath from
     * onCreate. The second setTitle replaces the first, so the toolbar shows the document's file
     * name.
     */
    @Override
    public void setupViews() {
        ToolbarHelper.setupToolbar(toolbar, this);
        toolbar.setTitle(R.string.app_name);
        toolbar.setTitle(FileInfoUtils.getFileName(new File(documentPath)));
    }

    /**
     * Only copies the bound views into the public fields the rest of the class uses; listeners are
     * attached later, in openFileFinish.
     */
    @Override
    public void setupListeners() {
        ActivityViewWordBinding viewBinding = (ActivityViewWordBinding) binding;
        toolbar = viewBinding.toolbarBinding.toolbar;
        officeFrame = viewBinding.officeFrame;
        searchText = viewBinding.searchText;
        searchBackButton = viewBinding.searchBack;
        searchForwardButton = viewBinding.searchForward;
        searchCloseButton = viewBinding.searchClose;
        viewSwitcher = viewBinding.switcher;
        pageNumberText = viewBinding.pageNumber;
        pageSlider = viewBinding.pageSlider;
        lowerButtons = viewBinding.lowerButtons;
    }

    /**
     * If the file is gone, shows a non-cancelable dialog carrying a FinishOnDismissListener for
     * this activity. Otherwise it records the file in the recent list, starts the engine and
     * counts a use.
     */
    @Override
    public void loadData() {

        final File file = new File(documentPath);
        if (!file.exists()) {
            showNonCancelableDialog(getString(R.string.manager_file_not_exit), new FinishOnDismissListener(PowerPointViewActivity.this));
        } else {
            // documents serves only as a null check; the entries added below come from a second
            // getRecentFiles call.
            List<Document> documents = AppPreferences.getInstance(PowerPointViewActivity.this).getRecentFiles();

            if (documents != null) {
                recentList.clear();
                recentList.addAll(AppPreferences.getInstance(this).getRecentFiles());
            }

            if (file.exists()) {
                String fileName = FileInfoUtils.getFileName(file);
                String filePath = file.getPath();
                long fileSize = file.length();
                long editTime = file.lastModified();

                // Entry for this file: type 4 with the PowerPoint icon and colour, and favourite
                // and selected left null.
                Document item = new Document(0);
                item.type = 4;
                item.name = fileName;
                item.path = filePath;
                item.size = fileSize;
                item.editTime = editTime;
                item.isFavorite = null;
                item.isSelected = null;
                item.iconRes = R.drawable.ic_powerpoint;
                item.colorRes = R.color.color_file_ppt;

                // Whether the entry counts as present depends on Document's equality. A new entry
                // goes first and the whole list is saved; a present one leaves the stored list
                // untouched.
                if (!recentList.contains(item)) {
                    recentList.add(0, item);
                    AppPreferences.getInstance(this).saveList("RECENT_LIST_FILE", recentList);
                }
            }

            // MainControl must exist before the posted OpenFileTask runs. post queues the task on
            // the UI thread, so it runs after loadData returns rather than inside it.
            this.mainControl = new MainControl(this);
            officeFrame.post(new OpenFileTask(this));

            AppPreferences pref = AppPreferences.getInstance(this);
            // Until REVIEW_FIRST is set non-zero, each open of an existing file raises
            // USER_EXPERIENCE by one, for example from 2 to 3.
            if (pref.preferences.getInt("REVIEW_FIRST", 0) == 0) {
                int userExperience = pref.preferences.getInt("USER_EXPERIENCE", 0);
                userExperience += 1;
                AppPreferences.getInstance(this).setUserExperience(userExperience);
            }

        }
    }

    /**
     * documentPath is read before super.onCreate so it is already set if the base class runs setup
     * steps from there. Without a PATH_DOCUMENT extra it stays null, and new File(documentPath) in
     * setupViews or loadData throws NullPointerException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        documentPath = getIntent().getStringExtra("PATH_DOCUMENT");
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_view_office_powerpoint, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        dispose();
        super.onDestroy();
    }

    /**
     * Releases MainControl and drops the frame reference, nulling both so a second call skips
     * them. removePageButtons is reached only once full screen has created the buttons.
     */
    public void dispose() {
        if (mainControl != null) {
            mainControl.dispose();
            mainControl = null;
        }
        if (officeFrame != null) {
            officeFrame = null;
        }
        // Page buttons still floating from full screen leave the window manager with the activity.
        if (pageUpButton != null) {
            removePageButtons();
        }
    }

    /** The page buttons have a parent only while the overlay that full screen asked for is shown. */
    private void removePageButtons() {
        if (pageUpButton.getParent() != null) {
            windowManager.removeView(pageUpButton);
            windowManager.removeView(pageDownButton);
        }
    }

    /**
     * The searchBar item opens the search bar only from Main mode: it focuses the field, asks for
     * the soft keyboard and shows switcher child 1. The screenshot and scan items pass officeFrame
     * to the base class capture helpers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        } else if (id == R.id.searchBar) {
            if (viewMode != ViewMode.Search) {
                viewMode = ViewMode.Search;
                searchText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(searchText, 0);
                }
                viewSwitcher.setDisplayedChild(viewMode.ordinal());
            }
        } else if (id == R.id.snapScreenShort) {
            takeScreenshot(officeFrame);
        } else if (id == R.id.scanOrc) {
            captureView(officeFrame);
            return super.onOptionsItemSelected(menuItem);
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * direction -1 steps backward and 0 starts a new search with the typed text; any other value
     * steps forward. Text that is blank after trimming does nothing.
     */
    public static void searchAction(PowerPointViewActivity activity, int direction) {
        if (direction == -1) {
            // Steps go through MainControl.actionEvent with the same ids doActionEvent answers:
            // 788529153 for back and 788529154 for forward.
            activity.mainControl.actionEvent(788529153, null);
        } else if (direction == 0) {
            String query = activity.searchText.getText().toString().trim();
            if (TextUtils.isEmpty(query)) {
                return;
            }

            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(activity.searchText.getWindowToken(), 0);
            }

            activity.showProgressDialog();

            // The new search starts 500 ms later on the main thread through ActivityTask; the
            // progress dialog shown above is hidden in doActionEvent's 788529152 branch.
            new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask(activity, query, 0), 500);

        } else {
            activity.mainControl.actionEvent(788529154, null);
        }
    }

    /**
     * White tint when enabled and mid grey (128, 128, 128) when disabled, so the state is shown as
     * well as applied.
     */
    public static void setButtonEnabled(ImageButton searchButton, boolean enabled) {
        searchButton.setEnabled(enabled);
        searchButton.setColorFilter(enabled ? Color.argb(255, 255, 255, 255) : Color.argb(255, 128, 128, 128));
    }

    @Override
    public Object getViewBackground() {
        return backgroundColor;
    }

    @Override
    public String getTXTDefaultEncode() {
        return "GBK";
    }

    /**
     * Uses the app's external files directory and falls back to internal storage when
     * getExternalFilesDir returns null, as it does when shared storage is unavailable.
     */
    @Override
    public File getTemporaryDirectory() {
        File dir = getExternalFilesDir(null);
        return dir != null ? dir : getFilesDir();
    }

    /**
     * Answers engine action ids, and unknown ids return false. Any exception in a branch is
     * written to the engine's error log and the event still counts as handled, including a failed
     * cast or unboxing of a null or wrong-typed obj.
     */
    @Override
    public boolean doActionEvent(int id, Object obj) {
        try {
            if (id == 0) {
                getOnBackPressedDispatcher().onBackPressed();
                return true;
            } else if (id == 25) {
                setTitle((String) obj);
                return true;
            } else if (id == 536870939) {
                // obj is unboxed as a Boolean. True sets drawing mode 1 and posts action 536870942
                // so it runs after this event returns; false sets mode 0.
                if ((boolean) obj) {
                    mainControl.getSysKit().getCalloutManager().setDrawingMode(1);
                    officeFrame.post(new Runnable() {
                        @Override
                        public void run() {
                            PowerPointViewActivity.this.mainControl.actionEvent(536870942, null);
                        }
                    });
                } else {
                    mainControl.getSysKit().getCalloutManager().setDrawingMode(0);
                }
                return true;
            } else if (id == 1073741828) {
                // Always fails; the error is logged by the handler below
                ((Integer) obj).getClass();
                throw new NullPointerException();

            } else if (id == 788529152) {
                // Ends the search started in searchAction: the progress dialog closes first. A
                // blank or unmatched query then disables both arrows and shows the not-found
                // alert, while a match enables them and shows a toast.
                hideProgressDialog();
                String searchText = ((String) obj).trim();
                if (searchText.length() <= 0 || !mainControl.getFind().find(searchText)) {
                    setFindBackForwardState(false);
                    showAlertDialog(getString(R.string.manager_search_not_found), new SearchNotFoundDismissListener());
                } else {
                    setFindBackForwardState(true);
                    showToast(getString(R.string.string_snap_screen_done));
                }
                return true;
            } else if (id == 788529153) {
                // When no earlier or later match exists, an alert reports the beginning or end of
                // the search, and the arrows keep their state.
                if (!mainControl.getFind().findBackward()) {
                    showAlertDialog(getString(R.string.manager_search_begin), new SearchBeginDismissListener());
                }
                return true;
            } else if (id == 788529154) {
                if (!mainControl.getFind().findForward()) {
                    showAlertDialog(getString(R.string.manager_search_end), new SearchEndDismissListener());
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            mainControl.getSysKit().getErrorKit().writerLog(e);
            return true;
        }
    }

    @Override
    public byte getPageListViewMovingPosition() {
        return 0;
    }

    /**
     * Entering full screen builds the page buttons and overlay params on first use, then adds the
     * buttons at the left and right edges, hides toolbar and shadow, and forces full-screen
     * landscape. Leaving reverses each step and returns orientation to the sensor. It needs
     * shadowView from openFileFinish.
     */
    @Override
    public void fullScreen(boolean fullscreen) {
        if (fullscreen) {
            if (windowManager == null || windowLayoutParams == null) {
                // With inJustDecodeBounds the decode produces no bitmap, only the drawable's pixel
                // size in outWidth and outHeight, which sizes both buttons and the overlay window.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_airplay, options);

                // Each button gets mainControl and its own action id: 536870925 for up and
                // 536870926 for down.
                pageUpButton = new AImageButton(this, mainControl, "Page Up", -1, -1, 536870925);
                pageUpButton.setNormalBgResID(R.drawable.ic_airplay);
                pageUpButton.setPushBgResID(R.drawable.ic_airplay);
                pageUpButton.setLayoutParams(new LinearLayout.LayoutParams(options.outWidth, options.outHeight));

                pageDownButton = new AImageButton(this, mainControl, "Page Down", -1, -1, 536870926);
                pageDownButton.setNormalBgResID(R.drawable.ic_airplay);
                pageDownButton.setPushBgResID(R.drawable.ic_airplay);
                pageDownButton.setLayoutParams(new LinearLayout.LayoutParams(options.outWidth, options.outHeight));

                windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                windowLayoutParams = new WindowManager.LayoutParams();
                // An application overlay window that never takes focus and lets touches outside
                // its bounds reach the windows behind it.
                windowLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                windowLayoutParams.format = PixelFormat.RGBA_8888;
                windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                windowLayoutParams.width = options.outWidth;
                windowLayoutParams.height = options.outHeight;
            }

            // x is an offset from the gravity edge, so page up sits 5 px from the left and page
            // down, after gravity becomes RIGHT, 5 px from the right, both centred vertically.
            // Gravity is reset here because the previous entry left it at RIGHT.
            windowLayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            windowLayoutParams.x = 5;
            windowLayoutParams.y = 0;
            try {
                windowManager.addView(pageUpButton, windowLayoutParams);
                windowLayoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                windowManager.addView(pageDownButton, windowLayoutParams);
            } catch (WindowManager.BadTokenException | SecurityException e) {
                // Without the draw-over-other-apps permission the overlay is refused, and full
                // screen goes on without the page buttons.
            }
            toolbar.setVisibility(View.GONE);
            shadowView.setVisibility(View.GONE);

            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            // Removes the overlay buttons only if they are attached.
            removePageButtons();

            toolbar.setVisibility(View.VISIBLE);
            shadowView.setVisibility(View.VISIBLE);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    @Override
    public void updateViewImages(List<Integer> viewList) {
    }

    @Override
    public void changeZoom() {
    }

    @Override
    public void setFindBackForwardState(boolean state) {
        setButtonEnabled(searchBackButton, state);
        setButtonEnabled(searchForwardButton, state);
    }

    /**
     * Reads the current page (action 536870924) and the page count (536870923) from MainControl,
     * each staying -1 if unavailable. The slider is zero-based, so page 3 of 10 sets progress 2
     * and the text 3/10.
     */
    @Override
    public void changePage() {
        int currentPage = -1;
        int pageCount = -1;

        Object value;
        if (mainControl != null && (value = mainControl.getActionValue(536870924, null)) != null) {
            currentPage = (int) value;
        }

        if (mainControl != null && (value = mainControl.getActionValue(536870923, null)) != null) {
            pageCount = (int) value;
        }

        pageSlider.setProgress(currentPage - 1);
        pageNumberText.setText(currentPage + "/" + pageCount);
    }

    @Override
    public void error(int errorCode) {
    }

    @Override
    public void completeLayout() {
    }

    @Override
    public void updateToolsbarStatus() {
    }

    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public String getLocalString(String key) {
        return ResKit.instance().getLocalString(key);
    }

    @Override
    public boolean isThumbnail() {
        return thumbnail;
    }

    @Override
    public boolean isWriteLog() {
        return false;
    }

    @Override
    public void setWriteLog(boolean writeLog) {
    }

    @Override
    public boolean isShowProgressBar() {
        return true;
    }

    @Override
    public boolean isShowTXTEncodeDlg() {
        return false;
    }

    @Override
    public boolean isShowPasswordDlg() {
        return false;
    }

    @Override
    public boolean isShowFindDlg() {
        return false;
    }

    @Override
    public boolean isDrawPageNumber() {
        return true;
    }

    @Override
    public boolean isChangePage() {
        return true;
    }

    @Override
    public boolean isTouchZoom() {
        return true;
    }

    @Override
    public boolean isShowZoomingMsg() {
        return true;
    }

    @Override
    public boolean isZoomAfterLayoutForWord() {
        return true;
    }

    @Override
    public boolean isIgnoreOriginalSize() {
        return false;
    }

    @Override
    public void setIgnoreOriginalSize(boolean ignoreOriginalSize) {
    }

    @Override
    public byte getWordDefaultView() {
        return 0;
    }

    @Override
    public boolean isPopUpErrorDlg() {
        return true;
    }

    @Override
    public void setThumbnail(boolean isThumbnail) {
        thumbnail = isThumbnail;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getBottomBarHeight() {
        return 0;
    }

    @Override
    public int getTopBarHeight() {
        return 0;
    }

    @Override
    public boolean onEventMethod(View view, MotionEvent e1, MotionEvent e2, float xValue, float yValue, byte eventMethodType) {
        return false;
    }

    /**
     * Adds a one-pixel shadow line and then the engine's view to the frame, and greys out the
     * search arrows until a search matches. It then wires the search controls and, when both page
     * values are known, the page slider.
     */
    @Override
    public void openFileFinish() {
        shadowView = new View(this);
        int res = R.color.backgroundColor;
        shadowView.setBackgroundColor(ContextCompat.getColor(this, res));
        officeFrame.addView(shadowView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        officeFrame.addView(this.mainControl.getView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        searchBackButton.setEnabled(false);
        searchForwardButton.setEnabled(false);
        searchBackButton.setColorFilter(Color.argb(255, 128, 128, 128));
        searchForwardButton.setColorFilter(Color.argb(255, 128, 128, 128));

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text disables both arrows; typing leaves them unchanged until a
                // search result sets them.
                if (s.toString().length() == 0) {
                    boolean empty = s.toString().length() == 0;
                    setButtonEnabled(searchBackButton, !empty);
                    setButtonEnabled(searchForwardButton, !empty);
                }
            }
        });

        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the keyboard's Done action and a hardware Enter press start a new search;
                // returning false lets the default handling continue.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    PowerPointViewActivity.searchAction(PowerPointViewActivity.this, 0);
                }
                return false;
            }
        });

        searchText.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_ENTER) {
                    PowerPointViewActivity.searchAction(PowerPointViewActivity.this, 0);
                }
                return false;
            }
        });

        searchCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewMode == ViewMode.Search) {
                    viewMode = ViewMode.Main;
                    InputMethodManager inmm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inmm != null) {
                        inmm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
                    }
                    // Clearing the text also fires the watcher above, which greys out both arrows.
                    searchText.setText("");
                    viewSwitcher.setDisplayedChild(viewMode.ordinal());
                }
            }
        });

        searchBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PowerPointViewActivity.searchAction(PowerPointViewActivity.this, -1);
            }
        });

        searchForwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PowerPointViewActivity.searchAction(PowerPointViewActivity.this, 1);
            }
        });

        // Page counter and slider
        if (isFinishing()) {
            return;
        }

        // Page values are read only while the activity is not finishing, and each stays -1 if
        // MainControl gives none.
        int currentPage = -1;
        int pageCount = -1;

        Object countObj;
        if (mainControl != null && (countObj = mainControl.getActionValue(536870924, null)) != null) {
            currentPage = (int) countObj;
        }

        if (mainControl != null && (countObj = mainControl.getActionValue(536870923, null)) != null) {
            pageCount = (int) countObj;
        }

        // With 12 slides the slider runs from 0 to 11 and starts at 0, while the text shows the
        // engine's current page, for example 1/12.
        if (currentPage != -1 && pageCount != -1) {
            pageNumberText.setText(currentPage + "/" + pageCount);
            pageSlider.setMax(pageCount - 1);
            pageSlider.setProgress(0);

            int finalPageTotal = pageCount;
            pageSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Only the released position moves the document: progress 4 shows 5/12 and
                    // sends action 1342177282 with index 4, and dragging without releasing changes
                    // nothing.
                    int index = seekBar.getProgress();
                    pageNumberText.setText((index + 1) + "/" + finalPageTotal);
                    if (mainControl != null && index >= 0) {
                        mainControl.actionEvent(1342177282, index);
                    }
                }
            });

            // Shows the lower buttons with the show animation when there is more than one page,
            // and hides them otherwise.
            AnimationHelper.animateVisibility(
                    lowerButtons, this,
                    finalPageTotal > 1 ? R.anim.anim_gallery_show : R.anim.anim_gallery_hide,
                    finalPageTotal > 1 ? View.VISIBLE : View.GONE);
        }
    }
}
