/*
 * Shows a PDF from a VIEW intent. A file: URI is opened by path; any other scheme is read into
 * memory through the content resolver. The resulting PdfDocumentHandle goes into a scrolling page
 * view with a top bar that switches between main and search modes, plus a bottom seek bar for
 * jumping between pages. onCreate opens the document and, when it is locked, asks for a password
 * first; only then does setupPages build the view, the search controller and every listener, and
 * replace the content view. The last shown page is stored in activity preferences under a key
 * derived from the document: it is written on pause and on state save, and read back in
 * setupPages. Search results travel through the static SearchResult.current, which the search
 * controller sets and which onCreate, the text watcher and exitSearch clear.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.pdf;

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
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import androidx.viewbinding.ViewBinding;
import app.async.PageScrollView;
import app.async.PdfDocumentHandle;
import app.async.PdfPageAdapter;
import app.async.PdfPageView;
import app.async.SearchController;
import app.async.SearchResult;
import app.document.Document;
import app.print.DocumentPrintAdapter;
import app.ui.binding.ActivityDocumentBinding;
import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.print.PrintJobMonitorService;
import com.google.android.material.textfield.TextInputEditText;
import androidx.core.content.ContextCompat;
import files.FileInfoUtils;
import app.util3.PremiumReporter;
import app.util3.ToolbarHelper;
import prefs.AppPreferences;
import premium.HappyMomentJob;
import timber.log.Timber;
import ui.dialog.BaseViewBindingActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Holds all screen state in public fields. The bound views must be copied into fields by
 * setupListeners before setupPages runs, since setupPages and the bar animations dereference them
 * without null checks.
 */
public class DocumentActivity extends BaseViewBindingActivity {

    /**
     * Set true in onCreate when the intent URI is not a file: URI. It hides the screenshot and OCR
     * menu items and keeps saveRecentList from raising the user-experience counter.
     */
    public boolean isContentUri;

    public enum ViewMode {Main, Search, More}

