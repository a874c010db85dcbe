/*
 * Filters the merge adapter's documents by a case-insensitive substring match on the document
 * name, then swaps the matches into the adapter's visible list. performFiltering snapshots items
 * into allItems on its first run, so later queries search that snapshot rather than an already
 * narrowed list. publishResults then toggles the activity's empty view and refreshes the adapter.
 */
package app.merge;

import android.view.View;
import android.widget.Filter;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.merge.MergePDFActivity;

import app.document.Document;

import java.util.ArrayList;
import java.util.List;

public final class FileFilter extends Filter {
   public final MergeFileAdapter adapter;

   public FileFilter(MergeFileAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final FilterResults performFiltering(CharSequence charSequence) {
      FilterResults filterResults = new FilterResults();
      ArrayList matches = new ArrayList();
      if (adapter.allItems == null)
         adapter.allItems = adapter.items;
      // An empty query matches every name, since every string contains the empty string, so
      // clearing the search restores the full snapshot.
      if (charSequence != null) {
         List<Document> list = adapter.allItems;
         if (list != null && list.size() > 0)
            for (Document document : adapter.allItems) {
               if (document.name.toLowerCase().contains(charSequence.toString().toLowerCase()))
                  matches.add(document);
            }
         filterResults.values = matches;
         filterResults.count = matches.size();
      }
      return filterResults;
   }


   @Override
   public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
      int count = filterResults.count;
      // Zero matches, for example after typing text that no document name contains, show the
      // activity's no-data view.
      if (count > 0)
         ((MergePDFActivity)adapter.context).noDataView.setVisibility(View.GONE);
       else
         ((MergePDFActivity)adapter.context).noDataView.setVisibility(View.VISIBLE);
      adapter.items = (List)filterResults.values;
      adapter.notifyDataSetChanged();

   }
}
