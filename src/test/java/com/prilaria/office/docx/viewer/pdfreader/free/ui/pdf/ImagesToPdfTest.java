/*
 * Drives the images-to-PDF flow under Robolectric with native graphics. Solid-colour photos are
 * written into a fake media store. The select screen opens the picker through its camera tile, and
 * picked or cropped paths come back as activity results. The options sheet then converts them into
 * a PDF, which PDFBox reads back to check. The helpers build on each other in order: screen
 * creates the activity, openPicker grants the permission and starts the picker, pick hands the
 * picker's result back, and convert fills and submits the sheet. Background work is awaited by
 * polling with waitFor.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf;

import static com.prilaria.office.docx.viewer.pdfreader.free.pdf.DocumentActivityTest.shownPage;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.pdf.DocumentActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.photolibrary.ui.MatisseActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.crop.CropActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.selectphoto.SelectPhotoActivity;
import com.squareup.picasso.PicassoProvider;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.document.Document;
import app.document.UpdateDocument;
import app.util3.BitmapSaver;
import app.util3.FileHelper;
import testing.FakeMediaStore;

/** The images-to-PDF jobs: pick photos, crop them, arrange them, convert them and open the PDF. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ImagesToPdfTest {
    /**
     * The application context, used to save photos, to set up PDFBox and to build the image
     * provider's authority.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The one permission the camera tile requests; the same array is compared against the request
     * and granted in openPicker, so both stay in step.
     */
    private final String[] permission = {Manifest.permission.READ_MEDIA_IMAGES};

    /**
     * Runs before every test. Photos saved by photo() and the picker's list must share the fake
     * media store, and PDF loading and saving need PDFBox's resources.
     */
    @Before
    public void setUp() throws Exception {
        FakeMediaStore.install();
        // Converted PDFs land under this folder, and the tests open files such as album.pdf from
        // it. The field is static, so it is set again for each test.
        FileHelper.EXTERNAL_APP_PATH = Environment.getExternalStorageDirectory() + "/PDF Reader";
        PDFBoxResourceLoader.init(context);
        // Android creates the providers of the manifest at start; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(PicassoProvider.class, context.getPackageName() + ".com.squareup.picasso");
    }

    /**
     * Polls up to 300 rounds. Each round moves the main looper's clock on by 100 ms and sleeps 20
     * ms of real time so worker threads can progress: at most about 30 s simulated and 6 s real.
     * The final assert fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** An image put into MediaStore, as the camera or another app would. */
    private String photo(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // One solid colour lets a later check sample any pixel, such as the centre, and tell which
        // photo ended up where.
        bitmap.eraseColor(color);
        return BitmapSaver.saveBitmap(context, bitmap);
    }

    /**
     * Measures and lays out the grid in a fixed 1080 by 2000 box first. Without a layout pass no
     * view holders are bound and the lookup returns null; a position beyond the laid-out area
     * would still give null.
     */
    private static View tile(RecyclerView grid, int position) {
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 2000);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private SelectPhotoActivity screen() {
        // setup runs create, start and resume, so the grid and the toolbar are ready when this
        // returns.
        return Robolectric.buildActivity(SelectPhotoActivity.class, new Intent(context, SelectPhotoActivity.class)).setup().get();
    }

    /** The picker opened from the camera tile; the storage permission is already granted. */
    private MatisseActivity openPicker(SelectPhotoActivity activity) {
        // Granting first makes the click on tile 0 start the picker at once instead of asking for
        // the permission, which the permission test shows.
        shadowOf(activity.getApplication()).grantPermissions(permission);
        tile(activity.recyclerView, 0).performClick();
        // The picker is built from the exact intent the screen started, so it receives whatever
        // extras the screen put there.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(MatisseActivity.class, intent).setup().get();
    }

    /** Picks the first count photos of the picker, with or without crop, and hands them back. */
    private void pick(SelectPhotoActivity activity, MatisseActivity picker, int count, boolean crop) {
        for (int i = 0; i < count; i++) {
            // Clicks tiles 0 to count - 1 in order, so the first count items of the picker are the
            // selection.
            tile(picker.recyclerView, i).performClick();
        }
        // Set before apply: with crop on, the screen starts the crop screen instead of adding the
        // paths to its grid.
        picker.cropCheck.setChecked(crop);
        picker.applyButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Stands for the started picker intent, so the shadow can pair the result with the request
        // the screen made.
        Intent pickerIntent = new Intent(activity, MatisseActivity.class);
        shadowOf(activity).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void screenOpensWithTheCameraTileOnly() {
        SelectPhotoActivity activity = screen();
        // Only the camera tile is listed, and create stays hidden while nothing is selected.
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.createPdfView.getVisibility());
        assertEquals("Select photos", activity.toolbar.getTitle().toString());
    }

    @Test
    public void cameraTileAsksForThePermissionThenPicksPhotosIntoTheGrid() {
        String first = photo(400, 400, Color.RED);
        String second = photo(500, 400, Color.BLUE);
        SelectPhotoActivity activity = screen();
        tile(activity.recyclerView, 0).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(permission, request.requestedPermissions);
        // The system's permission dialog comes first; the picker opens only on the grant.
        shadowOf(activity).getNextStartedActivityForResult();
        // Nothing else was started, so the click only asked for the permission.
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());

        shadowOf(activity.getApplication()).grantPermissions(permission);
        // The shadow does not call back by itself, so the grant is delivered by hand; result 0 is
        // PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(request.requestCode, permission, new int[]{0});
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is started for a result under request code 1001.
        assertEquals(1001, started.requestCode);
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, started.intent).setup().get();
        // Both photos saved at the start are listed.
        assertEquals(2, picker.items.size());
        pick(activity, picker, 2, false);

        assertTrue(activity.selectedPaths.contains(first) && activity.selectedPaths.contains(second));
        // The grid holds the camera tile plus one tile per path: 1 + 2 = 3.
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.createPdfView.getVisibility());
    }

    @Test
    public void pickedPhotosAreCroppedInTurnAndComeBackIntoTheGrid() throws Exception {
        photo(400, 600, Color.RED);
        photo(600, 400, Color.GREEN);
        SelectPhotoActivity activity = screen();
        pick(activity, openPicker(activity), 2, true);
        // With crop on, no path is added yet; the paths arrive later from the crop screen.
        assertTrue(activity.selectedPaths.isEmpty());

        Intent cropIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), cropIntent.getComponent().getClassName());
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        // One round per photo: wait until the image is loaded and the progress view is hidden,
        // rotate only the first, crop, then wait until croppedPaths has grown by one before the
        // next round.
        for (int i = 0; i < 2; i++) {
            waitFor(() -> crop.cropView.getWholeImageRect() != null && crop.progressView.getVisibility() == View.GONE);
            if (i == 0) {
                crop.findViewById(R.id.mImgRotate).performClick();
            }
            crop.findViewById(R.id.mImgCrop).performClick();
            // The lambda cannot capture the changing loop variable i, so its value is copied into
            // a new local each round.
            int done = i + 1;
            waitFor(() -> crop.croppedPaths.size() == done);
        }
        // After the last photo the crop screen finishes by itself.
        waitFor(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(activity).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        // The screen takes the crop screen's paths unchanged and in order.
        assertEquals(crop.croppedPaths, activity.selectedPaths);
        // The first cropped image is 600 wide and 400 high, so the rotation turned its sides
        // around in the saved file.
        Bitmap rotated = BitmapFactory.decodeFile(activity.selectedPaths.get(0));
        assertEquals(600, rotated.getWidth());
        assertEquals(400, rotated.getHeight());
        assertEquals(View.VISIBLE, activity.createPdfView.getVisibility());
    }

    @Test
    public void removingPhotosShrinksTheGridAndHidesCreateWhenEmpty() {
        photo(400, 400, Color.RED);
        photo(400, 400, Color.BLUE);
        SelectPhotoActivity activity = screen();
        pick(activity, openPicker(activity), 2, false);
        // Tile 0 is the camera, so tile 1 shows the first photo; deleting it must leave the
        // second.
        String kept = activity.selectedPaths.get(1);

        tile(activity.recyclerView, 1).findViewById(R.id.mImgDelete).performClick();
        assertEquals(List.of(kept), activity.selectedPaths);
        assertEquals(View.VISIBLE, activity.createPdfView.getVisibility());
        // After the first removal the kept photo has moved up to tile 1.
        tile(activity.recyclerView, 1).findViewById(R.id.mImgDelete).performClick();
        assertTrue(activity.selectedPaths.isEmpty());
        // Only the camera tile remains, and create hides again.
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.createPdfView.getVisibility());
    }

    /** Opens the options sheet of a screen holding the given photos and fills it. */
    private SelectPhotoActivity convert(String name, String password, int orientation, int size, int margin) throws Exception {
        SelectPhotoActivity activity = screen();
        MatisseActivity picker = openPicker(activity);
        pick(activity, picker, picker.items.size(), false);
        activity.createPdfView.performClick();
        // getRootView climbs to the sheet's root view, so every field can be found from there
        // however deeply it is nested.
        View sheet = activity.bottomSheet.findViewById(R.id.mViewConvert).getRootView();
        ((EditText) sheet.findViewById(R.id.mEditName)).setText(name);
        if (password != null) {
            // The secure box is clicked only when a password is given; null leaves the PDF without
            // one.
            sheet.findViewById(R.id.mCbSecurePDF).performClick();
            ((EditText) sheet.findViewById(R.id.mEditPassword)).setText(password);
        }
        ((Spinner) sheet.findViewById(R.id.mSpinnerPageOrientation)).setSelection(orientation);
        ((Spinner) sheet.findViewById(R.id.mSpinnerPageSize)).setSelection(size);
        ((Spinner) sheet.findViewById(R.id.mSpinnerMargin)).setSelection(margin);
        // Lets the spinner selections and any posted work settle before convert is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        sheet.findViewById(R.id.mViewConvert).performClick();
        return activity;
    }

    /**
     * The result dialog is the sign that the conversion finished.
     */
    private static void waitForResult(SelectPhotoActivity activity) throws InterruptedException {
        waitFor(() -> activity.loadingDialog != null && activity.loadingDialog.isShowing());
    }

    @Test
    public void convertWritesAProtectedA4PdfAndOpensItInTheViewer() throws Exception {
        photo(400, 400, Color.RED);
        photo(800, 400, Color.BLUE);
        // Two photos under the name album with password secret: orientation 0, page size 1 (A4),
        // margin 1.
        SelectPhotoActivity activity = convert("album", "secret", 0, 1, 1);
        waitForResult(activity);
        // The options sheet closes once conversion starts.
        assertFalse(activity.bottomSheet.isShowing());
        File pdf = new File(FileHelper.EXTERNAL_APP_PATH, "album.pdf");
        // Loading only works with the right password, which proves the file was encrypted with the
        // one typed in.
        try (PDDocument document = PDDocument.load(pdf, "secret")) {
            assertTrue(document.isEncrypted());
            assertEquals(2, document.getNumberOfPages());
            PDRectangle box = document.getPage(0).getMediaBox();
            assertEquals(PDRectangle.A4.getWidth(), box.getWidth(), 0.01f);
            assertEquals(PDRectangle.A4.getHeight(), box.getHeight(), 0.01f);
            // With orientation 0, even the wide 800 by 400 photo gets an unrotated page.
            assertEquals(0, document.getPage(1).getRotation());
            // The first page shows the first photo: its image has the photo's colour.
            PDResources resources = document.getPage(0).getResources();
            // Takes the first image object on page 0 and decodes it to a bitmap.
            Bitmap image = ((PDImageXObject) resources.getXObject(resources.getXObjectNames().iterator().next())).getImage();
            int centre = image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
            // The loose thresholds allow for colour changes during image encoding while still
            // telling red apart from the blue photo.
            assertTrue(Color.red(centre) > 200 && Color.green(centre) < 50 && Color.blue(centre) < 50);
        }
        // The first broadcast tells the rest of the app about the new file under its path.
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("ACTION_UPDATE_DOCUMENT", update.getAction());
        assertEquals(pdf.getPath(), ((UpdateDocument) update.getParcelableExtra("EXTRA_UPDATE_DATA")).newPath);

        // OK on the result dialog starts the viewer and empties the selection.
        activity.loadingDialog.findViewById(R.id.mBtnOk).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(DocumentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Uri.fromFile(pdf), open.getData());
        assertEquals(pdf.getPath(), ((Document) open.getParcelableExtra("DOCUMENT_DATA")).path);
        assertTrue(activity.selectedPaths.isEmpty());
        // The viewer is built from the started intent. Because the file is encrypted, the latest
        // dialog is its password prompt.
        DocumentActivity viewer = Robolectric.buildActivity(DocumentActivity.class, open).setup().get();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) prompt.findViewById(R.id.mTextInputEditTextPassword)).setText("secret");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the opening triggered by the password finish before the page count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, viewer.document.pageCount);
        // The shown page has the first photo in its middle.
        Bitmap page = shownPage(viewer).pageBitmap;
        int middle = page.getPixel(page.getWidth() / 2, page.getHeight() / 2);
        assertTrue(Color.red(middle) > 200 && Color.green(middle) < 50 && Color.blue(middle) < 50);
    }

    @Test
    public void aOneLetterPasswordLeavesThePdfOpenAndLandscapeTurnsThePage() throws Exception {
        photo(400, 400, Color.RED);
        // One photo with password "x", orientation 1 (landscape), page size 2 (Letter) and margin
        // 2.
        waitForResult(convert("plain", "x", 1, 2, 2));
        try (PDDocument document = PDDocument.load(new File(FileHelper.EXTERNAL_APP_PATH, "plain.pdf"))) {
            // With this one-letter password the file is saved without encryption.
            assertFalse(document.isEncrypted());
            PDPage page = document.getPage(0);
            assertEquals(PDRectangle.LETTER.getWidth(), page.getMediaBox().getWidth(), 0.01f);
            // Landscape is stored as a page rotation of 90 on a Letter media box.
            assertEquals(90, page.getRotation());
        }
    }

    @Test
    public void convertWithoutANameOnlyAsksForOne() throws Exception {
        photo(400, 400, Color.RED);
        // A name of only spaces counts as none: no task starts, the sheet stays open and an alert
        // asks for a name.
        SelectPhotoActivity activity = convert("  ", null, 0, 0, 0);
        assertNull(activity.loadTask);
        assertTrue(activity.bottomSheet.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPdfThatCannotBeSavedIsReportedAsNotCreated() throws Exception {
        photo(400, 400, Color.RED);
        // The name's slash points into a folder that does not exist, so the save fails.
        SelectPhotoActivity activity = convert("03/2024", null, 0, 0, 0);
        // A failed save shows no result dialog, so the wait is on the task's status instead.
        waitFor(() -> activity.loadTask.getStatus() == AsyncTask.Status.FINISHED);
        // The progress dialog is closed before the error alert appears.
        assertFalse(activity.progressDialog.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(context.getString(R.string.string_pdf_create_error),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void pickerListsOnlyBigEnoughImagesAndStopsAtTheMaximum() {
        photo(400, 400, Color.RED);
        photo(100, 400, Color.GREEN);
        photo(400, 400, Color.BLUE);
        photo(400, 400, Color.BLACK);
        SelectPhotoActivity activity = screen();
        MatisseActivity picker = openPicker(activity);
        // Four photos were saved, but the 100 by 400 one is not listed, which leaves 3.
        assertEquals(3, picker.items.size());
        // The limit is lowered after the picker is built, so only the selection logic reads it.
        picker.spec.maxSelectable = 2;
        for (int i = 0; i < 3; i++) {
            tile(picker.recyclerView, i).performClick();
        }
        // Items 0 and 1 are taken, the third click is refused, and the toast names the limit.
        assertEquals(2, picker.selected.size());
        assertEquals("You can select up to 2 photos", ShadowToast.getTextOfLatestToast());
        // Clicking a selected item again removes it, leaving only item 1.
        tile(picker.recyclerView, 0).performClick();
        assertEquals(List.of(picker.items.get(1)), picker.selected);
    }
}
