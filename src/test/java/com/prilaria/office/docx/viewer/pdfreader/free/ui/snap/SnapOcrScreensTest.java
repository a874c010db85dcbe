/*
 * Drives the app's OCR result, snap editor, crop and snap result screens under Robolectric,
 * building each one straight from an intent that carries the extras the screen reads. Each test
 * checks what a screen shows, copies or shares, or what it starts next. Background work is awaited
 * through waitFor, which moves the main looper's clock forward and also yields real time so worker
 * threads can finish. startedFrom then takes the intent a screen launched, so a test can pass it
 * on to the next screen by hand, as the crop result is passed back to the editor. Native graphics
 * and the fixed 360 by 640 dp mdpi screen give real pixels and fixed view sizes, which the bitmap
 * size checks depend on. Every test starts with a fresh FakeMediaStore.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.snap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.orc.ScanOrcResultActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.result.SnapScreenResultActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.snap.screen.SnapCropActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.snap.screen.SnapScreenActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.document.Document;
import photoeditor.BrushDrawingView;
import shadows.ShadowCropperBitmapUtils;
import testing.FakeMediaStore;

/** The jobs of the base activity and of the snap, result and OCR screens, each from its intent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi", shadows = ShadowCropperBitmapUtils.class)
public class SnapOcrScreensTest {
    /**
     * The Robolectric application: it makes the intents, owns the cache folder the test images are
     * written to, and gives the clipboard service that is read back after copies.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so each test gets a newly registered media store and FileProvider
     * roots read from its own storage folders rather than those of an earlier test.
     */
    @Before
    public void setUp() throws Exception {
        FakeMediaStore.install();
    }

    /** Runs the main looper, with its clock, until the background tasks have brought done about. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is checked first, so nothing is idled if it already holds. There are at
        // most 300 rounds, each moving the main looper 100 ms ahead and then sleeping 20 ms of
        // real time so worker threads can post their results. Up to about 30 s of looper time, or
        // about 6 s of real time, can pass before the assertion below fails the test instead of
        // letting it hang.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Writes a plain 120 by 80 PNG of one colour to the cache folder, landscape so that a later
     * rotation shows up as height over width. The name carries the colour's int, so Color.WHITE,
     * which is -1, gives snap--1.png, and a second call with the same colour overwrites the file.
     */
    private File imageFile(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(context.getCacheDir(), "snap-" + color + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Runs the OCR result screen through its full create, start and resume cycle with the text
     * under note_text; several tests use it only as a ready activity.
     */
    private ScanOrcResultActivity ocrScreen(String text) {
        Intent intent = new Intent(context, ScanOrcResultActivity.class).putExtra("note_text", text);
        return Robolectric.buildActivity(ScanOrcResultActivity.class, intent).setup().get();
    }

    /**
     * Waits until the activity has started something, then takes that intent. Peek leaves it
     * queued and get removes it, so a later call sees the next launch.
     */
    private static Intent startedFrom(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Sends one touch straight to the view, with the down time equal to the event time and no meta
     * keys; a down, move and up series sent to the same view makes one stroke.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void baseActivityShowsDialogsToastsCopiesAndGoesBack() {
        ScanOrcResultActivity activity = ocrScreen("text");
        activity.showProgressDialog();
        assertTrue(activity.progressDialog.isShowing());
        activity.hideProgressDialog();
        assertFalse(activity.progressDialog.isShowing());

        activity.showToast("Saved");
        // The toast uses a custom view, so its text is read from mTvContent rather than from the
        // toast's own text.
        assertEquals("Saved", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.mTvContent)).getText().toString());

        // An array, because the lambdas can only capture effectively final locals; there is one
        // flag for each dialog.
        boolean[] confirmed = new boolean[3];
        activity.showAlertDialog("one", d -> confirmed[0] = true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        activity.showAlertDialogWithCancel("Title", "two", d -> confirmed[1] = true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        activity.showNonCancelableDialog("three", d -> confirmed[2] = true);
        Dialog nonCancelable = ShadowDialog.getLatestDialog();
        // Back on the non-cancelable dialog must leave it showing; only its positive button closes
        // it.
        nonCancelable.onBackPressed();
        assertTrue(nonCancelable.isShowing());
        ((AlertDialog) nonCancelable).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks as messages on the main looper, so the three
        // listeners run only after this idle, not at each performClick.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmed[0] && confirmed[1] && confirmed[2]);

        // The details dialog only needs a name and a path here; the other Document fields keep
        // their defaults.
        Document document = new Document();
        document.name = "a.pdf";
        document.path = "/sdcard/a.pdf";
        activity.showDetailsDialog(document);
        assertTrue(activity.detailsDialog.isShowing());

        activity.copyToClipboard("copied");
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copied", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenshotOfAScreenOpensTheSnapEditorWithTheSavedImage() throws Exception {
        ScanOrcResultActivity activity = ocrScreen("text");
        View screen = activity.getWindow().getDecorView();
        // The screenshot is of the whole decor view, and the checks below expect the saved file to
        // have exactly the view's pixel size, with its path passed to the snap editor in
        // EXTRA_PATH.
        activity.takeScreenshot(screen);
        Intent intent = startedFrom(activity);
        assertEquals(SnapScreenActivity.class.getName(), intent.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(intent.getStringExtra("EXTRA_PATH"));
        assertEquals(screen.getWidth(), saved.getWidth());
        assertEquals(screen.getHeight(), saved.getHeight());
    }

    @Test
    public void snapEditorDrawsUndoesCropsAndSaves() throws Exception {
        File image = imageFile(Color.WHITE);
        Intent intent = new Intent(context, SnapScreenActivity.class).putExtra("EXTRA_PATH", image.getPath());
        ActivityController<SnapScreenActivity> controller = Robolectric.buildActivity(SnapScreenActivity.class, intent).setup();
        SnapScreenActivity activity = controller.get();
        // The editor loads the picture off the main thread, and nothing below holds until its
        // bitmap is set.
        waitFor(() -> activity.photoEditorView.sourceImage.getBitmap() != null);
        BrushDrawingView brush = activity.drawingState.drawingView;

        activity.findViewById(R.id.mBtnSetting).performClick();
        // The settings sheet is read only after this idle has let it be shown.
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = activity.settingsDialog.getView();
        ((SeekBar) sheet.findViewById(R.id.mSizeBrush)).setProgress(40);
        ((SeekBar) sheet.findViewById(R.id.mSizeEraser)).setProgress(30);
        // The palette has no size yet, so it is measured and laid out by hand with room for
        // several items; without this, getChildAt(2) gives null. The third swatch is expected to
        // set the brush colour checked below.
        RecyclerView palette = sheet.findViewById(R.id.mRecyclerView);
        palette.measure(0, 0);
        palette.layout(0, 0, 1000, 100);
        palette.getChildAt(2).performClick();
        // Seek bar progress is expected to map one for one to pixel widths: brush progress 40
        // gives a stroke width of 40, and eraser progress 30 gives an eraser size of 30.
        assertEquals(40f, brush.drawPaint.getStrokeWidth(), 0f);
        assertEquals(30f, brush.eraserSize, 0f);
        assertEquals(Color.parseColor("#3F51B5"), brush.drawPaint.getColor());
        activity.settingsDialog.dismiss();

        activity.findViewById(R.id.mBtnBrush).performClick();
        // One down, move and up series from (10,10) to (100,60) makes one path, which undo then
        // removes and redo puts back.
        touch(brush, MotionEvent.ACTION_DOWN, 10, 10);
        touch(brush, MotionEvent.ACTION_MOVE, 60, 40);
        touch(brush, MotionEvent.ACTION_UP, 100, 60);
        assertEquals(1, brush.drawnPaths.size());
        shadowOf(activity).clickMenuItem(R.id.undo);
        assertEquals(0, brush.drawnPaths.size());
        shadowOf(activity).clickMenuItem(R.id.redo);
        assertEquals(1, brush.drawnPaths.size());
        // The eraser is expected to switch the paint's width to the eraser size set earlier, 30
        // instead of the brush's 40.
        activity.findViewById(R.id.mBtnEraser).performClick();
        assertTrue(brush.eraserMode);
        assertEquals(30f, brush.drawPaint.getStrokeWidth(), 0f);
        // Clear drops every path, here the one that redo restored.
        activity.findViewById(R.id.mBtnClear).performClick();
        assertEquals(0, brush.drawnPaths.size());

        // Crop: the editor launches the crop screen, which rotates, crops and hands the file back.
        activity.findViewById(R.id.mBtnCrop).performClick();
        // The editor starts the crop screen for a result and passes on the same file path.
        Intent cropIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(image.getPath(), cropIntent.getStringExtra("EXTRA_PATH"));
        SnapCropActivity crop = Robolectric.buildActivity(SnapCropActivity.class, cropIntent).setup().get();
        // The crop screen is ready once the image rect is known and its loading layer is gone;
        // clicking before then would act on no image.
        waitFor(() -> crop.cropImageView.getWholeImageRect() != null && crop.loadingLayout.getVisibility() == View.GONE);
        crop.findViewById(R.id.mImgRotate).performClick();
        crop.findViewById(R.id.mImgCrop).performClick();
        waitFor(crop::isFinishing);
        Intent result = shadowOf(crop).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap cropped = BitmapFactory.decodeFile(result.getStringExtra("EXTRA_PATH"));
        // The 120 by 80 picture turned on its side and then cropped comes out taller than wide,
        // which is how this check tells that the rotation was kept.
        assertTrue(cropped.getHeight() > cropped.getWidth());
        // The result is handed back by hand, as if the crop screen had answered the editor's
        // request. The editor then switches to the new file and reloads it off the main thread, so
        // the wait compares heights.
        shadowOf(activity).receiveResult(cropIntent, Activity.RESULT_OK, result);
        assertEquals(result.getStringExtra("EXTRA_PATH"), activity.filePath);
        waitFor(() -> activity.photoEditorView.sourceImage.getBitmap().getHeight() == cropped.getHeight());

        shadowOf(activity).clickMenuItem(R.id.save);
        // Saving shows a loading dialog, possibly a few looper rounds later, and its OK button
        // leads on to the result screen.
        waitFor(() -> activity.loadingDialog != null && activity.loadingDialog.isShowing());
        activity.loadingDialog.findViewById(R.id.mBtnOk).performClick();
        Intent next = startedFrom(activity);
        assertEquals(SnapScreenResultActivity.class.getName(), next.getComponent().getClassName());
        // The saved image is the picture alone, as the editor scales it: the picture's shape to the
        // pixel, with nothing of the editor around it.
        Bitmap saved = BitmapFactory.decodeFile(next.getStringExtra("EXTRA_PATH_RESULT"));
        // Worked example: if the cropped file is 80 by 120 and the saved image is 240 wide, it
        // must be 360 high, within 2 px of rounding.
        assertEquals(saved.getWidth() * cropped.getHeight() / (float) cropped.getWidth(), saved.getHeight(), 2f);
    }

    @Test
    public void snapResultShowsAndSharesTheImage() throws Exception {
        // Blue picture; the result screen reads its path from EXTRA_PATH_RESULT and shows it once
        // it has loaded off the main thread.
        File image = imageFile(Color.BLUE);
        Intent intent = new Intent(context, SnapScreenResultActivity.class).putExtra("EXTRA_PATH_RESULT", image.getPath());
        SnapScreenResultActivity activity = Robolectric.buildActivity(SnapScreenResultActivity.class, intent).setup().get();
        waitFor(() -> activity.imageView.getDrawable() != null);
        assertEquals("Share:", activity.titleText.getText().toString());

        activity.findViewById(R.id.mBtnMore).performClick();
        // mBtnMore starts a chooser at once, so nothing is awaited; the actual send intent sits in
        // the chooser's EXTRA_INTENT, with the image as a stream.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // No such app is installed under Robolectric, so this button is expected to show this
        // toast instead of sharing.
        activity.findViewById(R.id.mBtnFace).performClick();
        assertEquals("Please install Facebook",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.mTvContent)).getText().toString());
    }

    @Test
    public void ocrOfAScreenOpensTheResultWithTheRecognizedText() throws Exception {
        ScanOrcResultActivity activity = ocrScreen("HELLO WORLD");
        // Large black text on white gives the recognizer a clear capture, and the idle lets the
        // new size and colours be laid out before captureView draws the input.
        activity.resultInput.setTextSize(40);
        activity.resultInput.setTextColor(Color.BLACK);
        activity.resultInput.setBackgroundColor(Color.WHITE);
        shadowOf(Looper.getMainLooper()).idle();
        activity.captureView(activity.resultInput);
        Intent intent = startedFrom(activity);
        assertEquals(ScanOrcResultActivity.class.getName(), intent.getComponent().getClassName());
        // The text is trimmed because recognition can leave whitespace or a newline at the ends.
        assertEquals("HELLO WORLD", intent.getStringExtra("note_text").trim());
    }

    @Test
    public void ocrResultShowsCopiesAndSharesTheEditedText() {
        // The leading spaces and the trailing newline are expected to be trimmed before the text
        // is shown.
        ScanOrcResultActivity activity = ocrScreen("  recognized text \n");
        assertEquals("recognized text", activity.resultInput.getText().toString());
        // Copy and share must use this edit, not the note_text the screen started with.
        activity.resultInput.setText("edited text");

        shadowOf(activity).clickMenuItem(R.id.menu_copy);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("edited text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.mBtnMore).performClick();
        // The share chooser wraps an ACTION_SEND whose EXTRA_TEXT must be the edited text.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("edited text", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
