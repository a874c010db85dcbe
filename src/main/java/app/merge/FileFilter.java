package app.merge;

import android.view.View;
import android.widget.Filter;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.merge.MergePDFActivity;

import app.document.Document;

import java.util.ArrayList;
import java.util.List;

public final class FileFilter extends Filter {
   public final MergeFileAdapter adapter;

   public FileFilter(MergeFileAdapter merge_Files_Adapter) {
      this.adapter = merge_Files_Adapter;
   }

   @Override
   public final FilterResults performFiltering(CharSequence charSequence) {
      FilterResults filterResults = new FilterResults();
      ArrayList matches = new ArrayList();
      MergeFileAdapter merge_Files_Adapter = this.adapter;
      // The first run snapshots the current items, so later queries search the full list, not a
      // previous result.
      if (merge_Files_Adapter.allItems == null)
         merge_Files_Adapter.allItems = merge_Files_Adapter.items;
      // A null query leaves values null, so publishResults sets items to null and no rows show.
      if (charSequence != null) {
         List<Document> list = merge_Files_Adapter.allItems;
         if (list != null && list.size() > 0)
            for (Document document : merge_Files_Adapter.allItems) {
               // This is a case-insensitive substring match on the name; an empty query keeps
               // everything.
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
      MergeFileAdapter merge_Files_Adapter = this.adapter;
      // The adapter's context must be the MergePDFActivity.
      if (count > 0)
         ((MergePDFActivity)merge_Files_Adapter.context).noDataView.setVisibility(View.GONE);
       else
         ((MergePDFActivity)merge_Files_Adapter.context).noDataView.setVisibility(View.VISIBLE);
      merge_Files_Adapter.items = (List)filterResults.values;
      merge_Files_Adapter.notifyDataSetChanged();

   }
}
