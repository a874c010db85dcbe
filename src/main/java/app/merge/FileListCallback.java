/*
 * Serves two hosts through one object. As a scan listener it sorts found files by extension into
 * six category rows for a fragment. As a name callback it starts a PDF merge by posting a
 * MergeRunnable to the main looper, which runs a PdfMergeTask. Each method casts host to the type
 * it expects, so only the callback matching the host's runtime type may be used.
 */
package app.merge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import app.document.RecyclerViewCategoriesMainData;
import app.storage.CategoryFragment;
import app.task2.FileScanListener;
import app.util3.FileHelper;
import dialogs.FileNameDialog;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.merge.MergePDFActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Sorts scanned files into per-format categories for the host when it is a CategoryFragment, and
 * merges the selected PDFs under the entered name when it is the MergePDFActivity.
 */
public final class FileListCallback implements FileScanListener, FileNameDialog.NameCallback {
    public final Object host;

    public FileListCallback(Object host) {
        this.host = host;
    }

    @Override
    public void onScanStart() {
    }

    @Override
    public void onFilesFound(List list) {
        final CategoryFragment categoryFragment = (CategoryFragment) this.host;
        ArrayList<Parcelable> categoryItems = categoryFragment.categoryItems;
        // Stops before building anything or touching views when the fragment is detached or its
        // activity is closing.
        if (categoryFragment.getActivity() == null || categoryFragment.getActivity().isFinishing()) {
            return;
        }
        ArrayList pdfFiles = new ArrayList();
        ArrayList wordFiles = new ArrayList();
        ArrayList pptFiles = new ArrayList();
        ArrayList excelFiles = new ArrayList();
        final ArrayList txtFiles = new ArrayList();
        final ArrayList htmlFiles = new ArrayList();
        if (list != null && !list.isEmpty() && !categoryFragment.getActivity().isFinishing()) {
            for (File file : (List<File>) list) {
                // Matching is on the end of the lower-cased path with no dot, so report.PDF counts
                // as PDF, and so does a file named notepdf with no extension.
                String lowerCase = file.getPath().toLowerCase();
                if (lowerCase.endsWith("doc") || lowerCase.endsWith("docx") || lowerCase.endsWith("dot") || lowerCase.endsWith("dotx") || lowerCase.endsWith("dotm")) {
                    wordFiles.add(file);
                }
                if (lowerCase.endsWith("xls") || lowerCase.endsWith("xlsx") || lowerCase.endsWith("xlt") || lowerCase.endsWith("xltx") || lowerCase.endsWith("xltm") || lowerCase.endsWith("xlsm")) {
                    excelFiles.add(file);
                }
                if (lowerCase.endsWith("ppt") || lowerCase.endsWith("pptx") || lowerCase.endsWith("pot") || lowerCase.endsWith("pptm") || lowerCase.endsWith("potx") || lowerCase.endsWith("potm")) {
                    pptFiles.add(file);
                }
                if (lowerCase.endsWith("pdf")) {
                    pdfFiles.add(file);
                }
                if (lowerCase.endsWith("txt")) {
                    txtFiles.add(file);
                }
                if (lowerCase.endsWith("html")) {
                    htmlFiles.add(file);
                }
            }
        }
        // Rows are only built when a context is available; without one the fragment's list is
        // cleared and left empty. Each row carries its own code, added here in the order 0, 1, 4,
        // 3, 5, 6, with the files found for that format.
        final ArrayList categories = new ArrayList();
        Context context = categoryFragment.getContext();
        if (context != null) {
            categories.add(new RecyclerViewCategoriesMainData(0, context.getString(R.string.category_file_pdf), R.drawable.ic_pdf, R.color.color_file_pdf, pdfFiles, true));
            categories.add(new RecyclerViewCategoriesMainData(1, context.getString(R.string.category_file_word), R.drawable.ic_word, R.color.color_file_word, wordFiles, true));
            categories.add(new RecyclerViewCategoriesMainData(4, context.getString(R.string.category_file_ppt), R.drawable.ic_powerpoint, R.color.color_file_ppt, pptFiles, true));
            categories.add(new RecyclerViewCategoriesMainData(3, context.getString(R.string.category_file_excel), R.drawable.ic_excel, R.color.color_file_excel, excelFiles, true));
            categories.add(new RecyclerViewCategoriesMainData(5, context.getString(R.string.category_file_txt), R.drawable.ic_txt, R.color.color_file_text, txtFiles, true));
            categories.add(new RecyclerViewCategoriesMainData(6, context.getString(R.string.category_file_html), R.drawable.ic_html, R.color.color_file_html, htmlFiles, true));
        }
        // The fragment's own list is cleared and refilled in place, then the adapter is told that
        // everything changed.
        categoryItems.clear();
        categoryItems.addAll(categories);
        categoryFragment.categoryAdapter.notifyDataSetChanged();
    }

    /** The merge sheet's name: the selected PDFs are merged into that file of the app's folder. */
    @Override
    public void onNameEntered(String name) {
        // Shows the progress dialog before anything else and copies the selected paths into a new
        // array. The output file comes from FileHelper.getOutputFile with .pdf appended, so the
        // name report asks for report.pdf. The merge itself starts when the posted runnable runs
        // on the main looper.
        MergePDFActivity activity = (MergePDFActivity) this.host;
        activity.showProgressDialog();
        String[] paths = activity.pdfItems.toArray(new String[0]);
        new Handler(Looper.getMainLooper()).post(new MergeRunnable(this, FileHelper.getOutputFile(name + ".pdf"), paths));
    }
}
