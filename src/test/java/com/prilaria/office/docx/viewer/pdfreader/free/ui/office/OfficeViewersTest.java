/*
 * Builds Word, Excel and PowerPoint files with Apache POI in the app's files directory and opens
 * each viewer activity in Robolectric from a PATH_DOCUMENT extra or a data URI. The tests check
 * the rendered text, page counters, search, copy, view mode, full-screen overlay buttons and
 * recent-files bookkeeping. Every helper that acts on a viewer idles the main looper afterwards,
 * so work the viewer posts to the main thread has finished before anything is asserted. The
 * content provider nested here lets a test hand a file over a content URI the way another app
 * would. The tests also share the app's preferences, which hold the recent list and the experience
 * count.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.excel.ExcelViewActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.officesuite.OfficeSuiteActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.powerpoint.PowerPointViewActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.word.WordViewActivity;
import com.wxiwei.office.ss.control.ExcelView;

import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFTextBox;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.BreakType;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import app.document.Document;
import prefs.AppPreferences;

/** The Word, Excel and PowerPoint viewers and the "open with" screen, each from its intent, on files made with POI. */
@RunWith(RobolectricTestRunner.class)
public class OfficeViewersTest {
    /**
     * The application context; every generated file lands in its files directory, and the
     * preference and clipboard checks read through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Another app's documents provider: one file, with its name and type. */
    public static final class SharedFileProvider extends ContentProvider {
        /**
         * Static because Robolectric instantiates the provider itself, so a test sets file and
         * type before calling setupContentProvider.
         */
        static File file;
        static String type;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the URI and projection and always returns one _display_name row, "Budget";
            // the shared-file test expects the copied file to be named Budget.xlsx.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name"});
            cursor.addRow(new Object[]{"Budget"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Returns whatever MIME type the test stored, for any URI.
            return type;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opens the stored file read-only whatever URI or mode is asked for.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The page break after the second paragraph puts the third one on a new page, so the viewer
     * shows 2 pages and the word "needle" sits only on page 2.
     */
    private File docx() throws Exception {
        File file = new File(context.getFilesDir(), "Report.docx");
        try (XWPFDocument document = new XWPFDocument(); OutputStream out = new FileOutputStream(file)) {
            document.createParagraph().createRun().setText("The first page opens the report.");
            XWPFRun run = document.createParagraph().createRun();
            run.setText("It goes on for a while.");
            run.addBreak(BreakType.PAGE);
            document.createParagraph().createRun().setText("The second page hides a needle.");
            document.write(out);
        }
        return file;
    }

    /**
     * Sheet Costs holds Item in A1, Rent in A2 and 1250.5 in B2, leaving B1 empty. The name
     * parameter lets two tests write separate workbooks.
     */
    private File xlsx(String name) throws Exception {
        File file = new File(context.getFilesDir(), name);
        try (XSSFWorkbook workbook = new XSSFWorkbook(); OutputStream out = new FileOutputStream(file)) {
            XSSFSheet sheet = workbook.createSheet("Costs");
            sheet.createRow(0).createCell(0).setCellValue("Item");
            sheet.createRow(1).createCell(0).setCellValue("Rent");
            sheet.getRow(1).createCell(1).setCellValue(1250.5);
            workbook.write(out);
        }
        return file;
    }

    /**
     * Two slides with one text box each, so the viewer counts 1/2 and 2/2.
     */
    private File pptx() throws Exception {
        File file = new File(context.getFilesDir(), "Talk.pptx");
        try (XMLSlideShow show = new XMLSlideShow(); OutputStream out = new FileOutputStream(file)) {
            for (String text : new String[]{"Welcome to the talk", "Questions and answers"}) {
                XSLFTextBox box = show.createSlide().createTextBox();
                box.setText(text);
            }
            show.write(out);
        }
        return file;
    }

    /**
     * setup runs the activity through create, start and resume; idling afterwards runs the loading
     * work queued on the main looper before the caller looks at views.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Opens a viewer the way the app does, with the file path in the PATH_DOCUMENT extra.
     */
    private <T extends Activity> T open(Class<T> type, File file) {
        return open(type, new Intent(context, type).putExtra("PATH_DOCUMENT", file.getPath()));
    }

    /** Opens the search bar, types the text and presses Done; the search runs 500 ms later. */
    private static void search(Activity activity, EditText field, String text) {
        shadowOf(activity).clickMenuItem(R.id.searchBar);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Idling for less than the full 500 ms would leave the search pending, and the following
        // assertions would read the state from before the search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Reads the message view of the most recent dialog, which is how every alert in these tests is
     * checked.
     */
    private static String lastAlert() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Idles after the click, so whatever the confirmation triggers, such as finishing or switching
     * the view mode, has already happened when this returns.
     */
    private static void pressYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the view tree depth-first and joins each TextView's text with a trailing newline;
     * other leaves add nothing. For example, a layout holding TextViews "A" and "B" yields
     * "A\nB\n".
     */
    private static String shownText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(shownText(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    /**
     * Progress is zero-based, so 1 means the second page. onStopTrackingTouch is called by hand
     * because setProgress reports only a progress change, not the end of a drag.
     */
    private static void slideTo(SeekBar slider, int progress) {
        slider.setProgress(progress);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wordFileShowsItsPagesUnderItsNameAndJoinsTheRecentList() throws Exception {
        WordViewActivity activity = open(WordViewActivity.class, docx());

        // The toolbar shows the file name without its extension.
        assertEquals("Report", activity.toolbar.getTitle().toString());
        String text = shownText(activity.officeFrame);
        assertTrue(text, text.contains("The first page opens the report.") && text.contains("hides a needle"));
        assertEquals(View.VISIBLE, activity.bottomLayout.getVisibility());
        // The page break gives two pages, and moving the slider to 1 selects the second.
        assertEquals("1/2", activity.pageNumberText.getText().toString());
        slideTo(activity.pageSeekBar, 1);
        assertEquals("2/2", activity.pageNumberText.getText().toString());
        assertEquals(2, activity.mainControl.getActionValue(536870924, null));

        // The file opened last heads the recent list, with the Word icon.
        List<Document> recent = AppPreferences.getInstance(context).getRecentFiles();
        assertEquals(activity.filePath, recent.get(0).path);
        assertEquals(R.drawable.ic_word, recent.get(0).iconRes);
        // Opening it again adds no second entry; the experience count grows while no review was asked.
        open(WordViewActivity.class, new File(activity.filePath));
        assertEquals(1, AppPreferences.getInstance(context).getRecentFiles().size());
        // getInt falls back to 0, so the value 2 counts both opens.
        assertEquals(2, AppPreferences.getInstance(context).preferences.getInt("USER_EXPERIENCE", 0));
    }

    @Test
    public void wordSearchFindsTheWordAndTellsTheEndsAndMisses() throws Exception {
        WordViewActivity activity = open(WordViewActivity.class, docx());

        // The upper-case query still finds "needle", so matching ignores case, and the viewer
        // jumps to page 2, the only page with a hit.
        search(activity, activity.searchInput, "NEEDLE");
        assertTrue(activity.searchNextButton.isEnabled());
        assertEquals("2/2", activity.pageNumberText.getText().toString());
        // With a single hit, next reports the end of the results and previous reports the
        // beginning.
        activity.searchNextButton.performClick();
        assertEquals(context.getString(R.string.manager_search_end), lastAlert());
        activity.searchPrevButton.performClick();
        assertEquals(context.getString(R.string.manager_search_begin), lastAlert());

        // A miss disables next, shows the not-found alert and leaves no progress dialog showing.
        search(activity, activity.searchInput, "haystack");
        assertFalse(activity.searchNextButton.isEnabled());
        assertEquals(context.getString(R.string.manager_search_not_found), lastAlert());
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void wordViewModeSwitchesThePagesAcrossWhenConfirmed() throws Exception {
        WordViewActivity activity = open(WordViewActivity.class, docx());

        // The view-mode item first asks for confirmation with the horizontal-scroll message, and
        // the layout changes only after yes.
        shadowOf(activity).clickMenuItem(R.id.menuViewMode);
        assertEquals(context.getString(R.string.string_pdf_scroll_horizontal), lastAlert());
        pressYes();
        assertTrue(((ViewGroup) activity.mainControl.getView()).getChildAt(0) instanceof HorizontalScrollView);
    }

    @Test
    public void textFileOpensInTheWordViewerAsText() throws Exception {
        File file = new File(context.getFilesDir(), "notes.txt");
        // The text is written as UTF-8 with an accented character and a newline, and both must
        // appear verbatim in the viewer.
        Files.write(file.toPath(), "Buy milk\nCall café".getBytes("UTF-8"));
        WordViewActivity activity = open(WordViewActivity.class, file);

        assertTrue(shownText(activity.officeFrame).contains("Buy milk\nCall café"));
        // Plain text gets no page bar, and it is recorded with the txt icon.
        assertEquals(View.GONE, activity.bottomLayout.getVisibility());
        assertEquals(R.drawable.ic_txt, AppPreferences.getInstance(context).getRecentFiles().get(0).iconRes);
    }

    @Test
    public void missingFileShowsItsDialogAndCloses() {
        // The path points at a file that was never written.
        WordViewActivity activity = open(WordViewActivity.class, new File(context.getFilesDir(), "gone.docx"));

        assertEquals(context.getString(R.string.manager_file_not_exit), lastAlert());
        pressYes();
        assertTrue(activity.isFinishing());
        // Opening a missing file records nothing, and the recent list reads as null rather than
        // empty.
        assertEquals(null, AppPreferences.getInstance(context).getRecentFiles());
    }

    @Test
    public void spreadsheetSearchMakesTheFoundCellActiveAndCopiesIt() throws Exception {
        ExcelViewActivity activity = open(ExcelViewActivity.class, xlsx("Costs.xlsx"));

        // The searched value is the number in B2; the partial query "1250" still finds it, and
        // copying puts the full value 1250.5 on the clipboard.
        assertTrue(shownText(activity.officeFrame).contains("1250.5"));
        search(activity, activity.searchText, "1250");
        assertTrue(activity.searchForwardButton.isEnabled());
        shadowOf(activity).clickMenuItem(R.id.menuViewCopy);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1250.5", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void copyingAnEmptyActiveCellExplainsInstead() throws Exception {
        ExcelViewActivity activity = open(ExcelViewActivity.class, xlsx("Costs.xlsx"));
        // B1 holds nothing.
        ViewGroup grid = ((ExcelView) activity.mainControl.getView()).getSpreadsheet().getSheetView();
        ((ViewGroup) grid.getChildAt(0)).getChildAt(1).performClick();

        // Copying an empty active cell shows the manager_copy_content alert.
        shadowOf(activity).clickMenuItem(R.id.menuViewCopy);
        assertEquals(context.getString(R.string.manager_copy_content), lastAlert());
    }

    @Test
    public void presentationShowsItsSlidesAndSearchesThem() throws Exception {
        PowerPointViewActivity activity = open(PowerPointViewActivity.class, pptx());

        assertEquals("Talk", activity.toolbar.getTitle().toString());
        assertEquals(R.drawable.ic_powerpoint, AppPreferences.getInstance(context).getRecentFiles().get(0).iconRes);
        assertTrue(shownText(activity.officeFrame).contains("Welcome to the talk"));
        assertEquals("1/2", activity.pageNumberText.getText().toString());
        // Moving the slider to 1 selects the second slide.
        slideTo(activity.pageSlider, 1);
        assertEquals(2, activity.mainControl.getActionValue(536870924, null));

        // The lower-case query finds "Welcome" on slide 1 and moves the counter back from 2/2 to
        // 1/2.
        search(activity, activity.searchText, "welcome");
        assertEquals("1/2", activity.pageNumberText.getText().toString());
        assertTrue(activity.searchForwardButton.isEnabled());
    }

    @Test
    public void presentationFullScreenPagesWithItsOverlayButtons() throws Exception {
        PowerPointViewActivity activity = open(PowerPointViewActivity.class, pptx());

        // Full screen hides the toolbar, and the overlay buttons move the slides one at a time in
        // either direction.
        activity.fullScreen(true);
        assertEquals(View.GONE, activity.toolbar.getVisibility());
        activity.pageDownButton.performClick();
        assertEquals("2/2", activity.pageNumberText.getText().toString());
        activity.pageUpButton.performClick();
        assertEquals("1/2", activity.pageNumberText.getText().toString());
        activity.fullScreen(false);
        assertEquals(View.VISIBLE, activity.toolbar.getVisibility());
    }

    @Test
    public void presentationClosedInFullScreenTakesItsOverlayButtonsAlong() throws Exception {
        // Kept as a controller so the test can drive pause, stop and destroy after entering full
        // screen.
        ActivityController<PowerPointViewActivity> controller = Robolectric.buildActivity(PowerPointViewActivity.class,
                new Intent(context, PowerPointViewActivity.class).putExtra("PATH_DOCUMENT", pptx().getPath())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().fullScreen(true);
        // The shadow window manager lists the views added to it, which is where full screen puts
        // the overlay buttons.
        ShadowWindowManagerImpl windows = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(windows.getViews().contains(controller.get().pageUpButton));

        // Tearing the activity down while it is still in full screen must remove both overlay
        // buttons.
        controller.pause().stop().destroy();
        assertFalse(windows.getViews().contains(controller.get().pageUpButton));
        assertFalse(windows.getViews().contains(controller.get().pageDownButton));
    }

    @Test
    public void presentationFullScreenWithoutTheOverlayPermissionGoesOnWithoutItsButtons() throws Exception {
        PowerPointViewActivity activity = open(PowerPointViewActivity.class, pptx());
        // Without draw-over-other-apps the system refuses the overlay window.
        WindowManager windows = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        ShadowContextImpl base = Shadow.extract(((Application) context).getBaseContext());
        // Replaces the application's window service with a proxy that throws BadTokenException on
        // addView and forwards every other call to the real manager. It is installed after open,
        // so the activity itself was set up with the real manager.
        base.setSystemService(Context.WINDOW_SERVICE, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WindowManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("addView")) {
                        throw new WindowManager.BadTokenException("permission denied for window type 2038");
                    }
                    return method.invoke(windows, args);
                }));

        // The refused overlay must not stop full screen: the toolbar still hides and comes back.
        activity.fullScreen(true);
        assertEquals(View.GONE, activity.toolbar.getVisibility());
        activity.fullScreen(false);
        assertEquals(View.VISIBLE, activity.toolbar.getVisibility());
    }

    @Test
    public void anotherAppsSpreadsheetIsCopiedInAndShown() throws Exception {
        SharedFileProvider.file = xlsx("shared.xlsx");
        SharedFileProvider.type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        // Registers the provider under the authority used in the data URI below, after its static
        // file and type are set.
        Robolectric.setupContentProvider(SharedFileProvider.class, "other.app.files");
        Intent view = new Intent(Intent.ACTION_VIEW).setClass(context, OfficeSuiteActivity.class)
                .setDataAndType(Uri.parse("content://other.app.files/7"), SharedFileProvider.type);
        OfficeSuiteActivity activity = open(OfficeSuiteActivity.class, view);

        // The content is copied into the files directory under the provider's display name, and
        // the copy is what gets shown.
        assertEquals(new File(context.getFilesDir(), "Budget.xlsx").getPath(), activity.filePath);
        assertEquals("Budget", activity.toolbar.getTitle().toString());
        assertTrue(shownText(activity.officeFrame).contains("Rent"));
        // The view-mode item is hidden for a spreadsheet. Copying with no search or click yields
        // A1's "Item".
        assertFalse(activity.toolbar.getMenu().findItem(R.id.menuViewMode).isVisible());
        shadowOf(activity).clickMenuItem(R.id.menuViewCopy);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Item", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void openWithNeitherPathNorDataShowsTheMissingFileAlert() {
        // An intent with neither the PATH_DOCUMENT extra nor data.
        OfficeSuiteActivity activity = open(OfficeSuiteActivity.class, new Intent(context, OfficeSuiteActivity.class));

        assertEquals(context.getString(R.string.manager_file_not_exit), lastAlert());
        pressYes();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openWithTakesTheAppsOwnExtraAndAFileUri() throws Exception {
        File file = docx();
        OfficeSuiteActivity activity = open(OfficeSuiteActivity.class,
                new Intent(context, OfficeSuiteActivity.class).putExtra("PATH_DOCUMENT", file.getPath()));
        assertEquals("1/2", activity.pageText.getText().toString());
        // The copy item is hidden for a Word document, the reverse of the spreadsheet case.
        assertFalse(activity.toolbar.getMenu().findItem(R.id.menuViewCopy).isVisible());

        File spaced = new File(context.getFilesDir(), "my report.docx");
        assertTrue(file.renameTo(spaced));
        activity = open(OfficeSuiteActivity.class, new Intent(context, OfficeSuiteActivity.class)
                .setData(Uri.parse("file://" + spaced.getPath().replace(" ", "%20"))));
        assertEquals(spaced.getPath(), activity.filePath);
        assertTrue(shownText(activity.officeFrame).contains("hides a needle"));
    }
}
