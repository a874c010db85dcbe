/*
 * Tests the search screen, which scans storage for document files and lists them by name without
 * extension. open waits until the scan finishes and the search view exists. The tests then filter,
 * switch to grid, sort by name and by size, open a row in its viewer, and rename or delete through
 * the row menu. The last test calls the scanner's collectDocuments directly to check which files
 * it takes.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.search;

import static com.prilaria.office.docx.viewer.pdfreader.free.ui.list.ListFileActivityTest.choose;
import static com.prilaria.office.docx.viewer.pdfreader.free.ui.list.ListFileActivityTest.file;
import static com.prilaria.office.docx.viewer.pdfreader.free.ui.list.ListFileActivityTest.rows;
import static com.prilaria.office.docx.viewer.pdfreader.free.ui.list.ListFileActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.excel.ExcelViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.InputDialog;
import app.document.Document;
import app.task2.FileScanTask;

/** Search all storage: the scan, filter, toggle, sort, open, and the file menu on its rows. */
@RunWith(RobolectricTestRunner.class)
public class SearchFileActivityTest {

    private static SearchFileActivity open() throws InterruptedException {
        SearchFileActivity activity = Robolectric.buildActivity(SearchFileActivity.class).setup().get();
        // The hidden progress bar marks the end of the scan; a non-null search view means the
        // options menu is ready.
        waitFor(() -> activity.progressBar.getVisibility() == View.GONE && activity.searchView != null);
        return activity;
    }

    private static List<String> names(List<Document> documents) {
        List<String> names = new ArrayList<>();
        for (Document document : documents) {
            names.add(document.name);
        }
        return names;
    }

    @Test
    public void scansEveryStorageRootFiltersTogglesSortsAndOpens() throws Exception {
        file("Docs/deep/report.xlsx", 30, 3_000_000L);
        file("z.pdf", 10, 1_000_000L);
        file("Docs/a.docx", 20, 2_000_000L);
        file("Docs/page.html", 5, 4_000_000L);
        file("photo.png", 5, 4_000_000L);
        SearchFileActivity activity = open();
        // photo.png is not a document, so four of the five files are listed, and names lose their
        // extension.
        assertEquals(Arrays.asList("z", "a", "report", "page"), names(activity.fileItems));
        assertEquals(4, rows(activity.recyclerView).size());

        // "RE" matches only report among z, a, report and page; clearing the query lists all four
        // again.
        activity.searchView.setQuery("RE", false);
        waitFor(() -> activity.adapter.getItemCount() == 1);
        assertEquals("report", activity.adapter.files.get(0).name);
        activity.searchView.setQuery("", false);
        waitFor(() -> activity.adapter.getItemCount() == 4);

        shadowOf(activity).clickMenuItem(R.id.viewType);
        assertTrue(activity.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        // The view-type item switches to a grid layout and sets the adapter's viewMode to 0.
        assertEquals(0, activity.adapter.viewMode);

        shadowOf(activity).clickMenuItem(R.id.viewSort);
        choose(R.id.sortName);
        // Sorting by name gives a, page, report, z.
        assertEquals(Arrays.asList("a", "page", "report", "z"), names(activity.adapter.files));
        shadowOf(activity).clickMenuItem(R.id.viewSort);
        choose(R.id.sortSize);
        assertEquals(Arrays.asList("report", "a", "z", "page"), names(activity.adapter.files));

        // After the size sort report.xlsx is row 0, and opening it starts the spreadsheet viewer
        // with its full path.
        rows(activity.recyclerView).get(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExcelViewActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("PATH_DOCUMENT").endsWith("Docs/deep/report.xlsx"));
    }

    @Test
    public void fileMenuRenamesAndDeletesOnDiskAndInTheList() throws Exception {
        File first = file("first.pdf", 10, 1_000_000L);
        File second = file("second.txt", 10, 1_000_000L);
        SearchFileActivity activity = open();

        // Row 1 is second.txt; its menu button opens the file menu.
        rows(activity.recyclerView).get(1).findViewById(R.id.mViewMenu).performClick();
        choose(R.id.menu_rename);
        InputDialog input = (InputDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.mEdtName)).setText("renamed");
        input.findViewById(R.id.mBtnOk).performClick();
        waitFor(() -> "renamed".equals(activity.fileItems.get(1).name));
        // Only the base name is replaced, so the extension stays: second.txt becomes renamed.txt.
        assertTrue(new File(second.getParentFile(), "renamed.txt").exists());
        assertFalse(second.exists());

        // A long click opens the same menu, and delete needs the dialog's confirm button.
        rows(activity.recyclerView).get(0).performLongClick();
        choose(R.id.menu_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.adapter.getItemCount() == 1);
        assertFalse(first.exists());
        assertEquals("renamed", activity.adapter.files.get(0).name);
    }

    @Test
    public void theScanTakesDocumentEndingsOfAnyCaseAndSkipsThumbnailFolders() throws Exception {
        // A placeholder file is created only to obtain the scan folder.
        File folder = file("scan/x", 0, 0).getParentFile();
        // Extensions are matched in any case and in subfolders; the file under .thumbnails, the
        // .htm file and the .jpg file must not be collected.
        List<File> wanted = Arrays.asList(file("scan/A.PDF", 1, 0), file("scan/sub/b.Pptx", 1, 0), file("scan/c.xltm", 1, 0),
                file("scan/sub/d.dotm", 1, 0), file("scan/e.potx", 1, 0));
        file("scan/.thumbnails/t.pdf", 1, 0);
        file("scan/f.htm", 1, 0);
        file("scan/g.jpg", 1, 0);
        // The scanner is built with an empty array and null and asked only for the files under the
        // folder.
        List<File> found = new FileScanTask(folder, new String[0], null).collectDocuments(folder);
        assertEquals(wanted.size(), found.size());
        assertTrue(found.containsAll(wanted));
    }
}
