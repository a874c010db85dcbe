/*
 * Tests the screen that lists one category's files, which it receives as a
 * RecyclerViewCategoriesMainData in the CATEGORY_DATA extra. The static helpers are shared with
 * other screen tests: file() writes sized, dated files in external storage, waitFor() polls while
 * advancing the main looper, rows() forces a phone-sized layout and choose() taps a popup entry.
 * open() builds the activity for a category type and waits until its adapter and search view
 * exist; the tests then check sorting, filtering, layout switching, viewer choice by type and the
 * file menu, including that a failed rename or delete changes neither the files, the rows nor the
 * broadcasts.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.pdf.DocumentActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.excel.ExcelViewActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.html.HtmlActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.powerpoint.PowerPointViewActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.word.WordViewActivity;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.dialog.InputDialog;
import testing.FakeMediaStore;
import app.document.Document;
import app.document.RecyclerViewCategoriesMainData;
import app.document.UpdateDocument;
import app.util3.FileRenamer;
import dialogs.DetailsDialog;

/** A category's files (CATEGORY_DATA) and the file menu on its rows, on files in external storage. */
@RunWith(RobolectricTestRunner.class)
public class ListFileActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Writes a file of bytes zeros at path in the external storage, which this makes one with the storage volume. */
    public static File file(String path, int bytes, long time) throws Exception {
        // Robolectric gives the volume of getExternalFilesDirs another root than Environment; a device doesn't
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(FileRenamer.getStoragePaths(RuntimeEnvironment.getApplication())[0]));
        // Follows the storage root change just made, before any file is written under the new
        // root.
        FakeMediaStore.forgetFileProviderRoots();
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Creates missing parent folders, so paths such as b/beta.pdf work.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes that many zero bytes; a count of 0 leaves an empty file.
            out.write(new byte[bytes]);
        }
        // The time is set after writing because writing would reset it; the sort-by-time test
        // depends on these values.
        file.setLastModified(time);
        return file;
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds, each moving the main looper's clock on by 100 ms and sleeping 10 ms of
        // real time so background threads also progress; the condition is checked before each
        // round, so one that is already true costs nothing.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    /** The row views of list, laid out on a phone-sized screen. */
    public static List<View> rows(RecyclerView list) {
        // Measuring and laying out at an exact 1080 by 1920 makes the RecyclerView bind the rows
        // that fit, so only those rows are returned, not every item.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    public static void choose(int menuItemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called directly with the item, the same path a tap on that entry takes.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(menuItemId));
    }

    private ListFileActivity open(int type, File... files) throws InterruptedException {
        // A category of the given type titled "Files", holding copies of the given files in a
        // mutable list.
        RecyclerViewCategoriesMainData category = new RecyclerViewCategoriesMainData(type, "Files", R.drawable.ic_pdf,
                R.color.color_file_pdf, new ArrayList<>(Arrays.asList(files)), true);
        Intent intent = new Intent(context, ListFileActivity.class).putExtra("CATEGORY_DATA", category);
        ListFileActivity activity = Robolectric.buildActivity(ListFileActivity.class, intent).setup().get();
        // The adapter and search view are set later than setup, so the helper waits for both
        // before returning.
        waitFor(() -> activity.adapter != null && activity.searchView != null);
        return activity;
    }

    private static List<String> names(ListFileActivity activity) {
        List<String> names = new ArrayList<>();
        for (Document document : activity.adapter.items) {
            names.add(document.name);
        }
        return names;
    }

    @Test
    public void listsFiltersTogglesSortsAndOpensTheCategorysFiles() throws Exception {
        File beta = file("b/beta.pdf", 0, 0);
        // beta is a real one-page PDF written with PDFBox, so the viewer at the end can open it.
        try (PDDocument pdf = new PDDocument()) {
            pdf.addPage(new PDPage());
            pdf.save(beta);
        }
        // The save above resets the modified time, so it is set afterwards to sit between Alpha
        // and gamma.
        beta.setLastModified(2_000_000L);
        ListFileActivity activity = open(0, beta, file("Alpha.pdf", 100, 1_000_000L), file("gamma.pdf", 200, 3_000_000L));
        assertEquals("PDF Files", activity.toolbar.getTitle().toString());
        // Files arrive in the order beta, Alpha, gamma and are shown sorted by name.
        assertEquals(Arrays.asList("Alpha", "beta", "gamma"), names(activity));
        assertEquals(3, rows(activity.recyclerView).size());

        // "MM" matches only gamma, so the filter ignores case.
        activity.searchView.setQuery("MM", false);
        waitFor(() -> activity.adapter.getItemCount() == 1);
        assertEquals("gamma", activity.adapter.items.get(0).name);
        activity.searchView.setQuery("zzz", false);
        // A query with no match shows the empty view.
        waitFor(() -> activity.noDataView.getVisibility() == View.VISIBLE);
        activity.searchView.setQuery("", false);
        waitFor(() -> activity.adapter.getItemCount() == 3);

        shadowOf(activity).clickMenuItem(R.id.viewType);
        assertTrue(activity.isGridView);
        assertTrue(activity.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(0, activity.adapter.layoutMode);

        shadowOf(activity).clickMenuItem(R.id.viewSort);
        choose(R.id.sortSize);
        // Sizes sort largest first: the real PDF beta is longer than gamma's 200 bytes, which beat
        // Alpha's 100.
        assertEquals(Arrays.asList("beta", "gamma", "Alpha"), names(activity));
        shadowOf(activity).clickMenuItem(R.id.viewSort);
        choose(R.id.sortTime);
        // Times sort newest first: gamma at 3,000,000 ms, beta at 2,000,000, Alpha at 1,000,000.
        assertEquals(Arrays.asList("gamma", "beta", "Alpha"), names(activity));

        // After the time sort, row 1 is beta.
        rows(activity.recyclerView).get(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DocumentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("file", started.getData().getScheme());
        assertEquals("beta", ((Document) started.getParcelableExtra("DOCUMENT_DATA")).name);
        // The viewer opens the file once the storage permission, asked for by home, is allowed.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Opening the viewer from the started intent must read beta's single page.
        assertEquals(1, Robolectric.buildActivity(DocumentActivity.class, started).setup().get().document.pageCount);
    }

    @Test
    public void opensTheOtherTypesInTheirViewersByPath() throws Exception {
        // Indexed by category type; types 0 and 2 are not tried here, so their slots stay null.
        Class<?>[] viewers = {null, WordViewActivity.class, null, ExcelViewActivity.class, PowerPointViewActivity.class,
                WordViewActivity.class, HtmlActivity.class};
        for (int type : new int[]{1, 3, 4, 5, 6}) {
            // Every file is a .txt, so the viewer is chosen by the category type, not the
            // extension: 1 and 5 go to Word, 3 to Excel, 4 to PowerPoint and 6 to HTML.
            File file = file("doc" + type + ".txt", 10, 1_000_000L);
            ListFileActivity activity = open(type, file);
            rows(activity.recyclerView).get(0).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(viewers[type].getName(), started.getComponent().getClassName());
            assertEquals(file.getPath(), started.getStringExtra("PATH_DOCUMENT"));
        }
    }

    @Test
    public void fileMenuOpensWithSharesShowsDetailsRenamesAndDeletes() throws Exception {
        File keep = file("keep.pdf", 10, 1_000_000L);
        File old = file("old.pdf", 10, 2_000_000L);
        // Sorted by name, keep is row 0 and old is row 1.
        ListFileActivity activity = open(0, keep, old);

        // A long press opens the same file menu as the row's menu button, used at the share step.
        rows(activity.recyclerView).get(1).performLongClick();
        choose(R.id.menu_open_with);
        Intent viewWith = shadowOf(activity).getNextStartedActivity();
        // Open with hands the file over as a content URI with the PDF MIME type, not a file URI.
        assertEquals("content", viewWith.getData().getScheme());
        assertEquals("application/pdf", viewWith.getType());
        rows(activity.recyclerView).get(1).findViewById(R.id.mViewMenu).performClick();
        choose(R.id.menu_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        rows(activity.recyclerView).get(1).performLongClick();
        choose(R.id.menu_detail);
        assertEquals(old.getPath(), ((DetailsDialog) ShadowDialog.getLatestDialog()).document.path);

        rows(activity.recyclerView).get(1).performLongClick();
        choose(R.id.menu_rename);
        InputDialog input = (InputDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.mEdtName)).setText("new");
        // Typing "new" renames old.pdf to new.pdf in the same folder; the row stays at position 1.
        input.findViewById(R.id.mBtnOk).performClick();
        waitFor(() -> "new".equals(activity.adapter.items.get(1).name));
        File renamed = new File(old.getParentFile(), "new.pdf");
        assertTrue(renamed.exists() && !old.exists());
        assertEquals(renamed.getPath(), activity.adapter.items.get(1).path);
        // The rename is announced with action 1 and the new path.
        UpdateDocument update = lastUpdate();
        assertEquals(1, update.action);
        assertEquals(renamed.getPath(), update.newPath);

        // Deleting keep, row 0, leaves new as the only row, and the delete is announced with
        // action 0 and the old path.
        rows(activity.recyclerView).get(0).performLongClick();
        choose(R.id.menu_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.adapter.getItemCount() == 1);
        assertFalse(keep.exists());
        assertEquals("new", activity.adapter.items.get(0).name);
        assertEquals(0, lastUpdate().action);
        assertEquals(keep.getPath(), lastUpdate().oldPath);
    }

    @Test
    public void aRenameThatFailsOnDiskOrMeetsAnExistingNameLeavesFilesAndRowsAsTheyWere() throws Exception {
        File old = file("beta.pdf", 10, 1_000_000L);
        File other = file("gamma.pdf", 20, 2_000_000L);
        ListFileActivity activity = open(0, old, other);
        // The callback is driven directly: first with a name holding folder separators, then with
        // the name of the existing gamma file.
        new FileRenameCallback(activity, activity.adapter.items.get(0), 0).onRenamed("no/such/folder");
        new FileRenameCallback(activity, activity.adapter.items.get(0), 0).onRenamed("gamma");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Unchanged lengths show that gamma was not overwritten by beta.
        assertEquals(10, old.length());
        assertEquals(20, other.length());
        assertEquals(Arrays.asList("beta", "gamma"), names(activity));
        assertEquals(old.getPath(), activity.adapter.items.get(0).path);
    }

    @Test
    public void aDeleteThatFailsOnDiskKeepsTheRowAndSaysSo() throws Exception {
        // A folder that holds a file: File.delete() leaves it, for root as for anyone.
        File locked = file("locked.pdf/inside.txt", 10, 1_000_000L).getParentFile();
        // locked.pdf is a folder holding a file, so the delete cannot remove it.
        ListFileActivity activity = open(0, locked);
        // Counts the broadcasts sent so far, to show below that the failed delete sends none.
        int sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        rows(activity.recyclerView).get(0).performLongClick();
        choose(R.id.menu_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast uses its own layout, so its text is read from mTvContent.
        assertEquals(context.getString(R.string.popup_delete_file_failed),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.mTvContent)).getText().toString());
        assertTrue(locked.exists());
        assertEquals(Arrays.asList("locked"), names(activity));
        assertEquals(sent, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
    }

    private UpdateDocument lastUpdate() {
        // The most recent broadcast must be the update event; its UpdateDocument is returned for
        // the caller to check.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent intent = sent.get(sent.size() - 1);
        assertEquals("ACTION_UPDATE_DOCUMENT", intent.getAction());
        return intent.getParcelableExtra("EXTRA_UPDATE_DATA");
    }
}
