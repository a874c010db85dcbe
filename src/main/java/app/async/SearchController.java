package app.async;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

import ui.dialog.BaseViewBindingActivity;

public abstract class SearchController {

    public final BaseViewBindingActivity activity;
    public final AlertDialog.Builder dialogBuilder;
    public final Handler handler;

    @Nullable
    public SearchPageTask currentTask;

    public final PdfDocumentHandle documentHandle;

    public SearchController(final BaseViewBindingActivity activity, final PdfDocumentHandle documentHandle) {
        this.activity = activity;
        this.documentHandle = documentHandle;
        this.handler = new Handler();
        this.dialogBuilder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle(android.R.string.dialog_alert_title);
    }

    @SuppressLint("StaticFieldLeak")
    public final void startSearch(String text, int direction, int displayedPage, int lastHitPage) {
        // With no document handle nothing is searched and any running search is left as it is.
        if (documentHandle == null)
            return;
        // Stop any running search first so only one task ever reports back through currentTask.
        cancelSearch();
        // With no earlier hit (-1) the search starts at the displayed page; otherwise one step past
        // the last hit, e.g. a hit on page 3 with direction 1 starts at 4.
        int startPage = lastHitPage != -1 ? direction + lastHitPage : displayedPage;

        SearchProgressDialog progressDialog = new SearchProgressDialog(activity);
        // ProgressDelayRunnable only shows the dialog while this flag is false.
        progressDialog.dismissed = false;
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(activity.getString(R.string.string_pdf_searching));
        // Cancelling the dialog also cancels the search task.
        progressDialog.setOnCancelListener(dialog -> cancelSearch());
        progressDialog.setMax(documentHandle.pageCount);

        // The direction is the step between pages.
        final SearchPageTask task = new SearchPageTask(text, progressDialog, startPage, direction) {
            @Override
            protected void onPostExecute(@Nullable SearchResult result) {
                super.onPostExecute(result);
                // Cleared before showResults so a later cancelSearch call does not touch the
                // finished task.
                currentTask = null;
                showResults(result);
            }
        };
        currentTask = task;
        // The progress dialog only appears if the search is still running after a short delay
        handler.postDelayed(new ProgressDelayRunnable(task), 200L);
        task.execute();
    }

    public abstract void showResults(SearchResult result);

    /**
     * One search run: from startPage it visits every step-th page (step is 1 or -1) on the
     * background executor until a page holds the query.
     */
    public class SearchPageTask extends BackgroundSearchTask<Void, Integer, SearchResult> {
        public final SearchController controller = SearchController.this;
        public final String query;
        public final SearchProgressDialog progressDialog;
        public final int startPage;
        public final int step;

        public SearchPageTask(String query, SearchProgressDialog progressDialog, int startPage, int step) {
            this.query = query;
            this.progressDialog = progressDialog;
            this.startPage = startPage;
            this.step = step;
        }

        public final void execute() {
            status = SearchTaskStatus.RUNNING;
            sDefaultExecutor.execute(future);
        }

        protected void onPostExecute(SearchResult result) {
        }
    }

    public final void cancelSearch() {
        // Sets the task's cancel flag and cancels its future with interruption; nulling
        // currentTask makes repeat calls do nothing.
        if (currentTask != null) {
            currentTask.cancelled.set(true);
            currentTask.future.cancel(true);
            currentTask = null;
        }
    }
}
