package com.prilaria.office.docx.viewer.pdfreader.free.ui.list;

import android.view.View;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import app.document.Document;

/**
 * Keeps names whose lowercased form contains the constraint as given; each query searches the list
 * held in allItems, not the last result.
 */
public final class FileListFilter extends Filter {
    public final FileListAdapter adapter;

    public FileListFilter(FileListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        List<Document> filteredList = new ArrayList<>();

        FileListAdapter adapter = this.adapter;
        // Captured once, so later queries start from this first list rather than from a narrowed
        // one.
        if (adapter.allItems == null) {
            adapter.allItems = adapter.items;
        }

        // With a null constraint, values stays null and count stays 0, so publishResults sets
        // items to null and the list shows nothing.
        if (constraint != null) {
            List<Document> source = adapter.allItems;
            if (source != null && source.size() > 0) {
                for (Document obj : adapter.allItems) {
                    if (obj.name.toLowerCase().contains(constraint.toString())) {
                        filteredList.add(obj);
                    }
                }
            }
            // An empty query gives back the unfiltered list itself, which sorting, deleting and
            // renaming change, rather than a copy that would go stale.
            results.values = constraint.length() == 0 ? adapter.allItems : filteredList;
            results.count = filteredList.size();
        }

        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        // adapter.context must be a ListFileActivity here, or the cast fails.
        if (results.count > 0) {
            ((ListFileActivity) adapter.context).noDataView.setVisibility(View.GONE);
        } else {
            ((ListFileActivity) adapter.context).noDataView.setVisibility(View.VISIBLE);
        }
        adapter.items = (List<Document>) results.values;
        adapter.notifyDataSetChanged();
    }
}
