/*
 * Drives the storage browser in Robolectric over folders and files that the shared list-test
 * helpers create in external storage. It checks the listing, breadcrumb, back handling, sorting,
 * selection, sharing and deletion. Every navigation step clicks a row and then waits for the new
 * folder to finish loading, because rows read too early would still belong to the old folder. Rows
 * are compared by their title text, so the assertions rely on folders being listed before files
 * and on files being shown without their extensions.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.activity;

import static com.prilaria.office.docx.viewer.pdfreader.free.ui.list.ListFileActivityTest.choose;
import static com.prilaria.office.docx.viewer.pdfreader.free.ui.list.ListFileActivityTest.file;
import static com.prilaria.office.docx.viewer.pdfreader.free.ui.list.ListFileActivityTest.rows;
import static com.prilaria.office.docx.viewer.pdfreader.free.ui.list.ListFileActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.pdf.DocumentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.document.Document;

/** The storage browser (TYPE 0) on folders and files laid out in external storage. */
@RunWith(RobolectricTestRunner.class)
public class FilesViewActivityViewTest {

    /**
     * Starts the browser with TYPE 0 and waits until fileAdapter is set, since setup can return
     * before the first listing exists and callers read rows right after this.
     */
    private static FilesViewActivityView open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilesViewActivityView.class).putExtra("TYPE", 0);
        FilesViewActivityView activity = Robolectric.buildActivity(FilesViewActivityView.class, intent).setup().get();
        waitFor(() -> activity.fileAdapter != null);
        return activity;
    }

    /**
     * Reads each row's title from titleId, falling back to rv_file_otherfile_title; a row with
     * neither yields "|", so untitled breadcrumb rows still keep their place in the list.
     */
    private static List<String> titles(View list, int titleId) {
        List<String> titles = new ArrayList<>();
        for (View row : rows((androidx.recyclerview.widget.RecyclerView) list)) {
            View title = row.findViewById(titleId);
            titles.add(title == null ? row.findViewById(R.id.rv_file_otherfile_title) == null ? "|" : ((TextView) row.findViewById(R.id.rv_file_otherfile_title)).getText().toString()
                    : ((TextView) title).getText().toString());
        }
        return titles;
    }

    /**
     * Waiting on the path alone is not enough: the progress bar must also be GONE, or rows of the
     * previous folder could still be on screen when the caller reads them.
     */
    private static void enter(FilesViewActivityView activity, View row, String folder) throws InterruptedException {
        row.performClick();
        waitFor(() -> activity.currentPath.endsWith(folder) && activity.progressBar.getVisibility() == View.GONE);
    }

    @Test
    public void entersFoldersGoesBackByBreadcrumbAndBackAndOpensADocument() throws Exception {
        file("Docs/Sub/c.pdf", 10, 1_000_000L);
        file("Docs/b.txt", 10, 1_000_000L);
        file("a.docx", 10, 1_000_000L);
        FilesViewActivityView activity = open();
        String root = Environment.getExternalStorageDirectory().getPath();
        assertEquals(root, activity.rootPath);
        // Android is already in the storage root, so the root lists Android, Docs, a: folders
        // first, then a.docx shown without its extension.
        assertEquals(Arrays.asList("Android", "Docs", "a"), titles(activity.recyclerView, R.id.rv_file_folder_title));

        // Index 1 is Docs because Android sits at index 0.
        enter(activity, rows(activity.recyclerView).get(1), "Docs");
        assertEquals("Docs", activity.titleView.getText().toString());
        assertEquals(Arrays.asList("Sub", "b"), titles(activity.recyclerView, R.id.rv_file_folder_title));
        enter(activity, rows(activity.recyclerView).get(0), "Sub");
        // Two levels below the root the breadcrumb holds five rows, and only the folder rows carry
        // a title.
        assertEquals(Arrays.asList("|", "|", "Docs", "|", "Sub"), titles(activity.pathRecyclerView, R.id.rv_path_navigation_btn_title));

        // Clicking the Docs crumb trims the breadcrumb back to Docs, leaving three entries; a back
        // press from there returns to the root with no entries.
        enter(activity, rows(activity.pathRecyclerView).get(2), "Docs");
        assertEquals(3, activity.pathItems.size());
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> activity.currentPath.equals(root));
        assertEquals(0, activity.pathItems.size());
        enter(activity, rows(activity.recyclerView).get(1), "Docs");
        enter(activity, rows(activity.recyclerView).get(0), "Sub");
        // Crumb 0 jumps from Sub straight to the root; enter's suffix check passes because the
        // root path ends with itself.
        enter(activity, rows(activity.pathRecyclerView).get(0), root);

        enter(activity, rows(activity.recyclerView).get(1), "Docs");
        enter(activity, rows(activity.recyclerView).get(0), "Sub");
        // Sub holds only c.pdf, and clicking a file starts DocumentActivity with the Document in
        // DOCUMENT_DATA instead of changing folder, so no wait is needed.
        rows(activity.recyclerView).get(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DocumentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("c.pdf", ((Document) started.getParcelableExtra("DOCUMENT_DATA")).name);

        // Back climbs one folder at a time, and only a back press at the root finishes the
        // activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> activity.currentPath.endsWith("Docs"));
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> activity.currentPath.equals(root));
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectAllSortAndTheOverflowShareOrDeleteTheFolderFiles() throws Exception {
        // The assertions below expect big (300) before small (10) in the size sort, and small
        // (3_000_000) before big (1_000_000) in the time sort, with the folder Zed first in both.
        File small = file("Box/small.txt", 10, 3_000_000L);
        File big = file("Box/big.pdf", 300, 1_000_000L);
        file("Box/Zed/inner.pdf", 10, 1_000_000L);
        FilesViewActivityView activity = open();
        enter(activity, rows(activity.recyclerView).get(1), "Box");

        activity.findViewById(R.id.files_view_btn_sort).performClick();
        choose(R.id.sortSize);
        assertEquals(Arrays.asList("Zed", "big", "small"), titles(activity.recyclerView, R.id.rv_file_folder_title));
        activity.findViewById(R.id.files_view_btn_sort).performClick();
        choose(R.id.sortTime);
        assertEquals(Arrays.asList("Zed", "small", "big"), titles(activity.recyclerView, R.id.rv_file_folder_title));

        activity.findViewById(R.id.files_view_btn_menu).performClick();
        // Select all activates only the two file rows; the Zed folder row at index 0 stays
        // inactive.
        activity.findViewById(R.id.files_view_btn_selectAll).performClick();
        List<View> rows = rows(activity.recyclerView);
        assertTrue(!rows.get(0).isActivated() && rows.get(1).isActivated() && rows.get(2).isActivated());

        activity.findViewById(R.id.files_view_btn_menu).performClick();
        choose(R.id.menu_share);
        // The started intent wraps the share, so the send intent is read from EXTRA_INTENT; it
        // carries one stream per selected file.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        activity.findViewById(R.id.files_view_btn_menu).performClick();
        choose(R.id.menu_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the delete removes both files from disk, leaves only Zed in the list and
        // sends two broadcasts, as many as the files removed.
        waitFor(() -> !small.exists() && !big.exists());
        assertEquals(Arrays.asList("Zed"), titles(activity.recyclerView, R.id.rv_file_folder_title));
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
    }
}
