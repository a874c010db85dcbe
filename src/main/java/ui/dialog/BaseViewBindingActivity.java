/*
 * Base activity for view-binding screens. onCreate styles the status bar, chooses storage
 * permissions by SDK level and prepares a non-cancelable progress dialog. It then builds the
 * binding and calls setupListeners, setupViews and loadData in that order, and registers the back
 * callback last. Shared helpers cover toasts, alert dialogs, clipboard copy with a sound,
 * FileProvider sharing, and screenshot and text-capture background tasks. The task handles and
 * dialogs are kept in fields so onDestroy can dismiss the dialogs and cancel tasks that are still
 * running. attachBaseContext applies the UI language from a stored preference.
 */
package ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBinding;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

import app.document.Document;
import app.task2.OcrTask;
import app.task2.SnapTask;
import app.util3.PermissionRequester;
import app.util3.LanguageManager;
import app.util3.MediaErrorListener;
import app.util3.MediaPlayerHolder;
import app.util3.PremiumReporter;
import app.util3.StatusBarUtils;

import dialogs.DetailsDialog;

import java.io.File;
import java.util.List;
import java.util.Locale;

public abstract class BaseViewBindingActivity<T extends ViewBinding> extends AppCompatActivity {
    
    public static final int DEFAULT_CODE = 0;
    public T binding;
    public DetailsDialog detailsDialog;
    public ProgressDialog progressDialog;
    /**
     * Registered in the constructor, before the activity is created, because AndroidX result
     * launchers must be set up before the activity reaches STARTED.
     */
    public final ResultLauncher<Intent, ActivityResult> resultLauncher;
    /**
     * Each takeScreenshot call replaces this reference, so onDestroy can cancel only the most
     * recent screenshot task.
     */
    public SnapTask screenshotTask;
    /**
     * Each captureView call replaces this reference in the same way, and onDestroy can cancel only
     * the latest task.
     */
    public OcrTask captureTask;
    public PermissionRequester permissionRequester;
    /**
     * Enabled from the start, so every back press first reaches handleBack, which subclasses may
     * override.
     */
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public final void handleOnBackPressed() {
            BaseViewBindingActivity.this.handleBack();
        }
    };

    public abstract T createBinding();

    public abstract void loadData();

    public abstract void setupListeners();

    public BaseViewBindingActivity() {
        super();
        this.resultLauncher = new ResultLauncher<>(this, new ActivityResultContracts.StartActivityForResult());
    }

    public abstract void setupViews();

    @Override
    public void attachBaseContext(Context context) {
        // The language comes from the "Selected_Language" preference and falls back to the
        // device's current language when unset. The wrapped context is passed to super so that
        // resources resolve in that language.
        super.attachBaseContext(LanguageManager.setAppLanguage(context, PreferenceManager.getDefaultSharedPreferences(context).getString("Selected_Language", Locale.getDefault().getLanguage())));
    }

    public final void finish() {
        // Zero for both animation resources turns off the closing transition on every finish.
        overridePendingTransition(0, 0);
        super.finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.applyTo(this);
        super.onCreate(savedInstanceState);
        String[] permissions = null;
        int sdkInt = Build.VERSION.SDK_INT;
        // Android 13 and later ask for READ_MEDIA_IMAGES. Android 11 and 12 ask only for read
        // storage, and older levels ask for both write and read storage.
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{"android.permission.READ_MEDIA_IMAGES"};
        } else {
            if (sdkInt >= Build.VERSION_CODES.R) {
                permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
            } else {
                permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
            }
        }
        this.permissionRequester = new PermissionRequester(this, permissions);
        // The dialog is blocking: back and outside touches cannot close it, so hideProgressDialog
        // or onDestroy must dismiss it.
        this.progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        this.progressDialog.setMessage(getString(R.string.dialog_please_wait));
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        // The first binding is created and discarded; the second one is kept.
        createBinding();
        this.binding = createBinding();
        setContentView(binding.getRoot());
        // The order is listeners, then views, then data; loadData can therefore assume that the
        // views are configured.
        setupListeners();
        setupViews();
        if (getIntent() != null) {
            getIntent().getExtras();
        }
        loadData();
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // on its own when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu resource, so the menu holds only items added
        // elsewhere.
        return true;
    }

    public void onDestroy() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (this.detailsDialog != null && this.detailsDialog.isShowing()) {
            this.detailsDialog.dismiss();
        }
        // After this, updateProgressMessage, showProgressDialog and hideProgressDialog all see
        // null and do nothing.
        this.progressDialog = null;
        // Only a task whose status is RUNNING is cancelled; pending or finished tasks are left
        // alone. cancel(true) also interrupts the worker thread.
        if (!(this.screenshotTask == null || this.screenshotTask.getStatus() != AsyncTask.Status.RUNNING || this.screenshotTask == null)) {
            this.screenshotTask.cancel(true);
        }
        if (!(this.captureTask == null || this.captureTask.getStatus() != AsyncTask.Status.RUNNING || this.captureTask == null)) {
            this.captureTask.cancel(true);
        }
        super.onDestroy();
    }

    public final void updateProgressMessage(String message) {
        // An empty message, or a dialog already released in onDestroy, is ignored. Otherwise the
        // dialog switches to the horizontal determinate style with a maximum of 100.
        if (!TextUtils.isEmpty(message) && this.progressDialog != null) {
            this.progressDialog.setMessage(message);
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setMax(100);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        }
    }

    /**
     * The type is chosen by the lowercase ending of the whole path, not by a dot-separated
     * extension. Word endings give 1, spreadsheet endings 3, presentation endings 4, pdf 0, txt 5,
     * html 6, and anything else -1. For example, "A.PDF" lowercases to "a.pdf" and gives 0, while
     * "page.htm" gives -1. Because only suffixes are checked, a name like "x.pdoc" still ends with
     * "doc" and gives 1.
     */
    public static int getFileType(File file) {
        String filePath = file.getPath().toLowerCase();
        if (!filePath.endsWith("doc") && !filePath.endsWith("docx") && !filePath.endsWith("dot") && !filePath.endsWith("dotx") && !filePath.endsWith("dotm")) {
            if (!filePath.endsWith("xls") && !filePath.endsWith("xlsx") && !filePath.endsWith("xlt") && !filePath.endsWith("xltx") && !filePath.endsWith("xltm") && !filePath.endsWith("xlsm")) {
                if (filePath.endsWith("ppt") || filePath.endsWith("pptx") || filePath.endsWith("pot") || filePath.endsWith("pptm") || filePath.endsWith("potx") || filePath.endsWith("potm")) {
                    return 4;
                }
                if (filePath.endsWith("pdf")) {
                    return 0;
                }
                if (filePath.endsWith("txt")) {
                    return 5;
                }
                if (filePath.endsWith("html")) {
                    return 6;
                }
                return -1;
            }
            return 3;
        }
        return 1;
    }

    public void handleBack() {
        // The callback is disabled before the dispatch is repeated, so the dispatcher falls
        // through to its default handling instead of calling handleBack again without end. It
        // stays disabled afterwards, so later back presses skip handleBack.
        this.backPressedCallback.setEnabled(false);
        getOnBackPressedDispatcher().onBackPressed();
    }

    public final void copyToClipboard(String text) {
        if (!TextUtils.isEmpty(text)) {
            // Null or empty text does nothing: no copy, no toast and no sound.
            ClipboardManager clipboard = (ClipboardManager) getSystemService("clipboard");
            if (TextUtils.isEmpty(text)) {
                text = "Error copy";
            }
            ClipData clip = ClipData.newPlainText("Text", text);
            // A SecurityException from the clipboard means nothing was copied, so neither the toast
            // nor the chime follows.
            try {
                clipboard.setPrimaryClip(clip);
            } catch (SecurityException e) {
                return;
            }
            showToast(getString(R.string.dialog_copy_to_clip));
            // The raw resource is looked up by name. If it is absent, getIdentifier returns 0, the
            // built uri cannot be prepared, and the exception is caught below.
            int resId = getResources().getIdentifier("chime", "raw", getPackageName());
            // One shared holder is created lazily. Its previous player is released before a new
            // one is made, so repeated copies leave at most one player from this path alive.
            if (MediaPlayerHolder.instance == null) {
                MediaPlayerHolder.instance = new MediaPlayerHolder();
            }
            MediaPlayerHolder holder = MediaPlayerHolder.instance;
            if (holder.player != null) {
                holder.player.release();
            }
            holder.player = new MediaPlayer();
            holder.player.setVolume(0.5f, 0.5f);
            holder.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + resId);
            try {
                holder.player.setOnErrorListener(new MediaErrorListener());
                holder.player.setDataSource(this, uri);
                // prepare runs synchronously on the calling thread before start, so playback
                // begins as soon as this returns.
                holder.player.prepare();
                holder.player.start();
            } catch (Exception e2) {
                e2.getMessage();
            }
        }
    }

    /**
     * A null view shows a toast and starts no task. Otherwise a new task is created each call, and
     * its activity, view and holder are set before execute so the background work sees them.
     */
    public final void takeScreenshot(View view) {
        if (view == null) {
            showToast(getString(R.string.can_not_make_snap_screenshort));
            return;
        }
        SnapHolder holder = new SnapHolder(this);
        this.screenshotTask = new SnapTask();
        SnapTask snapTask = this.screenshotTask;
        snapTask.activity = this;
        snapTask.view = view;
        snapTask.holder = holder;
        if (this.screenshotTask.getStatus() != AsyncTask.Status.RUNNING) {
            this.screenshotTask.execute(new String[0]);
        }
    }

    /**
     * Works like takeScreenshot, but a null view is ignored silently with no toast.
     */
    public final void captureView(View view) {
        if (view != null) {
            OcrHolder holder = new OcrHolder(this);
            this.captureTask = new OcrTask();
            OcrTask ocrTask = this.captureTask;
            ocrTask.activity = this;
            ocrTask.view = view;
            ocrTask.holder = holder;
            if (this.captureTask.getStatus() != AsyncTask.Status.RUNNING) {
                this.captureTask.execute(new String[0]);
            }
        }
    }

    /**
     * Null, empty or missing paths do nothing. The content uri comes from the app's fixed
     * FileProvider authority. Read and write access is granted to every package that the package
     * manager resolves for the chooser intent, and a second chooser is then built and launched.
     * PremiumReporter is notified only if the launch does not throw, and any exception ends the
     * share without a message.
     */
    public final void shareFile(String filePath) {
        if (filePath != null && !TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                Uri uri = null;
                try {
                    uri = FileProvider.getUriForFile(this, "com.prilaria.office.docx.viewer.pdfreader.free.fileprovider", file.getAbsoluteFile());
                    Intent share = new Intent("android.intent.action.SEND");
                    share.setType("*/*");
                    share.putExtra("android.intent.extra.STREAM", uri);
                    Intent chooser = Intent.createChooser(share, getString(R.string.share_file));
                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    startActivity(Intent.createChooser(share, getString(R.string.share_file)));
                    PremiumReporter.refreshPremiumState();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
    }

    public final void showDetailsDialog(Document document) {
        // Each call builds a new dialog and replaces the stored reference, and the document is
        // assigned before showing. Nothing is shown while the activity is finishing, and a failed
        // show is caught.
        this.detailsDialog = new DetailsDialog(this, R.style.FABDialogCongratulations);
        this.detailsDialog.document = document;
        if (!isFinishing() && !this.detailsDialog.isShowing()) {
            try {
                this.detailsDialog.show();
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * The caller's listener is wired to the yes button, not to dismissal. It therefore runs on
     * that click, while closing by back or outside touch reaches only the NoOpDismissListener.
     */
    public final void showAlertDialog(String message, DialogInterface.OnDismissListener onDismissListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle(android.R.string.dialog_alert_title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(getString(android.R.string.yes), new DismissCallbackClickListener(onDismissListener));
        alertDialog.setOnDismissListener(new NoOpDismissListener(this));
        Dialog adialog = alertDialog.create();
        if (adialog.getWindow() != null) {
            // The animation style is set on the window attributes before show, so it applies to
            // the dialog's first appearance.
            adialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
        }
        if (!isFinishing()) {
            try {
                adialog.show();
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * The cancel button has no listener; it only closes the dialog and never reaches the caller's
     * listener.
     */
    public final void showAlertDialogWithCancel(String title, String message, DialogInterface.OnDismissListener onDismissListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(getString(android.R.string.yes), new DismissListenerClickListener(onDismissListener));
        alertDialog.setNegativeButton(getString(android.R.string.cancel), null);
        alertDialog.setOnDismissListener(new NoOpDismissListener(this));
        Dialog adialog = alertDialog.create();
        if (adialog.getWindow() != null) {
            adialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
        }
        if (!isFinishing()) {
            try {
                adialog.show();
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    public final void showNonCancelableDialog(String message, DialogInterface.OnDismissListener onDismissListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle(android.R.string.dialog_alert_title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(getString(android.R.string.yes), new DismissChainClickListener(onDismissListener));
        alertDialog.setOnDismissListener(new NoOpDismissListener(this));
        Dialog adialog = alertDialog.create();
        // Back and outside touches cannot close this dialog, so the yes button is the only way
        // out, and the caller's listener runs only then.
        adialog.setCancelable(false);
        adialog.setCanceledOnTouchOutside(false);
        if (adialog.getWindow() != null) {
            adialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
        }
        if (!isFinishing()) {
            try {
                adialog.show();
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    public final void showProgressDialog() {
        // The null check covers calls made after onDestroy, and the isShowing check keeps a second
        // show from being issued.
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    public final void hideProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Null or empty messages are ignored. Otherwise the text goes into a custom toast layout shown
     * for the short duration.
     */
    public final void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.view_toast_with_data, findViewById(R.id.mViewContainerToast));
            ((AppCompatTextView) layout.findViewById(R.id.mTvContent)).setText(message);
            Toast toast = new Toast(getApplicationContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        }
    }

    /** Hands a running SnapTask the activity that shows its progress and opens the snap screen. */
    public static final class SnapHolder {
        public final BaseViewBindingActivity activity;

        public SnapHolder(BaseViewBindingActivity activity) {
            this.activity = activity;
        }
    }

    /** Hands a running OcrTask the activity that shows its progress and the recognized text. */
    public static final class OcrHolder {
        public final BaseViewBindingActivity activity;

        public OcrHolder(BaseViewBindingActivity activity) {
            this.activity = activity;
        }
    }
}
