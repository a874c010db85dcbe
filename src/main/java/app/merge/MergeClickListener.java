/*
 * Handles the merge button. It collects the path of every selected document from the activity's
 * filteredItems, rejects fewer than two with an error alert, and otherwise opens the activity's
 * name sheet. The name entered there later starts the merge.
 */
package app.merge;

import android.app.Dialog;
import android.view.View;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.merge.MergePDFActivity;

import app.document.Document;

import java.util.ArrayList;

public final class MergeClickListener implements View.OnClickListener {
    public final MergePDFActivity activity;

    public MergeClickListener(MergePDFActivity mergePDFActivity) {
       this.activity = mergePDFActivity;
    }

    @Override
    public final void onClick(View view) {
       MergePDFActivity mergePDFActivity = this.activity;
       // The activity's own pdfItems list is refilled with the selected paths, in filteredItems
       // order.
       ArrayList<String> selectedPaths = mergePDFActivity.pdfItems;
       selectedPaths.clear();
       for (Document document : mergePDFActivity.filteredItems) {
          if (document.isSelected) {
             selectedPaths.add(document.path);
          }
       }
       // A merge needs at least two files, so a single checked PDF brings up the error alert and
       // the sheet stays closed.
       if (selectedPaths.isEmpty() || selectedPaths.size() < 2) {
          mergePDFActivity.showAlertDialog(mergePDFActivity.getString(R.string.string_pdf_merge_error), null);
          return;
       }
       Dialog dialog = mergePDFActivity.sheet;
       // Showing is skipped when the sheet has not been created or is already open.
       if (dialog != null && !dialog.isShowing()) {
          mergePDFActivity.sheet.show();
       }
    }
}
