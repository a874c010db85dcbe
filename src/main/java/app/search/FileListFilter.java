/*
 * Filters the adapter's documents by a case-insensitive substring match on their names and
 * publishes the result to the adapter, showing or hiding the search screen's no-data view.
 * Android's Filter calls performFiltering on a worker thread and publishResults on the main
 * thread.
 */
package app.search;

import android.view.View;
import android.widget.Filter;

import app.document.Document;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.search.SearchFileActivity;

import java.util.ArrayList;
import java.util.List;

public final class FileListFilter extends Filter {
    public final FileListAdapter adapter;
    
    public FileListFilter(FileListAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList filteredList = new ArrayList();
        if (this.adapter.allFiles == null) {
            this.adapter.allFiles = this.adapter.files;
        }
        // A null constraint leaves values null and count 0, so the adapter shows no rows and the
        // no-data view appears.
        if (constraint != null) {
            List<Document> source = this.adapter.allFiles;
            if (source != null && source.size() > 0) {
                for (Document document : this.adapter.allFiles) {
                    if (!document.name.toLowerCase().contains(constraint.toString().toLowerCase())) continue;
                    filteredList.add(document);
                }
            }
            // An empty query gives back the unfiltered list itself, which sorting, deleting and
            // renaming change, rather than a copy that would go stale.
            results.values = constraint.length() == 0 ? this.adapter.allFiles : filteredList;
            // The count always comes from the filtered list; with an empty query every name
            // contains the empty string, so 5 documents give a count of 5.
            results.count = filteredList.size();
        }
        return results;
    }
    
    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        if (results.count > 0) {
            ((SearchFileActivity) this.adapter.context).noDataView.setVisibility(View.GONE);
        } else {
            ((SearchFileActivity) this.adapter.context).noDataView.setVisibility(View.VISIBLE);
        }
        this.adapter.files = (List)results.values;
        this.adapter.notifyDataSetChanged();
    }
}
