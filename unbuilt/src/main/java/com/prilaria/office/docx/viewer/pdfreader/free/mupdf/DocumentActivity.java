/*
 * Opens a document handed over by a VIEW intent and shows it in a paged viewer with a top bar, a
 * page seek bar, search and printing. onCreate resolves the intent into a MuPdfCore, either by
 * file path (after a read-permission check that restarts the activity once answered) or by reading
 * a content stream fully into memory, with a "_data" column lookup as a fallback. If the core
 * needs a password it stops at a dialog; otherwise setupViews builds the view tree and listeners
 * and restores the last page from preferences, and saveRecent records the document. The core is
 * shared by the page adapter, the search task and printing, and is destroyed in onDestroy after
 * the page views release their resources.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.mupdf;

import callbacks.EditorActionCallback;
import callbacks.KeyCallback;
import callbacks.TextChangedCallback;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import manager.ActivityStartTask;
import manager.AppManager;

import base.BaseActivity;

import coroutines.CoroutineLauncher;

import reader.AnimationHandler;
import reader.ClickHandler;
import reader.DialogCancelHandler;
import reader.DialogClickHandler;
import com.prilaria.office.docx.viewer.pdfreader.free.mupdf.MuPdfCore;
import reader.PageAdapter;
import reader.PageView;
import reader.PasswordDialogClickHandler;
import com.prilaria.office.docx.viewer.pdfreader.free.mupdf.SearchTask;
import reader.SearchTaskResult;
import reader.SeekBarChangeHandler;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.l_2;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.U_2;
import androidx.viewbinding.ViewBinding;

import com.applovin.exoplayer2.e.f.i_2;
import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.model.Document;
import com.prilaria.office.docx.viewer.pdfreader.free.print.PrintJobMonitorService;
import com.google.android.material.textfield.TextInputEditText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import databinding.ActivityDocumentBinding;
import dialog.DialogBuilder;
import exit.ExitHelper;
import files.FileNameUtils;
import prefs.PrefsManager;
import printing.PdfPrintAdapter;
import provider.AppManagerProvider;
import ui.ToolbarHelper;
import utils.ColorUtils;

public class DocumentActivity extends BaseActivity {

    /**
     * onActivityResult reads a result code of 1 or more for this request as a one-based page
     * number to jump to.
     */
    public static final int PAGE_REQUEST_CODE = 0;

    /**
     * Multiplier between a page index and seek-bar progress, set in setupViews. showBars sets max
     * to (pageCount - 1) * seekScale and progress to index * seekScale, so with seekScale 5 and 10
     * pages the bar spans 0..45 and the third page (index 2) sits at 10.
     */
    public int seekScale;
    public Toolbar toolbar;
    /**
     * Null until a document opens successfully; setupViews, showBars and updatePageLabel return
     * early while it is null, and onDestroy destroys and clears it.
     */
    public MuPdfCore core;
    /**
     * Suffix of the preferences key "page" + documentKey that stores the last viewed page. For
     * stream-read documents it is the lowercase hex MD5 of the whole content, so identical bytes
     * reached through different URIs share one saved page.
     */
    public String documentKey;
    public Uri documentUri;
    /**
     * Starts false and is flipped only from the options menu; it is not written to the saved
     * instance state, so a recreated activity starts vertical again.
     */
    public boolean horizontalScrolling;
    public String fileName;
    public AppCompatSeekBar progressSeekBar;
    public DocumentView documentView;
    public ConstraintLayout bottomBar;
    public ViewAnimator topSwitcher;
    /**
     * Starts false. showBars and hideBars act only when it changes, so repeated calls never
     * restart the slide animations; handleBack and onSaveInstanceState also read it.
     */
    public boolean barsVisible;
    public AppCompatTextView pageLabel;
    public AppCompatImageButton nextButton;
    public AppCompatImageButton prevButton;
    public AppCompatEditText searchField;
    public AppCompatImageButton closeSearchButton;
    public View overlay;
    public SearchTask searchTask;
    public Context baseContext;

    /**
     * The ordinal is used as the child index of topSwitcher, so Main maps to child 0 and Search to
     * child 1; reordering the constants changes which bar is shown.
     */
    public enum Mode {Main, Search, More}

    public Mode mode = Mode.Main;
    /**
     * Working copy of the recent-documents list; saveRecent refills it from preferences before
     * adding the current document.
     */
    public final ArrayList recentFiles = new ArrayList();
    public TextInputEditText passwordField;
    public DialogBuilder alertBuilder;
    public boolean nightMode = false;
    /**
     * Set when the document comes through the content resolver instead of a file path. It hides
     * the fullscreen and layout menu items and stops saveRecent from counting the open toward
     * USER_EXPERIENCE.
     */
    public boolean fromStream = false;
    /**
     * onCreate picks this array below Android 13 and mediaPermissions from Android 13 (TIRAMISU)
     * on.
     */
    public final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
    public final String[] mediaPermissions = {Manifest.permission.READ_MEDIA_IMAGES};

    public DocumentActivity() {
        new Handler();
    }

    @NonNull
    @Override
    public final ViewBinding createBinding() {
        // bindViews casts the stored binding back to ActivityDocumentBinding, so this must stay
        // the inflater for that layout.
        return ActivityDocumentBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void onPreBinding() {
        // No implementation needed for this activity
    }

    @Override
    public final void bindViews() {
        ActivityDocumentBinding documentBinding = (ActivityDocumentBinding) binding;
        bottomBar = documentBinding.bottomBar;
        toolbar = (Toolbar) documentBinding.toolbarLayout.toolbar;
        progressSeekBar = documentBinding.progressSeekBar;
        pageLabel = documentBinding.pageLabel;
        topSwitcher = documentBinding.topSwitcher;
        prevButton = documentBinding.prevButton;
        nextButton = documentBinding.nextButton;
        closeSearchButton = documentBinding.closeSearchButton;
        searchField = documentBinding.searchField;
        overlay = documentBinding.overlay;
        // The overlay, top switcher, page label and seek bar start invisible; the bars are
        // revealed later by showBars.
        overlay.setVisibility(View.INVISIBLE);
        topSwitcher.setVisibility(View.INVISIBLE);
        pageLabel.setVisibility(View.INVISIBLE);
        progressSeekBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onPostBinding() {
        // No implementation needed for this activity
    }

    @Override
    public final void handleBack() {
        // Back works in stages: it first leaves search, then brings hidden bars back, and only
        // with the bars visible outside search does it run the exit helper and close.
        if (mode == Mode.Search) {
            exitSearch();
        } else if (!barsVisible) {
            showBars();
        } else {
            ExitHelper.onExit(this);
            super.handleBack();
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Kept for printDocument, which asks this context for the PrintManager.
        baseContext = base;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        alertBuilder = new DialogBuilder(this, R.style.DialogTheme);
        ((l_2) alertBuilder.params).c = R.mipmap.ic_launcher;
        alertBuilder.setTitle(android.R.string.dialog_alert_title);

        // Only restored when no document is open yet; openFile overwrites fileName again when the
        // path route is taken.
        if (core == null && savedInstanceState != null && savedInstanceState.containsKey("FileName")) {
            fileName = savedInstanceState.getString("FileName");
        }

        // A fresh instance always has a null core, so every creation, including a recreation, goes
        // through the open sequence again.
        if (core == null) {
            Intent intent = getIntent();
            // Any action other than VIEW skips opening, leaves core null and ends in the
            // open-failed dialog below.
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri uri = intent.getData();
                if (uri == null) {
                    showError("Uri is null");
                    return;
                }
                documentUri = uri;
                System.out.println("URI to open is: " + uri);
                // Only "file" URIs are opened by path; any other scheme, including a null one, is
                // read as a stream.
                if (uri.getScheme() != null && uri.getScheme().equals("file")) {
                    String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
                    if (!intent.getBooleanExtra("PermissionAnswered", false) && ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                        String[] requiredPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? mediaPermissions : storagePermissions;
                        // requestPermissions does not block, so openFile waits for the answer:
                        // onRequestPermissionsResult starts this screen again, marked so that it
                        // does not ask twice, and that one opens the file whatever the answer.
                        ActivityCompat.requestPermissions(this, requiredPermissions, 0);
                        return;
                    }

                    String path = uri.getPath();
                    if (path != null && !TextUtils.isEmpty(path)) {
                        core = openFile(path);
                    } else {
                        showError("Path file is null");
                        return;
                    }

                } else {
                    // Set before reading, so it stays true even when the read fails and the
                    // "_data" fallback below ends up opening by path.
                    fromStream = true;
                    String errorMessage = null;
                    byte[] pdfBuffer = null;
                    Uri mUri = uri;

                    // The whole document is copied into memory in 16 KiB chunks. If
                    // openInputStream returns null, the read throws a NullPointerException that
                    // lands in the generic catch and the fallback lookup. An OutOfMemoryError is
                    // caught separately, so a file too large to buffer produces an error dialog
                    // instead of a crash.
                    try (InputStream stream = getContentResolver().openInputStream(mUri)) {
                        ByteArrayOutputStream buf = new ByteArrayOutputStream();
                        byte[] chunk = new byte[16384];
                        while (true) {
                            int n = stream.read(chunk, 0, chunk.length);
                            if (n == -1) {
                                break;
                            }
                            buf.write(chunk, 0, n);
                        }
                        buf.flush();
                        pdfBuffer = buf.toByteArray();
                    } catch (OutOfMemoryError e) {
                        System.out.println("Out of memory during buffer reading");
                        errorMessage = e.toString();
                    } catch (Exception e) {
                        System.out.println("Exception reading from stream: " + e);
                        try {
                            // Fallback for providers that cannot be streamed: the "_data" column
                            // of the content URI may hold a filesystem path. A non-null value
                            // replaces uri, and mUri follows it at the end. No cursor or no row
                            // leaves errorMessage null, so the path of the original URI is tried
                            // below. A null value is reported as an error.
                            Cursor cursor = getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                            if (cursor != null) {
                                try {
                                    if (cursor.moveToFirst()) {
                                        String str = cursor.getString(0);
                                        if (str == null) {
                                            errorMessage = "Couldn't parse data in intent";
                                        } else {
                                            uri = Uri.parse(str);
                                        }
                                    }
                                } catch (Throwable th) {
                                    // Closes the cursor before rethrowing and attaches any close
                                    // failure as suppressed, the same order a try-with-resources
                                    // block would follow.
                                    try {
                                        cursor.close();
                                    } catch (Throwable closeError) {
                                        th.addSuppressed(closeError);
                                    }
                                    throw th;
                                }
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                            mUri = uri;
                        } catch (Exception e1) {
                            System.out.println("Exception in Transformer Prime file manager code: " + e1);
                            errorMessage = e1.toString();
                        }
                    }

                    // An error message outranks everything else. A buffer is opened from memory,
                    // and with neither (the fallback case) the document is opened by path.
                    if (errorMessage != null) {
                        showError(errorMessage);
                        return;
                    } else if (pdfBuffer != null) {
                        String mimetype = intent.getType();
                        MuPdfCore mCore = null;
                        System.out.println("Trying to open byte buffer");
                        try {
                            MessageDigest md = MessageDigest.getInstance("MD5");
                            // The key is computed before the core is built, so it is set even when
                            // the open then fails. MD5 always gives 16 bytes, which toHex turns
                            // into 32 hex characters.
                            documentKey = toHex(md.digest(pdfBuffer));
                            // The intent's MIME type is passed along with the bytes. A failure
                            // here is only printed, so core stays null and the open-failed dialog
                            // appears.
                            mCore = new MuPdfCore(pdfBuffer, mimetype);
                        } catch (Exception e2) {
                            System.out.println(e2);
                        } catch (OutOfMemoryError e3) {
                            System.out.println(e3);
                        }

                        core = mCore;
                    } else {
                        // Uri.decode turns escapes back into characters, so an encoded path
                        // "/docs/my%20file.pdf" opens "/docs/my file.pdf".
                        core = openFile(Uri.decode(mUri.getEncodedPath()));
                    }
                }
                // lastResult is static and outlives activities, so a hit from a previously opened
                // document is cleared before this one is shown.
                SearchTaskResult.lastResult = null;
            }

            MuPdfCore openedCore = core;
            if (openedCore != null) {
                boolean needsPassword;
                // needsPassword is read while holding the core's monitor, the same lock
                // printDocument takes before the same check.
                synchronized (openedCore) {
                    needsPassword = openedCore.doc.needsPassword();
                }
                if (needsPassword) {
                    // Returns before setupViews, so nothing is laid out until the password
                    // dialog's handler continues; the saved state is passed on to that handler.
                    showPasswordDialog(savedInstanceState);
                    return;
                }
            }
            // A document that opens with zero pages counts as a failure: it is destroyed and
            // cleared so the open-failed dialog is shown.
            if (core != null && core.pageCount == 0) {
                core.destroy();
                core = null;
            }
        }

        // Reached when the intent was not VIEW or when every open route failed; a
        // password-protected document returns earlier and never gets here.
        if (core == null) {
            if (bottomBar != null) {
                bottomBar.setVisibility(View.GONE);
            }
            AlertDialog alert = alertBuilder.create();
            if (alert.getWindow() != null) {
                alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            }
            alert.setMessage(getString(R.string.open_failed));

            alert.setCancelable(false);
            alert.setCanceledOnTouchOutside(false);

            // The only button (positive slot) is labelled Cancel. Cancelability is switched
            // off, so the dialog can be closed only through this handler.
            alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.cancel), new DialogClickHandler(this, 0));


            alert.setOnCancelListener(new DialogCancelHandler(this, 0));
            // The dialog is shown only while the activity is not finishing, and any exception from
            // show is swallowed, so a failed show leaves the screen without a dialog.
            if (!isFinishing()) {
                try {
                    alert.show();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        } else {
            // Views are set up before the document is added to the recent list, and the delayed
            // start task is launched only for a successfully opened document.
            setupViews(savedInstanceState);
            saveRecent();
            AppManager.Companion.getClass();
            AppManager appManager = AppManagerProvider.getInstance();
            appManager.options.enabled = true;
            CoroutineLauncher.launch(U_2.e(this), null, null, new ActivityStartTask(500, appManager, this, -1, null, null), 3);
        }
    }

    @Override
    public final void onDestroy() {
        // Each page view releases its resources before the core it renders from is destroyed;
        // reversing the order would let views outlive their document.
        DocumentView documentView = this.documentView;
        if (documentView != null) {
            for (int i = 0; i < documentView.childViews.size(); i++) {
                ((PageView) documentView.childViews.valueAt(i)).releaseResources();
            }
        }
        if (core != null) {
            core.destroy();
        }
        core = null;
        super.onDestroy();
    }

    /**
     * Hides the keyboard first, then searches from the displayed page. The last result's page is
     * passed as a second start point, or -1 when there is no previous hit, together with the
     * current text of the search field.
     */
    public static void startSearch(DocumentActivity documentActivity, int direction) {
        documentActivity.hideKeyboard();
        int displayedViewIndex = documentActivity.documentView.getDisplayedViewIndex();
        SearchTaskResult lastResult = SearchTaskResult.lastResult;
        documentActivity.searchTask.search(direction, displayedViewIndex, lastResult != null ? lastResult.pageNumber : -1, documentActivity.searchField.getText().toString());
    }

    /**
     * Each byte becomes two lowercase hex digits, negative bytes included: the bytes 0x0f and -1
     * give "0fff". An empty array gives an empty string.
     */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * Hides the bottom bar, then shows a non-cancelable dialog whose message fills the reason into
     * the localized template using Locale.ROOT. Its single OK button uses handler variant 1.
     */
    public final void showError(@NonNull String reason) {
        if (bottomBar != null) {
            bottomBar.setVisibility(View.GONE);
        }
        Resources resources = getResources();
        AlertDialog alert = alertBuilder.create();
        if (alert.getWindow() != null) {
            alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }
        alert.setMessage(String.format(Locale.ROOT, resources.getString(R.string.cannot_open_document_Reason), reason));
        alert.setCancelable(false);
        alert.setCanceledOnTouchOutside(false);
        alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogClickHandler(this, 1));
        if (!isFinishing()) {
            try {
                alert.show();
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    public final void setupViews(Bundle savedInstanceState) {
        if (core == null) {
            return;
        }

        // The adapter and the search task both hold the same core, so destroying it in onDestroy
        // affects both.
        documentView = new DocumentView(this, this);
        documentView.setAdapter(new PageAdapter(this, core));
        documentView.setHorizontalScrolling(horizontalScrolling);

        searchTask = new SearchTask(this, this, core, 0);

        ToolbarHelper.setup(toolbar, this);

        // The title uses the file name taken from the URI's path, so a content URI shows its last
        // path segment. An empty name leaves the toolbar title unchanged.
        if (documentUri != null) {
            String path = documentUri.getPath();
            if(!TextUtils.isEmpty(path)){
                File file = new File(path);
                String name = FileNameUtils.getDisplayName(file);
                if(!TextUtils.isEmpty(name)){
                    toolbar.setTitle(""+name);
                }
            }
        }

        // pageCount - 1 is floored at 1, so a one-page document still gives a nonzero value to the
        // seek-scale calculation.
        int smax = Math.max(core.pageCount - 1, 1);
        seekScale = i_2.C(smax, 9, smax, 2);

        progressSeekBar.setOnSeekBarChangeListener(new SeekBarChangeHandler(this, 0));

        closeSearchButton.setOnClickListener(new ClickHandler(this, 2));
        // Previous and next start disabled and tinted mid-grey (128, 128, 128).
        prevButton.setEnabled(false);
        nextButton.setEnabled(false);
        prevButton.setColorFilter(Color.argb(255, 128, 128, 128));
        nextButton.setColorFilter(Color.argb(255, 128, 128, 128));
        searchField.addTextChangedListener(new TextChangedCallback(this, 4));

        searchField.setOnEditorActionListener(new EditorActionCallback(this, 3));

        searchField.setOnKeyListener(new KeyCallback(this, 3));

        prevButton.setOnClickListener(new ClickHandler(this, 0));
        nextButton.setOnClickListener(new ClickHandler(this, 1));

        // getPreferences uses this activity's own preference file; a document with no saved page
        // opens at index 0.
        SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
        documentView.setDisplayedViewIndex(prefs.getInt("page" + documentKey, 0));

        // Bars are shown unless the saved state marked them hidden, and search mode is re-entered
        // if it was active. Both flags default to false because onSaveInstanceState writes them
        // only when true.
        if (savedInstanceState == null || !savedInstanceState.getBoolean("ButtonsHidden", false)) {
            showBars();
        }

        if (savedInstanceState != null && savedInstanceState.getBoolean("SearchMode", false)) {
            enterSearch();
        }

        RelativeLayout layout = new RelativeLayout(this);
        layout.setBackgroundColor(Color.DKGRAY);
        // addView throws if the child already has a parent, so the document view and bottom bar
        // are detached first. The new RelativeLayout then replaces the inflated content view.
        if (documentView.getParent() != null) {
            ((ViewGroup) documentView.getParent()).removeView(documentView);
        }
        layout.addView(documentView);
        if (bottomBar.getParent() != null) {
            ((ViewGroup) bottomBar.getParent()).removeView(bottomBar);
        }
        layout.addView(bottomBar);
        setContentView(layout);
    }

    public final void hideBars() {
        // Slides the top switcher up by its own height and the seek bar down by its own height
        // over 200 ms, after hiding the keyboard.
        if (barsVisible) {
            barsVisible = false;
            hideKeyboard();
            TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, 0.0f, -topSwitcher.getHeight());
            anim.setDuration(200L);
            anim.setAnimationListener(new AnimationHandler(this, 2));
            topSwitcher.startAnimation(anim);

            TranslateAnimation anim2 = new TranslateAnimation(0.0f, 0.0f, 0.0f, progressSeekBar.getHeight());
            anim2.setDuration(200L);
            anim2.setAnimationListener(new AnimationHandler(this, 3));
            progressSeekBar.startAnimation(anim2);
        }
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the search field's window token, so this works only once the field is attached
            // to a window.
            imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
        }
    }

    public final void printDocument(Uri uri) {
        try {
            MuPdfCore muPdfCore = core;
            if (muPdfCore != null) {
                boolean needsPassword;
                // A password-protected document is refused with a toast before any print job is
                // created.
                synchronized (muPdfCore) {
                    needsPassword = muPdfCore.doc.needsPassword();
                }
                if (needsPassword) {
                    showToast(getString(R.string.error_print_password));
                    return;
                }
            }
            try {
                // String.valueOf turns a null title into the text "null", which then becomes the
                // job name.
                String jobName = String.valueOf(toolbar.getTitle());

                // Create a PrintDocumentAdapter
                PdfPrintAdapter printAdapter = new PdfPrintAdapter(this, uri);

                PrintAttributes attributes = new PrintAttributes.Builder().build();

                // Check if baseContext is not null before accessing it
                if (baseContext != null) {
                    PrintManager printManager = (PrintManager) baseContext.getSystemService(Context.PRINT_SERVICE);
                    if (printManager != null) {
                        // The print job monitor service is started just before the job is
                        // submitted. A missing PrintManager or base context, or any exception,
                        // ends in the same file-system toast.
                        startService(new Intent(this, PrintJobMonitorService.class));
                        printManager.print(jobName, printAdapter, attributes);

                    } else {
                        // PrintManager is null
                        showToast(getString(R.string.error_print_file_system));
                    }
                } else {
                    // baseContext is null
                    showToast(getString(R.string.error_print_file_system));
                }
            } catch (Exception e) {
                showToast(getString(R.string.error_print_file_system));
                e.getMessage();
            }

        } catch (Exception e) {
            showToast(getString(R.string.error_print_file_system));
            e.getMessage();
            e.printStackTrace();
        }
    }


    /**
     * Opens a document by path and also assigns it to core as a side effect. Returns null on
     * failure. The file name comes from the text after the last '/':
     * "/sdcard/docs/a.pdf" gives "a.pdf", and that name becomes documentKey.
     */
    public final MuPdfCore openFile(String path) {
        int lastSlashPos = path.lastIndexOf('/');
        this.fileName = new String(lastSlashPos == -1 ? path : path.substring(lastSlashPos + 1));
        MuPdfCore mCore = null;
        System.out.println("Trying to open " + path);
        try {
            // The key is set before the core is built, so a failed open still leaves fileName and
            // documentKey pointing at this path.
            this.documentKey = this.fileName;
            mCore = new MuPdfCore(path);
            core = mCore;
            return mCore;
        } catch (Exception e) {
            System.out.println(e);
            // mCore is still null whenever a catch runs, so failures return null and leave core
            // unchanged.
            return mCore;
        } catch (OutOfMemoryError e2) {
            System.out.println(e2);
            return mCore;
        }
    }

    public final void showPasswordDialog(Bundle bundle) {
        if (bottomBar != null) {
            bottomBar.setVisibility(View.GONE);
        }
        View view = getLayoutInflater().inflate(R.layout.multi_file_password, null);
        passwordField = view.findViewById(R.id.passwordEdit);
        // Combines the text class with the password variation, and the transformation method masks
        // the typed characters.
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordField.setTransformationMethod(new PasswordTransformationMethod());
        AlertDialog alert = alertBuilder.create();
        if (alert.getWindow() != null) {
            alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }
        // The dialog is not cancelable, so it closes only through the OK handler (which also gets
        // the saved state) or the Cancel handler (variant 2).
        alert.setCancelable(false);
        alert.setCanceledOnTouchOutside(false);
        alert.setMessage(getString(R.string.enter_password));

        alert.h.g_4 = view;

        alert.h.h = false;


        alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok), new PasswordDialogClickHandler(this, bundle, 0));
        alert.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel), new DialogClickHandler(this, 2));

        if (!isFinishing()) {
            try {
                alert.show();
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    public final void exitSearch() {
        // Switches the top bar back to child 0 and clears the static search result before
        // refreshSearch, so highlights from the old search are not drawn again.
        if (mode == Mode.Search) {
            mode = Mode.Main;
            hideKeyboard();
            topSwitcher.setDisplayedChild(mode.ordinal());
            SearchTaskResult.lastResult = null;
            documentView.refreshSearch();
        }
    }

    public final void enterSearch() {
        // Focus is requested before showSoftInput, because the keyboard attaches to the focused
        // field. The switcher then moves to child 1.
        if (mode != Mode.Search) {
            mode = Mode.Search;
            searchField.requestFocus();

            // Check if the InputMethodManager is not null
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(searchField, 0);
            }

            topSwitcher.setDisplayedChild(mode.ordinal());
        }
    }

    @Override
    public final boolean onSearchRequested() {
        // Works as a toggle: with the bars visible and search already active it hides the bars,
        // otherwise it shows them and enters search.
        if (barsVisible && mode == Mode.Search) {
            hideBars();
        } else {
            showBars();
            enterSearch();
        }
        return super.onSearchRequested();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Any running search is stopped when the activity leaves the foreground, and the displayed
        // page is saved under the same key setupViews reads back.
        SearchTask task = searchTask;
        if (task != null) {
            task.stop();
        }
        if (documentKey != null && documentView != null) {
            SharedPreferences.Editor edit = getPreferences(Context.MODE_PRIVATE).edit();
            edit.putInt("page" + documentKey, documentView.getDisplayedViewIndex());
            edit.apply();
        }
    }

    public final void showBars() {
        if (core == null) {
            return;
        }
        if (!barsVisible) {
            // Each time the bars appear, the page label and seek bar are recalculated from the
            // displayed page. In search mode the keyboard is shown again, and both bars slide back
            // from offsets equal to their heights.
            barsVisible = true;
            int displayedViewIndex = documentView.getDisplayedViewIndex();
            updatePageLabel(displayedViewIndex);
            progressSeekBar.setMax((core.pageCount - 1) * seekScale);
            progressSeekBar.setProgress(displayedViewIndex * seekScale);
            if (mode == Mode.Search) {
                searchField.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(searchField, 0);
                }
            }
            TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, -topSwitcher.getHeight(), 0.0f);
            anim.setDuration(200L);
            anim.setAnimationListener(new AnimationHandler(this, 0));
            topSwitcher.startAnimation(anim);
            TranslateAnimation anim2 = new TranslateAnimation(0.0f, 0.0f, progressSeekBar.getHeight(), 0.0f);
            anim2.setDuration(200L);
            anim2.setAnimationListener(new AnimationHandler(this, 1));
            progressSeekBar.startAnimation(anim2);
        }
    }

    public final void updatePageLabel(int index) {
        if (core == null) {
            return;
        }
        // index is zero-based; index 0 of a 12-page document shows "1 / 12".
        pageLabel.setText((index + 1) + " / " + core.pageCount);
    }

    public final void saveRecent() {
        // Only documents started with a "DOCUMENT_DATA" extra are added to the recent list.
        Document document = getIntent().getParcelableExtra("DOCUMENT_DATA");
        if (document != null) {
            List list = PrefsManager.getInstance(this).getRecentList();
            ArrayList arrayList = recentFiles;
            if (list != null) {
                arrayList.clear();
                arrayList.addAll(PrefsManager.getInstance(this).getRecentList());
            }
            // contains relies on the Document's equals; a new entry gets the PDF icon, is inserted
            // at the front and the list is saved, while a known document is neither moved nor
            // saved.
            if (!arrayList.contains(document)) {
                document.iconResId = R.drawable.ic_pdf;
                arrayList.add(0, document);
                PrefsManager.getInstance(this).saveList("RECENT_LIST_FILE", arrayList);
            }

        }
        // While REVIEW_FIRST is still 0, each document opened by path raises USER_EXPERIENCE by
        // one.
        if (!fromStream && PrefsManager.getInstance(this).preferences.getInt("REVIEW_FIRST", 0) == 0) {
            int userExp = PrefsManager.getInstance(this).preferences.getInt("USER_EXPERIENCE", 0) + 1;
            PrefsManager.getInstance(this).setUserExperience(userExp);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is a one-based page number, so a result of 5 resets the view and shows index
        // 4; 0 and negative codes are ignored.
        if (requestCode == PAGE_REQUEST_CODE && resultCode >= 1) {
            documentView.resetView();
            documentView.setDisplayedViewIndex(resultCode - 1);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The file waits in onCreate for this answer; this screen is started again to open it.
        if (requestCode == 0) {
            // The copied intent keeps the original action and data URI, so the new instance opens
            // the same document, and finish leaves only that instance.
            startActivity(new Intent(getIntent()).putExtra("PermissionAnswered", true));
            finish();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The file name and page are saved only when a document is open.
        if (documentKey != null && documentView != null) {
            String str = this.fileName;
            if (str != null) {
                outState.putString("FileName", str);
            }
            SharedPreferences.Editor edit = getPreferences(Context.MODE_PRIVATE).edit();
            edit.putInt("page" + documentKey, documentView.getDisplayedViewIndex());
            edit.apply();
        }
        // Flags are written only when true; setupViews reads them with a false default, so an
        // absent key means bars visible and no search.
        if (!barsVisible) {
            outState.putBoolean("ButtonsHidden", true);
        }
        if (mode == Mode.Search) {
            outState.putBoolean("SearchMode", true);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_option_menu, menu);
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Icons reflect the current toggles; invalidateOptionsMenu after each toggle runs this
        // again. The fullscreen and layout items are hidden for stream documents, and only those
        // two lookups are null-checked.
        if (horizontalScrolling) {
            menu.findItem(R.id.action_scrolling).setIcon(R.drawable.ic_switch_right);
        } else {
            menu.findItem(R.id.action_scrolling).setIcon(R.drawable.ic_switch_down);
        }
        if (nightMode) {
            menu.findItem(R.id.action_night).setIcon(R.drawable.ic_night_dark);
        } else {
            menu.findItem(R.id.action_night).setIcon(R.drawable.ic_night_light);
        }
        MenuItem fullscreenItem = menu.findItem(R.id.action_fullscreen);
        if (fullscreenItem != null) {
            fullscreenItem.setVisible(!fromStream);
        }
        MenuItem layoutItem = menu.findItem(R.id.action_layout);
        if (layoutItem != null) {
            layoutItem.setVisible(!fromStream);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            getOnBackPressedDispatcher().d();
        } else if (itemId == R.id.action_search) {
            enterSearch();
        } else if (itemId == R.id.action_scrolling) {
            // Flips the mode, applies it to the view, refreshes the menu icon and shows a message
            // naming the new mode.
            horizontalScrolling = !horizontalScrolling;
            documentView.setHorizontalScrolling(horizontalScrolling);
            invalidateOptionsMenu();
            showMessage(getString(horizontalScrolling ? R.string.error_scroll_mode_horizontal : R.string.error_scroll_mode_vertical), null);
        } else if (itemId == R.id.action_night) {
            // Night mode changes how pages are drawn, so pages are refreshed. The toolbar colour
            // and system bars follow, with nightMode passed as both the night and the dark-theme
            // flag.
            nightMode = !nightMode;
            documentView.setNightMode(nightMode);
            documentView.refreshPages();
            invalidateOptionsMenu();
            toolbar.setBackgroundColor(ContextCompat.getColor(this, nightMode ? R.color.black_statusBar : R.color.actionBarColorPrimary));
            try {
                setSystemBarsStyle(nightMode, this, nightMode);
            } catch (Exception e) {
                e.getMessage();
            }
        } else if (itemId == R.id.action_print) {
            try {
                // Printing is offered only for intent-opened documents; without a URI the item
                // does nothing.
                if (documentUri != null) {
                    printDocument(documentUri);
                }
            } catch (Exception e2) {
                e2.getMessage();
            }
        } else if (itemId == R.id.action_fullscreen) {
            onFullscreenSelected(documentView.getDisplayedView());
        } else if (itemId == R.id.action_layout) {
            onLayoutSelected(documentView.getDisplayedView());
        }
        // Every branch falls through to the superclass result, so handled items are not reported
        // as consumed here.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * The light-status-bar bit is cleared whatever isNight is, so the icons stay light on the dark
     * night bar, and isDarkTheme picks the night or day bar colours. The translucent-status flag is
     * cleared so the status bar colour is applied. Below API 23 only the colour is set.
     */
    public final void setSystemBarsStyle(boolean isNight, @NonNull Activity activity, boolean isDarkTheme) {
        View decorView = activity.getWindow().getDecorView();
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isNight) {
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(attributes);
            if (isDarkTheme) {
                // The activity is cast to DocumentActivity for the colour lookup, so passing any
                // other Activity throws ClassCastException.
                activity.getWindow().setStatusBarColor(ColorUtils.getNightStatusBarColor((DocumentActivity) activity));
            } else {
                activity.getWindow().setStatusBarColor(ColorUtils.getDayStatusBarColor((DocumentActivity) activity));
            }
        } else if (isNight) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.black_statusBar));
        } else {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // From Android 8 (O) the navigation bar colour follows isDarkTheme; below that a dark
        // theme instead adds the layout-fullscreen flag to the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isDarkTheme) {
                window.setNavigationBarColor(ContextCompat.getColor(activity, R.color.black_statusBar));
            } else {
                window.setNavigationBarColor(ContextCompat.getColor(activity, R.color.white));
            }
        } else if (isDarkTheme) {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

}
