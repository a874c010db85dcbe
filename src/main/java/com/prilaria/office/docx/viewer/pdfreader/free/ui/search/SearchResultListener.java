/*
 * Receives callbacks from the FileScanTask started by SearchFileActivity and turns its results
 * into the list the activity shows. onScanStart reveals the progress bar. onFilesFound hides it
 * and maps each File to a Document with an icon and color chosen by its type, collecting the
 * Documents in per-type buckets. It then replaces the contents of activity.fileItems with them,
 * ordered by type, and refreshes the adapter. The listener reads and writes the activity's public
 * fields, so setupListeners and loadData must have set them first.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.search;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.document.Document;

import files.FileInfoUtils;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.task2.FileScanListener;

import ui.dialog.BaseViewBindingActivity;

public final class SearchResultListener implements FileScanListener {
    private final SearchFileActivity activity;

    public SearchResultListener(@NonNull SearchFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanStart() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onFilesFound(@Nullable List<File> files) {
        // Local alias of the activity's list, so clearing and filling it here changes the same
        // list the adapter shows.
        ArrayList<Document> fileItems = activity.fileItems;
        // Results that arrive once the activity is finishing are dropped without touching the
        // views.
        if (activity.isFinishing()) {
            return;
        }
        // A null or empty result hides the progress bar, empties fileItems and shows the no-data
        // view.
        if (files == null || files.isEmpty()) {
            activity.progressBar.setVisibility(View.GONE);
            fileItems.clear();
            // Notifying is skipped when no adapter is attached yet; the list is still cleared.
            if (activity.recyclerView.getAdapter() != null) {
                activity.recyclerView.getAdapter().notifyDataSetChanged();
            }
            activity.noDataView.setVisibility(View.VISIBLE);
            return;
        }
        // Documents are collected per type and appended in a fixed bucket order, then sorted by
        // type below.
        ArrayList<Document> mergedItems = new ArrayList<>();
        ArrayList<Document> pdfItems = new ArrayList<>();
        ArrayList<Document> wordItems = new ArrayList<>();
        ArrayList<Document> powerPointItems = new ArrayList<>();
        ArrayList<Document> excelItems = new ArrayList<>();
        ArrayList<Document> textItems = new ArrayList<>();
        ArrayList<Document> otherItems = new ArrayList<>();
        ArrayList<Document> htmlItems = new ArrayList<>();
        for (File file : files) {
            // getFileType decides the bucket. A result of -1, or any type other than 0, 1, 3, 4, 5
            // and 6, adds no Document, so that file is left out. Judging by the icon and color
            // each gets, 0 is PDF, 1 Word, 3 Excel, 4 PowerPoint, 5 text and 6 HTML.
            int itemType = BaseViewBindingActivity.getFileType(file);
            if (itemType != -1) {
                if (itemType != 0) {
                    if (itemType != 1) {
                        if (itemType != 3) {
                            if (itemType != 4) {
                                if (itemType != 5) {
                                    if (itemType == 6) {
                                        // Each Document takes the type, file name, path, length in
                                        // bytes and last-modified time of the file. It also gets
                                        // two null fields and the drawable and color resources for
                                        // its type.
                                        htmlItems.add(new Document(
                                                itemType,
                                                FileInfoUtils.getFileName(file),
                                                file.getPath(),
                                                file.length(),
                                                file.lastModified(),
                                                null,
                                                null,
                                                R.drawable.ic_html,
                                                R.color.color_file_html
                                        ));
                                    }
                                } else {
                                    textItems.add(new Document(
                                            itemType,
                                            FileInfoUtils.getFileName(file),
                                            file.getPath(),
                                            file.length(),
                                            file.lastModified(),
                                            null,
                                            null,
                                            R.drawable.ic_txt,
                                            R.color.color_file_text
                                    ));
                                }
                            } else {
                                powerPointItems.add(new Document(
                                        itemType,
                                        FileInfoUtils.getFileName(file),
                                        file.getPath(),
                                        file.length(),
                                        file.lastModified(),
                                        null,
                                        null,
                                        R.drawable.ic_powerpoint,
                                        R.color.color_file_ppt
                                ));
                            }
                        } else {
                            excelItems.add(new Document(
                                    itemType,
                                    FileInfoUtils.getFileName(file),
                                    file.getPath(),
                                    file.length(),
                                    file.lastModified(),
                                    null,
                                    null,
                                    R.drawable.ic_excel,
                                    R.color.color_file_excel
                            ));
                        }
                    } else {
                        wordItems.add(new Document(
                                itemType,
                                FileInfoUtils.getFileName(file),
                                file.getPath(),
                                file.length(),
                                file.lastModified(),
                                null,
                                null,
                                R.drawable.ic_word,
                                R.color.color_file_word
                        ));
                    }
                } else {
                    pdfItems.add(new Document(
                            itemType,
                            FileInfoUtils.getFileName(file),
                            file.getPath(),
                            file.length(),
                            file.lastModified(),
                            null,
                            null,
                            R.drawable.ic_pdf,
                            R.color.color_file_pdf
                    ));
                }
            }
        }
        // This append order puts PowerPoint (type 4) ahead of Excel (type 3); the sort below
        // reorders them.
        mergedItems.addAll(pdfItems);
        mergedItems.addAll(wordItems);
        mergedItems.addAll(powerPointItems);
        mergedItems.addAll(excelItems);
        mergedItems.addAll(textItems);
        mergedItems.addAll(otherItems);
        mergedItems.addAll(htmlItems);
        activity.progressBar.setVisibility(View.GONE);
        // The list can be empty even though files was not, when every file had an unsupported
        // type.
        activity.noDataView.setVisibility(mergedItems.isEmpty() ? View.VISIBLE : View.GONE);
        fileItems.clear();
        fileItems.addAll(mergedItems);
        // Collections.sort is stable, so items keep their scan order within each type. For
        // example, merged types 0, 1, 4, 3 become 0, 1, 3, 4, with each group's internal order
        // unchanged.
        Collections.sort(fileItems, new ItemTypeComparator());
        // When no adapter is attached, fileItems is still updated but nothing is redrawn, scrolled
        // or animated here.
        if (activity.recyclerView.getAdapter() != null) {
            activity.recyclerView.getAdapter().notifyDataSetChanged();
            if (activity.recyclerView.getLayoutManager() != null) {
                activity.recyclerView.getLayoutManager().scrollToPosition(SearchFileActivity.ZERO);
            }
            // Installs the show animation from recyclerview_show_layout on the list again after
            // the refresh.
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
                    activity.recyclerView.getContext(),
                    R.anim.recyclerview_show_layout);
            activity.recyclerView.setLayoutAnimation(controller);
        }
    }
}
