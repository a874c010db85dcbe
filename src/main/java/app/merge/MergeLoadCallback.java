/*
 * Receives the PDF scan result for the merge screen. Subscription shows the progress bar. Success
 * replaces the activity's filteredItems with the loaded documents sorted by type and refreshes the
 * list. An error hides the progress bar, the merge button and the empty view. Both success and
 * error are ignored once the activity is finishing, so the views of a closing screen are left
 * alone.
 */
package app.merge;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.merge.MergePDFActivity;

import app.document.Document;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;

public final class MergeLoadCallback implements SingleObserver {
    public final MergePDFActivity activity;

    public MergeLoadCallback(MergePDFActivity localActivity) {
        this.activity = localActivity;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
       this.activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onError(Throwable th) {
       MergePDFActivity mergePDFActivity = this.activity;
       if (!mergePDFActivity.isFinishing()) {
          mergePDFActivity.progressBar.setVisibility(View.GONE);
          mergePDFActivity.mergeButton.setVisibility(View.GONE);
          mergePDFActivity.noDataView.setVisibility(View.GONE);
       }
    }

    @Override
    public final void onSuccess(Object obj) {
       ArrayList<Document> loadedItems = (ArrayList) obj;
       MergePDFActivity mergePDFActivity = this.activity;
       if (mergePDFActivity.isFinishing()) {
          return;
       }
       mergePDFActivity.progressBar.setVisibility(View.GONE);
       // The activity's list is cleared and refilled in place rather than replaced, then sorted
       // with ItemOrderComparator.
       ArrayList<Document> items = mergePDFActivity.filteredItems;
       items.clear();
       items.addAll(loadedItems);
       Collections.sort(items, new ItemOrderComparator());
       // The refresh, scroll and layout animation run only when the list has an adapter; scrolling
       // to position 0 brings the top of the reloaded list into view.
       if (mergePDFActivity.recyclerView.getAdapter() != null) {
          mergePDFActivity.recyclerView.getAdapter().notifyDataSetChanged();
          if (mergePDFActivity.recyclerView.getLayoutManager() != null) {
             mergePDFActivity.recyclerView.getLayoutManager().scrollToPosition(0);
          }
          mergePDFActivity.recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mergePDFActivity.recyclerView.getContext(), R.anim.recyclerview_show_layout));
       }
       // The merge button needs at least two documents, so a single loaded PDF hides it; the empty
       // view shows only when nothing was loaded.
       mergePDFActivity.mergeButton.setVisibility(items.size() > 1 ? View.VISIBLE : View.GONE);
       mergePDFActivity.noDataView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

}