    /**
     * Serves as the permission request code in onCreate and as the request code whose results
     * onActivityResult turns into a page jump. onRequestPermissionsResult restarts the screen only
     * for this code.
     */
    public static final int REQUEST_NONE = 0;
    /**
     * Requested below API 33; from API 33 (TIRAMISU) readMediaPermissions is requested instead,
     * matching the permission that onCreate checks.
     */
    public final String[] readPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    public final String[] readMediaPermissions = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES
    };

    /**
     * Base context captured in attachBaseContext. printDocument looks up the print service through
     * it and shows the failure toast when it is null.
     */
    public Context appContext;
    /**
     * Identifies the document in the saved-page preference key "page" + documentKey. It is the
     * lowercase hex MD5 of the bytes for streamed content, or the bare file name for anything
     * opened by openPath.
     */
    public String documentKey;
    /**
     * Toggled from the menu. It drives night rendering of the pages, the toolbar and system-bar
     * colours, and the menu icon chosen in onPrepareOptionsMenu.
     */
    public boolean nightMode = false;
    /**
     * Shared by the error, cannot-open and password dialogs. Each calls create() for a new dialog,
     * so all of them get the icon and title set in onCreate.
     */
    public AlertDialog.Builder alertBuilder;

    /**
     * Built anew by setupPages and null until then, which is why onPause, onSaveInstanceState and
     * onDestroy check it before use.
     */
    public PageScrollView pageView;

    /**
     * Set to GONE whenever the document cannot be shown, and moved by setupPages into the new root
     * layout above the page view.
     */
    public ConstraintLayout controlsLayout;

    public View divider;
    public AppCompatSeekBar pageSeekBar;
    public AppCompatTextView pageIndicator;
    public ViewAnimator barAnimator;
    public AppCompatEditText searchInput;
    public AppCompatImageButton previousButton;
    public AppCompatImageButton nextButton;
    public AppCompatImageButton closeSearchButton;
    public Toolbar toolbar;

    /**
     * Open PDF handle, or null when opening failed or the activity is destroyed. It is also closed
     * and dropped when it turns out to have no pages.
     */
    public PdfDocumentHandle document;
    public TextInputEditText passwordField;
    public boolean horizontalScroll;
    /**
     * True while the bars are shown or sliding in. showBars and hideBars check it, so repeated
     * calls do not restart the animations.
     */
    public boolean barsShown;

    public SearchController searchController;

    /**
     * Seek-bar units per page, computed in setupPages. Progress p maps to page (p + pageStep / 2)
     * / pageStep, which is the nearest page.
     */
    public int pageStep;
    /**
     * Written into instance state under "FileName" and restored from it in onCreate.
     */
    public String fileName;
    /**
     * Set only from a VIEW intent's data. It supplies the toolbar title and the file that
     * printDocument prints.
     */
    public Uri documentUri;
    /**
     * Working copy of the recent-files list. saveRecentList reloads it from AppPreferences before
     * prepending the current document.
     */
    public final ArrayList<Document> recentFiles = new ArrayList<>();

    public DocumentActivity() {
        new Handler();
    }

    /**
     * Searches for the typed text starting at the page on screen. direction is 1 from the next
     * button, Enter and Done, and -1 from the previous button. The page of the last shown result,
     * or -1 when there is none, is passed to the controller as well.
     */
    public final void runSearch(int direction) {
        hideKeyboard();

        int startAt = pageView.getDisplayedViewIndex();
        int startPos = -1;
        if (SearchResult.current != null) {
            startPos = SearchResult.current.pageIndex;
        }
        String text = searchInput.getText().toString();
        searchController.startSearch(text, direction, startAt, startPos);
    }

    /**
     * Its ordinal is the child index that barAnimator shows, so the animator's children must stay
     * in the order Main, Search, More.
     */
    public ViewMode viewMode = ViewMode.Main;

    /**
     * Keeps the incoming base context so that printDocument can reach the print service.
     */
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        this.appContext = base;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alertBuilder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        alertBuilder.setIcon(R.mipmap.ic_launcher);
        alertBuilder.setTitle(android.R.string.dialog_alert_title);

        // After a recreate the saved file name comes back first. Content read into a buffer never
        // sets fileName below, so this restored value is the only one it gets.
        if (document == null && savedInstanceState != null && savedInstanceState.containsKey("FileName")) {
            fileName = savedInstanceState.getString("FileName");
        }

        // Only an ACTION_VIEW intent opens anything here. Any other action leaves document null
        // and falls through to the cannot-open dialog.
        if (document == null) {
            Intent intent = getIntent();
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri uri = intent.getData();
                // A VIEW intent without data cannot be opened. The error dialog's only button
                // finishes the activity.
                if (uri == null) {
                    showOpenError("Uri is null");
                    return;
                }
                documentUri = uri;

                System.out.println("URI to open is: " + uri);
                // The permission request is asynchronous, so the file is opened only once the user
                // has answered: onRequestPermissionsResult starts this screen again, marked so that
                // it does not ask twice, and that one opens the file whatever the answer.
                if (uri.getScheme() != null && uri.getScheme().equals("file")) {
                    // From API 33 read access is checked as READ_MEDIA_IMAGES instead of
                    // READ_EXTERNAL_STORAGE, and the array requested below follows the same
                    // choice.
                    int sdk = Build.VERSION.SDK_INT;
                    if (!intent.getBooleanExtra("PermissionAnswered", false) && ContextCompat
                            .checkSelfPermission(
                                    this, sdk >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                                            : Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_DENIED) {
                        // Returning before setupPages means this instance shows neither pages nor
                        // an error dialog. It is finished as soon as the answer arrives.
                        ActivityCompat.requestPermissions(
                                this,
                                sdk >= Build.VERSION_CODES.TIRAMISU ? readMediaPermissions
                                        : readPermissions,
                                REQUEST_NONE);
                        return;
                    }

                    // Uri.getPath already decodes percent escapes, so the path is opened as it
                    // stands.
                    String path = uri.getPath();
                    if (path == null || TextUtils.isEmpty(path)) {
                        showOpenError("Path file is null");
                        return;
                    }
                    document = openPath(path);
                } else {
                    // Any scheme other than file, including a null scheme, is read through the
                    // content resolver.
                    isContentUri = true;
                    byte[] buffer = null;
                    String errorMessage = null;

                    // Copies the whole stream into a byte array in 16 KiB chunks. An
                    // OutOfMemoryError becomes the error message; any other failure falls back to
                    // the provider's DATA column instead.
                    try (InputStream is = getContentResolver().openInputStream(uri)) {
                        int len;
                        int size = 16384;
                        byte[] chunk = new byte[size];
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        while ((len = is.read(chunk, 0, size)) != -1) {
                            baos.write(chunk, 0, len);
                        }
                        baos.flush();
                        buffer = baos.toByteArray();
                    } catch (OutOfMemoryError e) {
                        System.out.println("Out of memory during buffer reading");
                        errorMessage = e.toString();

                    } catch (Exception e) {
                        // Reading the stream failed; fall back to the file path in the provider's data column.
                        System.out.println("Exception reading from stream: " + e);
                        try {
                            // Reads only the first row's first column. A null value is an error; a
                            // non-null one replaces uri so the path branch below opens it. With no
                            // row at all, uri keeps its value and no error is set.
                            Cursor cursor = this.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                            try {
                                if ((cursor != null) && cursor.moveToFirst()) {
                                    String fileLocation = cursor.getString(0);
                                    if (fileLocation == null)
                                        errorMessage = "Couldn't parse data in intent";
                                    else {
                                        uri = Uri.parse(fileLocation);
                                    }
                                }
                            } finally {
                                if (cursor != null)
                                    cursor.close();
                            }
                        } catch (Exception e2) {
                            System.out.println("Exception in Transformer Prime file manager code: " + e2);
                            errorMessage = e2.toString();
                        }
                    }

                    // Failures of the stream or of the fallback query stop here with their reason
                    // shown. A failed parse further down instead leaves document null and reaches
                    // the generic dialog.
                    if (errorMessage != null) {
                        showOpenError(errorMessage);
                        return;
                    }

                    if (buffer != null) {
                        System.out.println("Trying to open byte buffer");
                        try {
                            // Content has no file name, so the MD5 of its bytes becomes
                            // documentKey and the saved page survives reopening the same bytes.
                            // The digest is taken before parsing, so the key is set even when the
                            // handle constructor then fails.
                            MessageDigest md = MessageDigest.getInstance("MD5");
                            byte[] digest = md.digest(buffer);
                            documentKey = toHex(digest);
                            document = new PdfDocumentHandle(buffer);
                        } catch (Exception e) {
                            System.out.println(e);
                            document = null;
                        } catch (OutOfMemoryError e) {
                            System.out.println(e);
                            document = null;
                        }
                    } else {
                        // Reached only after the fallback query ran without an error. Uri.decode
                        // turns the encoded path back into a plain path for openPath.
                        document = openPath(Uri.decode(uri.getEncodedPath()));
                    }
                }
                // A result left over from an earlier document would otherwise be highlighted and
                // used as the search start position.
                SearchResult.current = null;
            }
            // A locked document hands setupPages over to the password dialog. Returning here skips
            // both the pages and the cannot-open dialog.
            if (document != null) {
                boolean locked;
                // locked is read while holding the handle's monitor.
                synchronized (document) {
                    locked = document.locked;
                }
                if (locked) {
                    askPassword(savedInstanceState);
                    return;
                }
            }
            // A document with no pages counts as a failed open: the handle is closed before it is
            // dropped, and the dialog below is shown.
            if (document != null && document.pageCount == 0) {
                document.close();
                document = null;
            }
        }
        // Hides the controls and shows a non-cancelable dialog. Its only button, labelled cancel,
        // finishes the activity, and touches outside cannot dismiss it. show() is skipped while
        // finishing, and any exception from it is ignored.
        if (document == null) {
            if (controlsLayout != null) {
                controlsLayout.setVisibility(View.GONE);
            }
            String message = getString(R.string.string_pdf_cannot_open_document);
            AlertDialog alert = alertBuilder.create();

            if (alert.getWindow() != null) {
                WindowManager.LayoutParams wmlp = alert.getWindow().getAttributes();
                wmlp.windowAnimations = R.style.AlertDialogAnimation;
            }

            alert.setMessage(message);
            alert.setCancelable(false);
            alert.setCanceledOnTouchOutside(false);
            alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    finish();
                }
            });
            if (!isFinishing()) {
                try {
                    alert.show();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        } else {
            // After building the pages and recording the recent file, a flag on a shared instance
            // is set to true. A HappyMomentJob is then launched on the activity's lifecycle scope,
            // which cancels it when the activity is destroyed.
            setupPages(savedInstanceState);
            saveRecentList();

            Object[] args = {getClass().getSimpleName()};
            Timber.d("onHappyMoment: Activity=%s", args);
            com.telriro.teldeza.TeldeZa teldeZa = com.telriro.teldeza.TeldeZa.Companion.getInstance();
            teldeZa.s.flag.set(true);
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new HappyMomentJob(teldeZa, this, null));
        }
    }

    /**
     * Same dialog as the generic cannot-open case, but the reason is formatted into the localized
     * message using Locale.ROOT and the button reads OK. It is used for failures found before any
     * handle exists.
     */
    public final void showOpenError(String errorMessage) {
        if (controlsLayout != null) {
            controlsLayout.setVisibility(View.GONE);
        }

        Resources res = getResources();
        AlertDialog alert = alertBuilder.create();

        if (alert.getWindow() != null) {
            WindowManager.LayoutParams wmlp = alert.getWindow().getAttributes();
            wmlp.windowAnimations = R.style.AlertDialogAnimation;
        }

        alert.setMessage(String.format(Locale.ROOT, res.getString(R.string.string_pdf_cannot_open_document_Reason), errorMessage));
        alert.setCancelable(false);
        alert.setCanceledOnTouchOutside(false);
        alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        if (!isFinishing()) {
            try {
                alert.show();
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Builds a fresh dialog on every call. A wrong or empty password shows a non-cancelable
     * notice, and dismissing it calls askPassword again with the same saved state. The loop ends
     * only on a correct password, or on cancel, which finishes the activity.
     */
    public final void askPassword(final Bundle savedInstanceState) {
        if (controlsLayout != null) {
            controlsLayout.setVisibility(View.GONE);
        }
        LayoutInflater inflater = getLayoutInflater();
        // passwordField is replaced on each call, so the OK handler always reads the field of the
        // dialog currently shown.
        View passwordView = inflater.inflate(R.layout.dialog_enter_password, null);
        passwordField = passwordView.findViewById(R.id.mTextInputEditTextPassword);
        passwordField
                .setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
        passwordField.setTransformationMethod(new PasswordTransformationMethod());
        AlertDialog alert = alertBuilder.create();

        if (alert.getWindow() != null) {
            WindowManager.LayoutParams wmlp = alert.getWindow().getAttributes();
            wmlp.windowAnimations = R.style.AlertDialogAnimation;
        }

        alert.setCancelable(false);
        alert.setCanceledOnTouchOutside(false);
        alert.setMessage(getString(R.string.string_pdf_enter_is_protected));
        alert.setView(passwordView);
        alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Spaces at either end are trimmed before authenticating, so a password
                        // made only of spaces counts as empty.
                        String password = passwordField.getText().toString(). trim();
                        if (!TextUtils.isEmpty(password)
                        ) {
                            // On success the views hidden by onCreate and setupListeners are made
                            // visible again before setupPages builds the pages, the same sequence
                            // onCreate follows for an unlocked file.
                            if (document.authenticate(password)) {
                                if (controlsLayout != null) {
                                    controlsLayout.setVisibility(View.VISIBLE);
                                }
                                if (divider != null) {
                                    divider.setVisibility(View.VISIBLE);
                                }
                                if (barAnimator != null) {
                                    barAnimator.setVisibility(View.VISIBLE);
                                }
                                if (pageIndicator != null) {
                                    pageIndicator.setVisibility(View.VISIBLE);
                                }
                                if (pageSeekBar != null) {
                                    pageSeekBar.setVisibility(View.VISIBLE);
                                }
                                setupPages(savedInstanceState);
                                saveRecentList();
                            } else {
                                showNonCancelableDialog(getString(R.string.string_pdf_password_incorrect), new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        askPassword(savedInstanceState);
                                    }
                                });
                            }
                        } else {
                            showNonCancelableDialog(getString(R.string.string_pdf_password_incorrect), new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    askPassword(savedInstanceState);
                                }
                            });
                        }
                    }
                });
        alert.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        if (!isFinishing()) {
            try {
                alert.show();
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Does nothing without a document. Otherwise it builds the page view and the search
     * controller, and wires the seek bar, the search field and the buttons. It then restores the
     * saved page, bar visibility and search mode, and moves the page view and controls into a new
     * dark grey RelativeLayout that becomes the content view.
     */
    public final void setupPages(Bundle savedInstanceState) {
        if (document == null) {
            return;
        }

        pageView = new PageScrollView(this) {
            @Override
            public void onMoveToChild(int pageNumber) {
                if (document == null) {
                    return;
                }
                pageIndicator.setText((pageNumber + 1) + " / " + document.pageCount);
                pageSeekBar.setMax((document.pageCount - 1) * pageStep);
                pageSeekBar.setProgress(pageNumber * pageStep);
                super.onMoveToChild(pageNumber);
            }

            @Override
            public void onTapMainDocArea() {
                if (!barsShown) {
                    showBars();
                } else {
                    if (viewMode == ViewMode.Main) {
                        hideBars();
                    }
                }
            }

            @Override
            public void onDocMotion() {
                hideBars();
            }

            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {

            }
        };

        pageView.setAdapter(new PdfPageAdapter(this, document));
        pageView.setHorizontalScrolling(horizontalScroll);

        // Each result is stored as the shared current result. The view then jumps to its page and
        // redraws highlights so the match is marked.
        searchController = new SearchController(this, document) {
            @Override
            public void showResults(SearchResult result) {
                SearchResult.current = result;
                pageView.setDisplayedViewIndex(result.pageIndex);
                pageView.refreshHighlights();
            }
        };

        // The toolbar title becomes the name FileInfoUtils gives for the URI's path. An empty name
        // leaves the title unchanged.
        ToolbarHelper.setupToolbar(toolbar, this);
        if (documentUri != null) {
            String path = documentUri.getPath();
            if (!TextUtils.isEmpty(path)) {
                final File file = new File(path);
                String title = FileInfoUtils.getFileName(file);
                if (!TextUtils.isEmpty(title)) toolbar.setTitle(title + "");
            }
        }


        // Fewer pages get a wider step. 1 page gives max 1 and step (10 / 1) * 2 = 20; 5 pages
        // give max 4 and step (13 / 4) * 2 = 6; 11 or more pages give step 2. Clamping max to 1
        // keeps a single page from dividing by zero.
        int max = Math.max(document.pageCount - 1, 1);
        pageStep = ((max + 9) / max) * 2;
        pageSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While dragging, only the label follows the rounded page; the view moves when the
                // touch ends. Progress 10 with step 6 gives (10 + 3) / 6 = index 2.
                updatePageLabel((progress + pageStep / 2) / pageStep);
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // The position is remembered before the jump, as onActivityResult also does.
                pageView.rememberPosition();
                pageView.setDisplayedViewIndex((seekBar.getProgress() + pageStep / 2) / pageStep);
            }
        });
        closeSearchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                exitSearch();
            }
        });
        // Both navigation buttons start disabled and grey. The watcher below enables them and
        // turns them white whenever the field holds text.
        previousButton.setEnabled(false);
        nextButton.setEnabled(false);
        previousButton.setColorFilter(Color.argb(255, 128, 128, 128));
        nextButton.setColorFilter(Color.argb(255, 128, 128, 128));
        searchInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                boolean haveText = s.toString().length() > 0;
                previousButton.setEnabled(haveText);
                previousButton.setColorFilter(haveText ? Color.argb(255, 255, 255, 255) : Color.argb(255, 128, 128, 128));
                nextButton.setEnabled(haveText);
                nextButton.setColorFilter(haveText ? Color.argb(255, 255, 255, 255) : Color.argb(255, 128, 128, 128));

                // Clear search results as soon as search text changes.
                if (SearchResult.current != null && !searchInput.getText().toString().equals(SearchResult.current.text)) {
                    SearchResult.current = null;
                    pageView.refreshHighlights();
                }
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the soft keyboard and Enter from a key press both search forward.
                // Returning false leaves the event unconsumed, so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    runSearch(1);
                }
                return false;
            }
        });
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        runSearch(1);
                    }
                }

                return false;
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                runSearch(-1);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                runSearch(1);
            }
        });

        // Defaults to page 0 for a document with no saved entry. The key matches the one written
        // in onPause and onSaveInstanceState.
        SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
        pageView.setDisplayedViewIndex(prefs.getInt("page" + documentKey, 0));

        // Bars are shown unless the saved state recorded them as hidden. Search mode is restored
        // afterwards.
        if (savedInstanceState == null || !savedInstanceState.getBoolean("ButtonsHidden", false)) {
            showBars();
        }

        if (savedInstanceState != null && savedInstanceState.getBoolean("SearchMode", false)) {
            enterSearch();
        }

        // A view can have only one parent, so both views are detached from any current parent
        // before being added. The page view goes in first so the controls draw over it, and the
        // new layout then becomes the whole content view.
        RelativeLayout layout = new RelativeLayout(this);
        layout.setBackgroundColor(Color.DKGRAY);

        // Fill with pageView
        if (pageView.getParent() != null) {
            ((ViewGroup) (pageView.getParent())).removeView(pageView);
        }
        layout.addView(pageView);

        if (controlsLayout.getParent() != null) {
            ((ViewGroup) (controlsLayout.getParent())).removeView(controlsLayout);
        }
        layout.addView(controlsLayout);

        setContentView(layout);
    }

    /**
     * Formats each byte as two lowercase hex digits. %02x prints a negative byte in unsigned form,
     * so 0xff gives "ff" and a 16-byte MD5 gives 32 characters. An empty array gives an empty
     * string.
     */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * Takes the text after the last slash as fileName, or the whole path when there is no slash,
     * so "dir/report.pdf" gives "report.pdf". That name also becomes documentKey before the open
     * is tried. The method assigns the document field itself; if the constructor throws or runs
     * out of memory, the error is only printed and null is returned.
     */
    public final PdfDocumentHandle openPath(String path) {
        int index = path.lastIndexOf('/');
        fileName = (index == -1) ? path : path.substring(index + 1);

        System.out.println("Trying to open " + path);
        try {
            documentKey = fileName;
            document = new PdfDocumentHandle(path);
            return document;
        } catch (Exception e) {
            System.out.println(e);
            return null;
        } catch (OutOfMemoryError e) {
            //  out of memory is not an Exception, so we catch it separately.
            System.out.println(e);
            return null;
        }
    }


    /**
     * Saves the page to preferences just as onPause does. Only non-default flags are recorded:
     * ButtonsHidden when the bars are hidden and SearchMode while searching. setupPages reads both
     * back.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (documentKey != null && pageView != null) {
            if (fileName != null) outState.putString("FileName", fileName); //Save fileName
            SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("page" + documentKey, pageView.getDisplayedViewIndex());
            editor.apply();
        }
        if (!barsShown) {
            outState.putBoolean("ButtonsHidden", true);
        }
        if (viewMode == ViewMode.Search) {
            outState.putBoolean("SearchMode", true);
        }
        super.onSaveInstanceState(outState);

    }

    @Override
    public final void loadData() {

    }

    /**
     * Inflates the layout whose views setupListeners copies into fields.
     */
    @Override
    public final ViewBinding createBinding() {
        return ActivityDocumentBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {

    }

    /**
     * Sets no listener itself; those are attached in setupPages. It copies the bound views into
     * fields and hides the divider, top bar, page label and seek bar, which showBars or a correct
     * password make visible again.
     */
    @Override
    public final void setupListeners() {
        ActivityDocumentBinding documentBinding = (ActivityDocumentBinding) binding;
        this.controlsLayout = documentBinding.contentLayout;
        this.toolbar = documentBinding.toolbarBinding.toolbar;
        this.pageSeekBar = documentBinding.pageSlider;
        this.pageIndicator = documentBinding.pageNumber;
        this.barAnimator = documentBinding.switcher;
        this.previousButton = documentBinding.searchBack;
        this.nextButton = documentBinding.searchForward;
        this.closeSearchButton = documentBinding.searchClose;
        this.searchInput = documentBinding.searchText;
        this.divider = documentBinding.shadow;

        divider.setVisibility(View.INVISIBLE);
        barAnimator.setVisibility(View.INVISIBLE);
        pageIndicator.setVisibility(View.INVISIBLE);
        pageSeekBar.setVisibility(View.INVISIBLE);

    }

    /**
     * Uses the search field's window token, so searchInput must already be bound.
     */
    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }

    }

    /**
     * Acts only in search mode. It switches the bar back to the main child, hides the keyboard and
     * drops the shared result so highlights disappear.
     */
    public final void exitSearch() {
        if (viewMode == ViewMode.Search) {
            viewMode = ViewMode.Main;
            hideKeyboard();

            barAnimator.setDisplayedChild(viewMode.ordinal());
            SearchResult.current = null;
            pageView.refreshHighlights();
        }
    }

    /**
     * Focuses the field and requests the soft keyboard before switching the bar to the search
     * child. It does nothing when already searching.
     */
    public final void enterSearch() {
        if (viewMode != ViewMode.Search) {
            viewMode = ViewMode.Search;
            searchInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(searchInput, 0);
            }
            barAnimator.setDisplayedChild(viewMode.ordinal());
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_document, menu);
        return true;
    }

    /**
     * Runs again after each invalidateOptionsMenu, so the scroll and night icons always show the
     * current state. Screenshot and OCR are hidden for content URIs.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        if (horizontalScroll) {
            menu.findItem(R.id.viewType).setIcon(R.drawable.ic_swap_horiz);
        } else {
            menu.findItem(R.id.viewType).setIcon(R.drawable.ic_swap_vertical);
        }
        if (nightMode) {
            menu.findItem(R.id.viewNighMode).setIcon(R.drawable.ic_dark_mode);
        } else {
            menu.findItem(R.id.viewNighMode).setIcon(R.drawable.ic_night_mode);
        }

        MenuItem share = menu.findItem(R.id.snapScreenShort);
        if (share != null) {
            share.setVisible(!isContentUri);
        }
        MenuItem orc = menu.findItem(R.id.scanOrc);
        if (orc != null) {
            orc.setVisible(!isContentUri);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Every branch still falls through to the superclass call at the end, and its result is
     * returned.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Home goes through the back dispatcher, so it follows the same order as
            // handleBack.
            getOnBackPressedDispatcher().onBackPressed();
        } else if (itemId == R.id.menuSearch) {
            enterSearch();
        } else if (itemId == R.id.viewType) {
            // Switching scroll direction updates the view, refreshes the menu icon and shows a
            // dialog naming the new direction.
            horizontalScroll = !horizontalScroll;
            pageView.setHorizontalScrolling(horizontalScroll);
            invalidateOptionsMenu();
            String message = getString(horizontalScroll ? R.string.string_pdf_scroll_horizontal : R.string.string_pdf_scroll_vertical);
            showAlertDialog(message, null);
        } else if (itemId == R.id.viewNighMode) {
            // Night mode redraws the pages and recolours the toolbar and system bars. A failure in
            // the window step is ignored, so the rest of the toggle still takes effect.
            nightMode = !nightMode;
            pageView.setNightMode(nightMode);
            pageView.redrawPages();
            invalidateOptionsMenu();
            toolbar.setBackgroundColor(ContextCompat.getColor(this, nightMode ? R.color.color_black_2 : R.color.colorPrimary));
            try {
                applyNightWindow(nightMode, this, nightMode);
            } catch (Exception e) {
                e.getMessage();
            }
        } else if (itemId == R.id.print) {
            try {
                // Printing needs the original URI; without one nothing happens.
                if (documentUri != null) printDocument(documentUri);
            } catch (Exception e) {
                e.getMessage();
            }
        } else if (itemId == R.id.snapScreenShort) {
            // Screenshot and OCR both take the page view currently on screen.
            View viewScreenshot = pageView.getDisplayedView();
            takeScreenshot(viewScreenshot);
        } else if (itemId == R.id.scanOrc) {
            View viewScreenshotOCR = pageView.getDisplayedView();
            captureView(viewScreenshotOCR);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Needs a document. It syncs the label and seek bar to the current page, then slides the top
     * bar down and the seek bar up over 200 ms each. In search mode it also refocuses the field
     * and asks for the keyboard. Each bar becomes visible as its slide starts; the label and
     * divider appear only when the seek-bar slide ends.
     */
    public final void showBars() {
        if (document == null) return;
        if (!barsShown) {
            barsShown = true;
            int currentPageIndex = pageView.getDisplayedViewIndex();
            updatePageLabel(currentPageIndex);
            pageSeekBar.setMax((document.pageCount - 1) * pageStep);
            pageSeekBar.setProgress(currentPageIndex * pageStep);
            if (viewMode == ViewMode.Search) {
                searchInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(searchInput, 0);
                }
            }
            TranslateAnimation anim = new TranslateAnimation(0, 0, -barAnimator.getHeight(), 0);
            anim.setDuration(200);
            anim.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                    barAnimator.setVisibility(View.VISIBLE);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                }
            });
            barAnimator.startAnimation(anim);
            anim = new TranslateAnimation(0, 0, pageSeekBar.getHeight(), 0);
            anim.setDuration(200);
            anim.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                    pageSeekBar.setVisibility(View.VISIBLE);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    pageIndicator.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                }
            });
            pageSeekBar.startAnimation(anim);
        }
    }

    /**
     * Mirror of showBars. It hides the keyboard and slides both bars out. Each bar turns invisible
     * only when its animation ends, so it stays drawn while moving, while the label and divider
     * vanish as soon as the slide starts.
     */
    public final void hideBars() {
        if (barsShown) {
            barsShown = false;
            hideKeyboard();
            TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -barAnimator.getHeight());
            anim.setDuration(200);
            anim.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    barAnimator.setVisibility(View.INVISIBLE);
                }
            });
            barAnimator.startAnimation(anim);
            anim = new TranslateAnimation(0, 0, 0, pageSeekBar.getHeight());
            anim.setDuration(200);
            anim.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                    pageIndicator.setVisibility(View.INVISIBLE);
                    divider.setVisibility(View.INVISIBLE);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    pageSeekBar.setVisibility(View.INVISIBLE);
                    divider.setVisibility(View.INVISIBLE);
                }
            });
            pageSeekBar.startAnimation(anim);
        }
    }

    /**
     * Back first leaves search mode, then reveals hidden bars. Only with the bars shown outside
     * search mode does it run the base back handling, after PremiumReporter is told to show an
     * interstitial on the next activity.
     */
    @Override
    public final void handleBack() {
        if (viewMode == ViewMode.Search) {
            exitSearch();
        } else {
            if (!barsShown) {
                showBars();
            } else {
                PremiumReporter.showInterstitialOnNextActivity(this);
                super.handleBack();
            }
        }
    }

    /**
     * The search key hides the bars when they already show search. Otherwise it shows them and
     * enters search. The superclass result is returned in both cases.
     */
    @Override
    public final boolean onSearchRequested() {
        if (barsShown && viewMode == ViewMode.Search) {
            hideBars();
        } else {
            showBars();
            enterSearch();
        }
        return super.onSearchRequested();
    }

    /**
     * Releases page bitmaps before closing the document: each child is recycled, then the
     * adapter's shared bitmap is recycled and cleared. The cast requires every child to be a
     * PdfPageView. Setting document to null makes later callbacks that check it return early.
     */
    @Override
    public final void onDestroy() {
        if (pageView != null) {
            SparseArray<View> childViews = pageView.childViews;
            for (int i = 0; i < childViews.size(); ++i) {
                PdfPageView pv = (PdfPageView) childViews.valueAt(i);
                pv.recycle();
            }
            PdfPageAdapter adapter = (PdfPageAdapter) pageView.getAdapter();
            if (adapter != null && adapter.pageBitmap != null) adapter.pageBitmap.recycle();
            if (adapter != null) adapter.pageBitmap = null;
        }

        if (document != null) {
            document.close();
        }
        document = null;
        super.onDestroy();
    }


    /**
     * Acts on the DOCUMENT_DATA extra only when the intent carries one. The stored list is
     * reloaded, and the document gets the PDF icon and goes to the front only when contains finds
     * no equal entry, so the list is saved only when it changes. Separately, each open of a
     * non-content URI raises USER_EXPERIENCE by one while REVIEW_FIRST is still 0.
     */
    public final void saveRecentList() {
        Intent lastIntent = getIntent();
        Document documentData = lastIntent.getParcelableExtra("DOCUMENT_DATA");
        if (documentData != null) {
            if (AppPreferences.getInstance(this).getRecentFiles() != null) {
                recentFiles.clear();
                recentFiles.addAll(AppPreferences.getInstance(this).getRecentFiles());
            }
            if (!recentFiles.contains(documentData)) {
                documentData.iconRes = R.drawable.ic_pdf;
                recentFiles.add(0, documentData);
                AppPreferences.getInstance(this).saveList("RECENT_LIST_FILE", recentFiles);
            }
        }

        // Calculate User experience
        if (!isContentUri && AppPreferences.getInstance(this).preferences.getInt("REVIEW_FIRST", 0) == 0) {
            int userExperience = AppPreferences.getInstance(this).preferences.getInt("USER_EXPERIENCE", 0);
            userExperience++;
            AppPreferences.getInstance(this).setUserExperience(userExperience);
        }


    }


    @Override
    public final void onPause() {
        super.onPause();

        // Any running search is cancelled when the screen leaves the foreground. The current page
        // is written under the same key that setupPages reads.
        if (searchController != null) {
            searchController.cancelSearch();
        }

        if (documentKey != null && pageView != null) {
            SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("page" + documentKey, pageView.getDisplayedViewIndex());
            editor.apply();
        }
    }

    /**
     * Shows a one-based page over the total, so index 0 of 12 pages reads "1 / 12". Does nothing
     * without a document.
     */
    public final void updatePageLabel(int index) {
        if (document == null) {
            return;
        }
        pageIndicator.setText((index + 1) + " / " + document.pageCount);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A result code of 1 or more is read as a one-based page: 3 jumps to index 2. Codes of 0
        // and below, which include RESULT_CANCELED and RESULT_OK (-1), leave the page as it is.
        if (requestCode == REQUEST_NONE) {
            if (resultCode >= 1) {
                // Jump to page_num
                int page = resultCode - 1;
                pageView.rememberPosition();
                pageView.setDisplayedViewIndex(page);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The file waits in onCreate for this answer; this screen is started again to open it.
        if (requestCode == REQUEST_NONE) {
            // The copied intent keeps the same URI and action. This instance is then finished, so
            // only the new one remains.
            startActivity(new Intent(getIntent()).putExtra("PermissionAnswered", true));
            finish();
        }
    }

    /**
     * Prints the file at the given URI. A locked or password-protected document is refused with a
     * toast, as the file handed to the printer is the encrypted original.
     */
    public final void printDocument(Uri uri) {
        try {
            if (document != null) {
                boolean locked;
                synchronized (document) {
                    locked = document.locked || document.password != null;
                }
                if (locked) {
                    showToast(getString(R.string.string_pdf_print_password_protected));
                    return;
                }
            }

            try {
                // The job is titled with the toolbar text. PrintJobMonitorService is started
                // before the adapter is handed to PrintManager.
                String title = String.valueOf(toolbar.getTitle());
                DocumentPrintAdapter adapter = new DocumentPrintAdapter(this, uri);
                PrintAttributes attributes = new PrintAttributes
                        .Builder()
                        .build();
                if (appContext != null) {
                    PrintManager printManager = (PrintManager) appContext.getSystemService(Context.PRINT_SERVICE);
                    if (null != printManager) {
                        Intent printServiceIntent = new Intent(this, PrintJobMonitorService.class);
                        startService(printServiceIntent);
                        printManager.print(title, adapter, attributes);
                        return;
                    }
                }
                // A missing base context or print manager, and any exception, all end in the same
                // generic failure toast.
                showToast(getString(R.string.string_pdf_print_unknown));
            } catch (Exception e) {
                showToast(getString(R.string.string_pdf_print_unknown));
            }
        } catch (Exception e) {
            showToast(getString(R.string.string_pdf_print_unknown));
            e.printStackTrace();
        }
    }

    /**
     * Clears the light-status-bar bit whatever isNight is, so the icons stay light on both the black
     * night bar and the dark red day bar. Status and navigation bar colours follow isDarkTheme.
     */
    public final void applyNightWindow(boolean isNight, Activity activity, boolean isDarkTheme) {
        View decor = activity.getWindow().getDecorView();
        final Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        if (isNight) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Translucent status is cleared so that the status-bar colour set next is drawn.
        params.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(params);
        if (isDarkTheme) {
            activity.getWindow().setStatusBarColor(activity.getColor(R.color.color_black_2));
        } else {
            activity.getWindow().setStatusBarColor(activity.getColor(R.color.colorPrimaryDark));
        }

        // The navigation bar is black in the dark theme and white otherwise.
        if (isDarkTheme) {
            window.setNavigationBarColor(ContextCompat.getColor(activity, R.color.color_black_2));
            return;
        }
        window.setNavigationBarColor(ContextCompat.getColor(activity, R.color.color_white));
    }

}
