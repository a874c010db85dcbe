/*
 * Turns the file list returned by FileScanTask into typed Document entries and puts them on
 * screen. onScanStart shows the refresh spinner and hides the no-data view. onFilesFound
 * classifies each file by its lowercase path suffix and builds a Document with an icon and colour
 * for its type, dropping unknown types. It then replaces the contents of the fragment's files and
 * refreshes the adapter, the no-data view and the spinner. Results are ignored when the fragment
 * has no activity or the activity is finishing. TypeComparator gives the final order by type code.
 */
package app.filebrowser2;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import app.document.Document;
import files.FileInfoUtils;
import app.task2.FileScanListener;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ScanResultListener implements FileScanListener {
    public final FileListFragment fragment;
    public ScanResultListener(FileListFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onFilesFound(List<File> files) {
        ArrayList<Document> allFile = fragment.files;
        // With no activity, or one that is finishing, the result is dropped and no view is
        // touched.
        if (fragment.getActivity() != null) {
            if (!fragment.getActivity().isFinishing()) {
                // A null or empty result takes the else branch, which clears the list and shows
                // the no-data view.
                if (files != null && !files.isEmpty()) {
                    ArrayList<Document> listFile = new ArrayList<>();

                    ArrayList<Document> pdf_file = new ArrayList<>();
                    ArrayList<Document> word_file = new ArrayList<>();
                    ArrayList<Document> ppt_file = new ArrayList<>();
                    ArrayList<Document> excel_file = new ArrayList<>();
                    ArrayList<Document> txt_file = new ArrayList<>();
                    ArrayList<Document> html_file = new ArrayList<>();

                    Document document;
                    for (File file : files) {
                        // -1 marks an unrecognised file; the checks run in order and the first
                        // matching suffix wins.
                        int type = -1;
                        // Lowercasing makes the suffix test case-insensitive, e.g.
                        // "/storage/Report.PDF" becomes "/storage/report.pdf" and is typed 0.
                        String path = file.getPath().toLowerCase();
                        // Word suffixes get 1. Suffixes are compared as written, so a longer form
                        // must be listed on its own: "x.docx" does not end in "doc" and matches
                        // only through the "docx" test.
                        if (path.endsWith("doc") || path.endsWith("docx") || path.endsWith("dot") || path.endsWith("dotx") || path.endsWith("dotm")) {
                            type = 1;
                        } else if (path.endsWith("xls") || path.endsWith("xlsx") || path.endsWith("xlt") || path.endsWith("xltx")
                                || path.endsWith("xltm") || path.endsWith("xlsm")) {
                            // Spreadsheet suffixes map to 3, slide suffixes below to 4, pdf to 0,
                            // txt to 5 and html to 6; no suffix maps to 2.
                            type = 3;
                        } else if (path.endsWith("ppt") || path.endsWith("pptx") || path.endsWith("pot") || path.endsWith("pptm")
                                || path.endsWith("potx") || path.endsWith("potm")) {
                            type = 4;
                        } else if (path.endsWith("pdf")) {
                            type = 0;
                        } else if (path.endsWith("txt")) {
                            type = 5;
                        } else if (path.endsWith("html")) {
                            // Only "html" is tested, so a "page.htm" path stays at -1 and is left
                            // out of the list.
                            type = 6;
                        }

                        // Each case fills the same fields and differs only in icon, colour and
                        // which per-type list it joins.
                        if (type != -1) {
                            switch (type) {
                                case 0:
                                    document = new Document();
                                    document.type = type;
                                    // FileInfoUtils supplies the display name; path, size and
                                    // lastModified come straight from the File.
                                    document.name = FileInfoUtils.getFileName(file);
                                    document.path = file.getPath();
                                    document.size = file.length();
                                    document.editTime = file.lastModified();
                                    // Favourite and selected flags are left null for entries built
                                    // by the scan.
                                    document.isFavorite = null;
                                    document.isSelected = null;
                                    document.iconRes = (R.drawable.ic_pdf);
                                    document.colorRes = (R.color.color_file_pdf);
                                    pdf_file.add(document);
                                    break;
                                case 1:
                                    document = new Document();
                                    document.type = type;
                                    document.name = FileInfoUtils.getFileName(file);
                                    document.path = file.getPath();
                                    document.size = file.length();
                                    document.editTime = file.lastModified();
                                    document.isFavorite = null;
                                    document.isSelected = null;
                                    document.iconRes = (R.drawable.ic_word);
                                    document.colorRes = (R.color.color_file_word);
                                    word_file.add(document);
                                    break;
                                case 3:
                                    document = new Document();
                                    document.type = type;
                                    document.name = FileInfoUtils.getFileName(file);
                                    document.path = file.getPath();
                                    document.size = file.length();
                                    document.editTime = file.lastModified();
                                    document.isFavorite = null;
                                    document.isSelected = null;
                                    document.iconRes = (R.drawable.ic_excel);
                                    document.colorRes = (R.color.color_file_excel);
                                    excel_file.add(document);
                                    break;
                                case 4:
                                    document = new Document();
                                    document.type = type;
                                    document.name = FileInfoUtils.getFileName(file);
                                    document.path = file.getPath();
                                    document.size = file.length();
                                    document.editTime = file.lastModified();
                                    document.isFavorite = null;
                                    document.isSelected = null;
                                    document.iconRes = (R.drawable.ic_powerpoint);
                                    document.colorRes = (R.color.color_file_ppt);
                                    ppt_file.add(document);
                                    break;
                                case 5:
                                    document = new Document();
                                    document.type = type;
                                    document.name = FileInfoUtils.getFileName(file);
                                    document.path = file.getPath();
                                    document.size = file.length();
                                    document.editTime = file.lastModified();
                                    document.isFavorite = null;
                                    document.isSelected = null;
                                    document.iconRes = (R.drawable.ic_txt);
                                    document.colorRes = R.color.color_file_text;
                                    txt_file.add(document);
                                    break;
                                case 6:
                                    document = new Document();
                                    document.type = type;
                                    document.name = FileInfoUtils.getFileName(file);
                                    document.path = file.getPath();
                                    document.size = file.length();
                                    document.editTime = file.lastModified();
                                    document.isFavorite = null;
                                    document.isSelected = null;
                                    document.iconRes = (R.drawable.ic_html);
                                    document.colorRes = R.color.color_file_html;
                                    html_file.add(document);
                                    break;
                            }
                        }
                    }
                    // The lists are joined in the order pdf, word, ppt, excel, txt, html; the sort
                    // below then orders by type code, which puts excel (3) ahead of ppt (4).
                    listFile.addAll(pdf_file);
                    listFile.addAll(word_file);
                    listFile.addAll(ppt_file);
                    listFile.addAll(excel_file);
                    listFile.addAll(txt_file);
                    listFile.addAll(html_file);
                    // The contents are replaced rather than the list object, since the fragment
                    // field is final and the other listeners read it by position.
                    allFile.clear();
                    allFile.addAll(listFile);
                    // Collections.sort is stable, so files of one type keep the order the scan
                    // returned them in.
                    Collections.sort(allFile, new TypeComparator());
                    if (fragment.recyclerView.getAdapter() != null) {
                        fragment.recyclerView.getAdapter().notifyDataSetChanged();
                        if (fragment.recyclerView.getLayoutManager() != null) {
                            // Scrolls back to the top and reapplies the layout animation that
                            // setupData set for the list.
                            fragment.recyclerView.getLayoutManager().scrollToPosition(0);
                        }
                        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(fragment.recyclerView.getContext(), R.anim.recyclerview_show_layout);
                        fragment.recyclerView.setLayoutAnimation(animation);
                    }
                    // Visible only when no file had a known type; for example, a scan that returns
                    // just "a.zip" and "b.htm" leaves allFile empty.
                    fragment.noDataView.setVisibility(allFile.isEmpty() ? View.VISIBLE : View.GONE);
                    // Stops the spinner that onScanStart turned on.
                    fragment.swipeRefresh.setRefreshing(false);
                } else {
                    allFile.clear();
                    if (fragment.recyclerView.getAdapter() != null) {
                        fragment.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    fragment.noDataView.setVisibility(View.VISIBLE);
                    fragment.swipeRefresh.setRefreshing(false);
                }
            }
        }
    }
    @Override
    public void onScanStart() {
        // Runs as a scan begins: the spinner shows progress and the no-data view stays hidden
        // until a result arrives.
        fragment.swipeRefresh.setRefreshing(true);
        fragment.noDataView.setVisibility(View.GONE);
    }
    /**
     * Orders documents by ascending type code; Integer.compare gives the sign without subtracting.
     */
    public static final class TypeComparator implements Comparator<Document> {
        @Override
        public int compare(Document a, Document b) {
            return Integer.compare(a.type, b.type);
        }
    }
}
