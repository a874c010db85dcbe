/*
 * Exercises DocumentActivity end to end on PDFs generated in the cache folder with pdfbox, each
 * opened through an explicit ACTION_VIEW intent that carries a Document extra. Rendering and
 * searching finish on other threads, so the tests poll with waitFor, idling the main looper
 * between short sleeps, and shownPage waits until the displayed page holds a bitmap. Results are
 * read from the activity's own fields, from drawn pixels and from Robolectric's records of
 * dialogs, toasts, menus and started services. The print test swaps in a PrintManager shadow that
 * keeps the job name and adapter, so the adapter can be driven by hand. Every test starts with the
 * storage permission granted.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.pdf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.print.PrintJobMonitorService;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.async.PdfPageView;
import app.async.SearchResult;
import app.document.Document;
import app.print.DocumentPrintAdapter;
import prefs.AppPreferences;

/** The viewer's jobs, each from an explicit ACTION_VIEW intent, on PDFs made here with pdfbox. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class DocumentActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The system print spooler, which the host lacks: it keeps what the app hands to it. */
    @Implements(PrintManager.class)
    public static class ShadowSpoolerPrintManager {
        /**
         * Static so the test can read what the shadow kept without reaching the shadow instance
         * Robolectric created.
         */
        static String jobName;
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            jobName = name;
            adapter = documentAdapter;
            // No real job is created, so callers get null.
            return null;
        }

        @Implementation
        protected List<PrintJob> getPrintJobs() {
            // An empty job list is what lets the print monitor see nothing left to watch.
            return Collections.emptyList();
        }
    }

    /** The user has allowed the storage permission, which the home screen asks for first. */
    @Before
    public void allowStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** One page per text, Letter size; rotate turns every page a quarter. */
    private File makePdf(String name, String password, int rotate, String... pages) throws Exception {
        // A second call with the same name overwrites the earlier file.
        File file = new File(context.getCacheDir(), name);
        try (PDDocument doc = new PDDocument()) {
            for (String text : pages) {
                PDPage page = new PDPage();
                // PDF rotation is in degrees and must be a multiple of 90; 0 leaves pages upright.
                page.setRotation(rotate);
                doc.addPage(page);
                try (PDPageContentStream stream = new PDPageContentStream(doc, page)) {
                    stream.beginText();
                    stream.setFont(PDType1Font.HELVETICA, 36);
                    // 72 points is one inch from the left edge, and y 600 counts up from the
                    // bottom of the 792-point-high Letter page, so the line sits near the top.
                    stream.newLineAtOffset(72, 600);
                    stream.showText(text);
                    stream.endText();
                }
            }
            if (password != null) {
                // The owner password is fixed, and the given one is the user password needed to
                // open the file. A default AccessPermission restricts nothing.
                StandardProtectionPolicy policy = new StandardProtectionPolicy("owner", password, new AccessPermission());
                policy.setEncryptionKeyLength(128);
                doc.protect(policy);
            }
            doc.save(file);
        }
        return file;
    }

    private File threePages() throws Exception {
        // Alpha appears on page indexes 0 and 2 only, which the search test relies on to jump over
        // page 1.
        return makePdf("three.pdf", null, 0, "alpha one", "bravo two", "alpha three");
    }

    private DocumentActivity open(Uri uri, String path) {
        Document data = new Document();
        // The name keeps the extension here, while the toolbar title expected later drops it.
        data.path = path;
        data.name = new File(path).getName();
        Intent intent = new Intent(context, DocumentActivity.class).setAction(Intent.ACTION_VIEW)
                .setData(uri).putExtra("DOCUMENT_DATA", data);
        return Robolectric.buildActivity(DocumentActivity.class, intent).setup().get();
    }

    private DocumentActivity open(File file) {
        return open(Uri.fromFile(file), file.getPath());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds of 25 ms, about ten seconds of real time, before the final assertion
        // fails the test.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Waits until the displayed page is rendered, and returns it. */
    public static PdfPageView shownPage(DocumentActivity activity) throws InterruptedException {
        // The displayed view exists before its bitmap is rendered, so both are required.
        waitFor(() -> activity.pageView.getDisplayedView() != null
                && ((PdfPageView) activity.pageView.getDisplayedView()).pageBitmap != null);
        return (PdfPageView) activity.pageView.getDisplayedView();
    }

    private static Bitmap drawn(View view) {
        // The view must already be laid out; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static boolean hasText(Bitmap page) {
        for (int y = 0; y < page.getHeight(); y++) {
            for (int x = 0; x < page.getWidth(); x++) {
                // Paper is white, with red 255, and the text is black, so any pixel with red below
                // 100 counts as printed text.
                if (Color.red(page.getPixel(x, y)) < 100) {
                    return true;
                }
            }
        }
        return false;
    }

    private static CharSequence message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText();
    }

    /**
     * Sends a down, two moves and an up over 110 ms; with the same start and end point it is a
     * tap, otherwise a swipe through the midpoint.
     */
    private static void tap(View view, float x, float y, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x + toX) / 2, (y + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void opensFileOnItsSavedPageAndAddsItToRecentFiles() throws Exception {
        File file = threePages();
        // The saved page is keyed by page plus the file name; value 2 is the third page, which
        // should show as 3 / 3.
        context.getSharedPreferences("pdf.DocumentActivity", 0).edit().putInt("pagethree.pdf", 2).commit();
        DocumentActivity activity = open(file);

        assertEquals(3, activity.document.pageCount);
        assertEquals(2, activity.pageView.getDisplayedViewIndex());
        assertTrue(hasText(shownPage(activity).pageBitmap));
        assertEquals("3 / 3", activity.pageIndicator.getText().toString());
        // The title is the file name without its .pdf extension.
        assertEquals("three", activity.toolbar.getTitle().toString());
        List<Document> recent = AppPreferences.getInstance(context).getRecentFiles();
        assertEquals(file.getPath(), recent.get(0).path);
        assertEquals(R.drawable.ic_pdf, recent.get(0).iconRes);
    }

    @Test
    public void readsContentUriIntoMemory() throws Exception {
        byte[] bytes = Files.readAllBytes(threePages().toPath());
        Uri uri = Uri.parse("content://downloads/three.pdf");
        // Robolectric's content resolver serves these bytes for the URI, since no provider exists
        // for it.
        shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
        DocumentActivity activity = open(uri, "three.pdf");

        assertTrue(activity.isContentUri);
        assertEquals(3, activity.document.pageCount);
        assertEquals(32, activity.documentKey.length());
        assertTrue(hasText(shownPage(activity).pageBitmap));
    }

    @Test
    public void lockedFileOpensOnlyWithItsPasswordAndIsNotPrinted() throws Exception {
        DocumentActivity activity = open(makePdf("locked.pdf", "secret", 0, "hidden text"));
        assertTrue(activity.document.locked);
        // A locked file reports no pages until it is unlocked.
        assertEquals(0, activity.document.pageCount);

        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) prompt.findViewById(R.id.mTextInputEditTextPassword)).setText("wrong");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog refusal = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.string_pdf_password_incorrect), message(refusal).toString());
        // The page view is only created once the document opens, so a wrong password leaves it
        // null.
        assertNull(activity.pageView);

        // Closing the refusal asks again
        refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) again.findViewById(R.id.mTextInputEditTextPassword)).setText("secret");
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.document.locked);
        // One page, holding the one text the file was made with.
        assertEquals(1, activity.document.pageCount);
        assertTrue(hasText(shownPage(activity).pageBitmap));

        shadowOf(activity).clickMenuItem(R.id.print);
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(context.getString(R.string.string_pdf_print_password_protected),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.mTvContent)).getText().toString());
        // The refused print starts no monitor service.
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void fileIsOpenedOnlyOnceTheStoragePermissionIsAnswered() throws Exception {
        // Overrides the grant made in the @Before method.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        DocumentActivity asking = open(threePages());
        // No document is opened while the permission is being asked for.
        assertNull(asking.document);

        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // After the grant the activity closes and restarts itself; the recorded intent is opened
        // by hand to play that restart.
        assertTrue(asking.isFinishing());
        Intent again = shadowOf(asking).getNextStartedActivity();
        DocumentActivity activity = Robolectric.buildActivity(DocumentActivity.class, again).setup().get();
        assertEquals(3, activity.document.pageCount);
        assertTrue(hasText(shownPage(activity).pageBitmap));
    }

    @Test
    public void fileThatIsNoPdfCannotBeOpened() throws Exception {
        File file = new File(context.getCacheDir(), "broken.pdf");
        // Plain text under a .pdf name.
        Files.write(file.toPath(), "not a pdf".getBytes());
        DocumentActivity activity = open(file);

        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.string_pdf_cannot_open_document), message(alert).toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void movesThroughPagesBySliderSwipeScrollModeAndNightMode() throws Exception {
        DocumentActivity activity = open(threePages());
        shownPage(activity);
        SeekBar slider = activity.pageSeekBar;
        // The listener is read from the shadow so a finished drag can be played without touching
        // the bar.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(slider).getOnSeekBarChangeListener();

        // A released thumb goes to the nearest page: with 3 pages a page is 10 steps
        assertEquals(10, activity.pageStep);
        // 14 steps is 1.4 pages, nearest index 1.
        slider.setProgress(14);
        listener.onStopTrackingTouch(slider);
        assertEquals(1, activity.pageView.getDisplayedViewIndex());
        // 15 steps is exactly 1.5 pages, which goes up to index 2.
        slider.setProgress(15);
        listener.onStopTrackingTouch(slider);
        assertEquals(2, activity.pageView.getDisplayedViewIndex());
        assertEquals("3 / 3", activity.pageIndicator.getText().toString());

        // Swiping up turns to the next page, swiping down back
        activity.pageView.setDisplayedViewIndex(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A drag from y 500 to y 100, upward across most of the 640-pixel-high screen.
        tap(activity.pageView, 180, 500, 180, 100);
        assertEquals(1, activity.pageView.getDisplayedViewIndex());
        assertEquals("2 / 3", activity.pageIndicator.getText().toString());

        shadowOf(activity).clickMenuItem(R.id.viewType);
        // The view type item switches to horizontal scrolling and says so in a dialog.
        assertTrue(activity.pageView.horizontalScrolling);
        assertEquals(context.getString(R.string.string_pdf_scroll_horizontal), message(ShadowDialog.getLatestDialog()).toString());
        shadowOf(Looper.getMainLooper()).idle();
        // The child at key 2 now lies at or beyond the right edge, beside the shown page rather
        // than below it.
        View next = activity.pageView.childViews.get(2);
        assertTrue(next.getLeft() >= activity.pageView.getWidth());
        // A drag from right to left turns to the next page in horizontal mode.
        tap(activity.pageView, 300, 300, 20, 300);
        assertEquals(2, activity.pageView.getDisplayedViewIndex());

        // Night mode shows the white paper black
        PdfPageView page = shownPage(activity);
        // Pixel (2, 2) is blank paper at the page's corner, white in day mode.
        assertEquals(Color.WHITE, drawn(page).getPixel(2, 2));
        shadowOf(activity).clickMenuItem(R.id.viewNighMode);
        assertTrue(activity.nightMode);
        assertEquals(Color.BLACK, drawn(page).getPixel(2, 2));
    }

    @Test
    public void tapHidesAndShowsBarsAndBackLeavesSearchBeforeClosing() throws Exception {
        DocumentActivity activity = open(threePages());
        shownPage(activity);
        assertTrue(activity.barsShown);

        // Down and up at the same point is a tap; one second of looper time lets the hiding
        // animation finish.
        tap(activity.pageView, 100, 100, 100, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.barsShown);
        assertEquals(View.INVISIBLE, activity.barAnimator.getVisibility());
        assertEquals(View.INVISIBLE, activity.pageSeekBar.getVisibility());

        // Back brings the bars back first, and search is left before the screen
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.barsShown);
        assertEquals(View.VISIBLE, activity.pageIndicator.getVisibility());
        shadowOf(activity).clickMenuItem(R.id.menuSearch);
        // Opening search flips the bar animator to its second child.
        assertEquals(1, activity.barAnimator.getDisplayedChild());
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The first back leaves search for Main mode and keeps the screen open; only the second
        // one finishes it.
        assertEquals(DocumentActivity.ViewMode.Main, activity.viewMode);
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchHighlightsHitsGoesBothWaysAndSaysWhenNothingIsLeft() throws Exception {
        DocumentActivity activity = open(threePages());
        shownPage(activity);
        shadowOf(activity).clickMenuItem(R.id.menuSearch);
        // Capitalised on purpose: the pages say alpha, so a hit shows that the search ignores
        // case.
        activity.searchInput.setText("Alpha");

        activity.nextButton.performClick();
        // SearchResult.current is static and set by the background search; the first hit is on the
        // first page.
        waitFor(() -> SearchResult.current != null);
        assertEquals(0, SearchResult.current.pageIndex);
        activity.nextButton.performClick();
        // The next hit skips page 1, which has no alpha, and the pager follows it to page 2.
        waitFor(() -> SearchResult.current.pageIndex == 2 && activity.pageView.getDisplayedViewIndex() == 2);
        activity.previousButton.performClick();
        waitFor(() -> SearchResult.current.pageIndex == 0 && activity.pageView.getDisplayedViewIndex() == 0);

        // The hit is painted over the word
        PdfPageView page = shownPage(activity);
        RectF hit = SearchResult.current.rects[0];
        // Converts page coordinates of the hit rectangle into pixels of the drawn view.
        float scale = page.getWidth() / page.size.x;
        Bitmap drawn = drawn(page);
        // Samples one pixel just inside the left edge of the hit, at its vertical middle.
        int color = drawn.getPixel((int) (hit.left * scale) + 1, (int) (hit.centerY() * scale));
        // Black text and white paper have equal red and blue, so a red lead over 60 shows the
        // highlight colour.
        assertTrue(Color.red(color) - Color.blue(color) > 60);

        // Going back from the first hit finds nothing earlier.
        activity.previousButton.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(context.getString(R.string.string_pdf_no_further_occurrences_found),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        activity.searchInput.setText("zulu");
        // Editing the query drops the previous result.
        assertNull(SearchResult.current);
        // Without the reset, the earlier alert would satisfy the wait at once.
        ShadowAlertDialog.reset();
        activity.nextButton.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(context.getString(R.string.string_pdf_text_not_found),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void rotatedPageIsShownLandscape() throws Exception {
        DocumentActivity activity = open(makePdf("turned.pdf", null, 90, "sideways"));
        Bitmap page = shownPage(activity).pageBitmap;
        // Letter pages are 612 by 792 points; turned a quarter they are wider than high.
        assertTrue(page.getWidth() > page.getHeight());
        assertTrue(hasText(page));
    }

    @Test
    @Config(shadows = ShadowSpoolerPrintManager.class)
    public void printsTheFileThroughTheAdapterWhileTheMonitorWatches() throws Exception {
        File file = threePages();
        DocumentActivity activity = open(file);
        // Printing starts the job monitor service and hands the adapter to the shadow spooler.
        shadowOf(activity).clickMenuItem(R.id.print);

        assertEquals(PrintJobMonitorService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // The job is named after the title, without the extension.
        assertEquals("three", ShadowSpoolerPrintManager.jobName);
        PrintDocumentAdapter adapter = ShadowSpoolerPrintManager.adapter;
        assertTrue(adapter instanceof DocumentPrintAdapter);

        AtomicReference<PrintDocumentInfo> layout = new AtomicReference<>();
        // The layout result arrives through the callback, and the wait covers a layout finished
        // off the main thread.
        adapter.onLayout(null, new PrintAttributes.Builder().build(), new CancellationSignal(),
                new PrintDocumentAdapter.LayoutResultCallback() {
                    @Override
                    public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                        layout.set(info);
                    }
                }, null);
        waitFor(() -> layout.get() != null);
        assertEquals(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT, layout.get().getContentType());

        File spooled = new File(context.getCacheDir(), "spooled.pdf");
        ParcelFileDescriptor out = ParcelFileDescriptor.open(spooled,
                ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE);
        AtomicReference<PageRange[]> written = new AtomicReference<>();
        adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, out, new CancellationSignal(),
                new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        written.set(pages);
                    }
                });
        waitFor(() -> written.get() != null);
        out.close();
        // The spooled output matches the source file byte for byte, so the adapter passes the PDF
        // on unchanged.
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(spooled.toPath()));
        // onFinish ends the print session, as the spooler would after writing.
        adapter.onFinish();

        // With no job left in the spooler the monitor stops itself
        ServiceController<PrintJobMonitorService> monitor = Robolectric.buildService(PrintJobMonitorService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        monitor.get().run();
        assertTrue(shadowOf(monitor.get()).isStoppedBySelf());
        // Destroying the service ends its lifecycle so it does not outlive the test.
        monitor.destroy();
    }
}
