/*
 * Tests the merge screen end to end. Three PDFs, one of them in a subfolder, are written to test
 * storage and found by the screen's scan. They are then filtered by name, ticked by row or by
 * checkbox, and merged under a name typed into the sheet. The merged file is read back with
 * PDFBox, and the update broadcast and the viewer intent are checked.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.merge;

import static com.prilaria.office.docx.viewer.pdfreader.free.TestDevice.frames;
import static com.prilaria.office.docx.viewer.pdfreader.free.TestDevice.pdf;
import static com.prilaria.office.docx.viewer.pdfreader.free.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.TestDevice;
import com.prilaria.office.docx.viewer.pdfreader.free.pdf.DocumentActivity;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.document.Document;
import app.document.UpdateDocument;
import app.merge.MergeFileAdapter;
import app.util3.FileHelper;

/** Merging PDFs (issue 4, job 5): list, filter, tick, name, merge, open. */
@RunWith(RobolectricTestRunner.class)
public class MergePDFActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tickedPdfsAreMergedUnderTheEnteredNameAndTheResultOpens() throws Exception {
        File storage = TestDevice.storage();
        pdf(new File(storage, "alpha.pdf"), 1);
        pdf(new File(storage, "beta.pdf"), 2);
        // A file in a subfolder must still be found, which makes three in all.
        pdf(new File(storage, "docs/gamma.pdf"), 3);
        MergePDFActivity activity = Robolectric.buildActivity(MergePDFActivity.class).setup().get();
        // The scan runs in the background, so the test waits for all three before touching the
        // list.
        waitFor(() -> activity.filteredItems.size() == 3);
        assertEquals(View.VISIBLE, activity.mergeButton.getVisibility());

        // Upper-case "GAM" still finds gamma.pdf, so the filter ignores case; an empty query
        // brings all three back.
        activity.onQueryTextChange("GAM");
        waitFor(() -> activity.adapter.items.size() == 1);
        assertEquals("gamma.pdf", activity.adapter.items.get(0).name);
        activity.onQueryTextChange("");
        waitFor(() -> activity.adapter.items.size() == 3);
        frames(activity);

        // One ticked file is not enough to merge.
        row(activity, "alpha.pdf").performClick();
        // With only one file ticked, merge shows an error alert instead of the name sheet.
        activity.mergeButton.performClick();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.string_pdf_merge_error), ((android.widget.TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.dismiss();

        // A second one, ticked on its box; the first click's list is not merged again.
        frames(activity);
        row(activity, "gamma.pdf").findViewById(R.id.mCheckBox).performClick();
        activity.mergeButton.performClick();
        // Two files are ticked now, so merge opens the name sheet.
        assertTrue(activity.sheet.isShowing());
        ((EditText) activity.sheet.findViewById(R.id.mEdtName)).setText("joined");
        activity.sheet.findViewById(R.id.mBtnOk).performClick();
        waitFor(() -> activity.dialog != null && activity.dialog.isShowing());

        File merged = new File(FileHelper.EXTERNAL_APP_PATH, "joined.pdf");
        try (PDDocument document = PDDocument.load(merged)) {
            // Only alpha (1 page) and gamma (3 pages) were ticked, giving 1 + 3 = 4; beta's 2
            // pages are not included.
            assertEquals(4, document.getNumberOfPages());
        }
        Intent update = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("ACTION_UPDATE_DOCUMENT", update.getAction());
        UpdateDocument data = update.getParcelableExtra("EXTRA_UPDATE_DATA");
        assertEquals(2, data.action);
        assertEquals(merged.getPath(), data.newPath);

        // OK on the done dialog starts the viewer on the merged file and finishes the merge
        // screen.
        activity.dialog.findViewById(R.id.mBtnOk).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(DocumentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Uri.fromFile(merged), open.getData());
        assertEquals(merged.getPath(), ((Document) open.getParcelableExtra("DOCUMENT_DATA")).path);
        assertTrue(activity.isFinishing());
    }

    /**
     * Walks the adapter's items until the name matches; a name that is not listed runs past the
     * end and throws. The row must already be bound, or the holder lookup gives null.
     */
    private static View row(MergePDFActivity activity, String name) {
        MergeFileAdapter adapter = activity.adapter;
        int position = 0;
        while (!adapter.items.get(position).name.equals(name)) {
            position++;
        }
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }
}
