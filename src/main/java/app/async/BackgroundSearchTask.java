/*
 * Runs a PDF text search off the main thread and reports to the UI through a Handler, much like
 * AsyncTask. worker walks the pages and extracts their text. It posts a progress message (what 2)
 * for each page and a final result message (what 1) to HANDLER. future wraps worker, and its
 * done() posts a null result only when worker never ran, because otherwise worker has already
 * posted its own. SearchResultHandler closes the progress dialog, shows the matches or a not-found
 * alert, and marks the task FINISHED. SerialExecutor passes tasks one at a time to
 * THREAD_POOL_EXECUTOR.
 */
package app.async;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import androidx.annotation.MainThread;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import java.io.StringWriter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

public abstract class BackgroundSearchTask<Params, Progress, Result> {

    /**
     * Lifecycle state; the handler sets FINISHED once it has handled the result message.
     */
    public volatile SearchTaskStatus status = SearchTaskStatus.PENDING;
    /**
     * Read by worker before each page and by the handler; once set, the page walk stops at its
     * next iteration and the handler only closes the dialog.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean();
    /**
     * Set as soon as worker starts; done() reads it so that no second result is posted after
     * worker has posted its own.
     */
    public final AtomicBoolean taskInvoked = new AtomicBoolean();
    /**
     * Casts this task to SearchController.SearchPageTask, so only that subclass can run it.
     */
    public final SearchWorkerCallable<Params, Result> worker = new SearchWorkerCallable<Params, Result>() {
        @Override
        public Result call() throws Exception {
            taskInvoked.set(true);

            // Background priority keeps text extraction from competing with the UI thread.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            BackgroundSearchTask task = BackgroundSearchTask.this;
            SearchController.SearchPageTask searchTask = (SearchController.SearchPageTask) task;
            // Walk the pages from the start page by the step until one contains the query
            int page = searchTask.startPage;
            SearchResult searchResult;
            while (true) {
                // The walk ends with a null result when the page leaves [0, pageCount) or the task
                // is cancelled.
                if (page < 0 || page >= searchTask.controller.documentHandle.pageCount
                        || searchTask.cancelled.get()) {
                    searchResult = null;
                    break;
                }
                // Progress carries the zero-based page index, which the handler passes to
                // progressDialog.setProgress.
                Integer[] progress = {page};
                if (!searchTask.cancelled.get()) {
                    HANDLER.obtainMessage(2, new SearchTaskMessage<>(searchTask, progress)).sendToTarget();
                }
                PdfDocumentHandle holder = searchTask.controller.documentHandle;
                String query = searchTask.query;
                RectF[] rects;
                search: {
                    // Extraction holds the handle's monitor, so it never overlaps other code that
                    // synchronizes on the same handle; a null document means this page has no
                    // match.
                    synchronized (holder) {
                        if (holder.document != null) {
                            try {
                                ArrayList chunks = new ArrayList<>();
                                StringBuilder builder = new StringBuilder();
                                // TextCollector fills builder with the page text and chunks with
                                // character boxes whose startIndex values point into that text;
                                // the StringWriter output is never read.
                                PDFTextStripper stripper = new TextCollector(chunks, builder);
                                // PDFTextStripper numbers pages from one, so zero-based page 3 is
                                // stripped as page 4, used as both the start and the end page.
                                int pageNumber = page + 1;
                                stripper.setStartPage(pageNumber);
                                stripper.setEndPage(pageNumber);
                                stripper.setSortByPosition(true);
                                StringWriter writer = new StringWriter();
                                stripper.writeText(holder.document, writer);
                                // Both the text and the query are lowercased, so matching ignores
                                // case.
                                String text = builder.toString().toLowerCase();
                                String needle = query.toLowerCase();
                                if (text.contains(needle)) {
                                    ArrayList matches = new ArrayList<>();
                                    // Matches do not overlap: each search resumes at the end of
                                    // the last match, so "aa" in "aaaa" is found at 0 and 2.
                                    int from = 0;
                                    while (true) {
                                        int indexOf = text.indexOf(needle, from);
                                        if (indexOf == -1) {
                                            break;
                                        }
                                        int end = needle.length() + indexOf;
                                        Iterator iterator = chunks.iterator();
                                        RectF bounds = null;
                                        // Union the boxes of all chunks overlapping the match
                                        while (iterator.hasNext()) {
                                            PdfDocumentHandle.CharBounds chunk =
                                                    (PdfDocumentHandle.CharBounds) iterator.next();
                                            int start = chunk.startIndex;
                                            // Chunks that end at or before the match start are
                                            // skipped, and the scan stops at the first chunk that
                                            // starts at or past the match end, which relies on
                                            // chunks being ordered by startIndex. For a match
                                            // covering 5 to 9, a chunk at 3 of length 2 is skipped
                                            // and one starting at 9 ends the scan.
                                            if (chunk.length + start <= indexOf) {
                                                continue;
                                            }
                                            if (start >= end) {
                                                break;
                                            }
                                            float left = chunk.x;
                                            float top = chunk.y;
                                            float right = chunk.width + left;
                                            float bottom = chunk.height + top;
                                            RectF rect = new RectF(left, top, right, bottom);
                                            if (bounds == null) {
                                                bounds = new RectF(rect);
                                            } else {
                                                bounds.union(rect);
                                            }
                                        }
                                        // A match that overlaps no chunk gets no rectangle and is
                                        // dropped.
                                        if (bounds != null) {
                                            matches.add(bounds);
                                        }
                                        from = indexOf + needle.length();
                                    }
                                    if (matches.isEmpty()) {
                                        rects = null;
                                    } else {
                                        rects = (RectF[]) matches.toArray(new RectF[0]);
                                    }
                                    // Leaves the labeled block with rects set, which skips the
                                    // rects = null below.
                                    break search;
                                }
                            } catch (Exception e) {
                                // A failure on one page is logged, and the walk goes on to the
                                // next page.
                                Object[] args = {e.getMessage()};
                                Timber.e("searchPage error: %s", args);
                            }
                        }
                    }
                    // Reached when the document is null, the text lacks the query, or extraction
                    // threw.
                    rects = null;
                }
                // The first page with at least one rectangle ends the walk; otherwise the page
                // index moves by step.
                if (rects != null && rects.length > 0) {
                    String foundQuery = searchTask.query;
                    searchResult = new SearchResult(foundQuery, page, rects);
                    break;
                }
                page += searchTask.step;
            }
            // A null result is also posted, so the handler can close the dialog and report that
            // nothing was found.
            HANDLER.obtainMessage(1, new SearchTaskMessage<>(task, new Object[]{searchResult})).sendToTarget();
            return (Result) searchResult;
        }
    };
    public final FutureTask<Result> future = new FutureTask<Result>(worker) {
        @Override
        protected void done() {
            AtomicBoolean isInvoked = taskInvoked;
            try {
                Result result = get();
                // After a normal finish worker has already posted its result, so nothing more is
                // sent while taskInvoked is set.
                if (isInvoked.get())
                    return;
                SearchResultHandler resultHandler = HANDLER;
                SearchTaskMessage resultMessage = new SearchTaskMessage(BackgroundSearchTask.this, result);
                Message message = resultHandler.obtainMessage(1, resultMessage);
                message.sendToTarget();
            } catch (InterruptedException ignored) {
            } catch (ExecutionException e) {
                // An exception thrown out of worker is rethrown here, on the thread that ran the
                // future.
                throw new RuntimeException("An error occured while executing doInBackground()",
                        e.getCause());
            } catch (CancellationException e) {
                // When the task was cancelled before worker started, a null result is posted so
                // the handler still closes the dialog and sets FINISHED.
                if (isInvoked.get())
                    return;
                SearchResultHandler resultHandler = HANDLER;
                SearchTaskMessage<Object> resultMessage = new SearchTaskMessage<Object>(BackgroundSearchTask.this, (Object) null);
                Message message = resultHandler.obtainMessage(1, resultMessage);
                message.sendToTarget();
            }

        }
    };

    /**
     * Pairs a task with its payload for Message.obj; data is the varargs array, so a single result
     * arrives as data[0].
     */
    public static final class SearchTaskMessage<Data> {
        public final BackgroundSearchTask task;
        public final Data[] data;

        public SearchTaskMessage(BackgroundSearchTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    public enum SearchTaskStatus {
        PENDING,
        RUNNING,
        FINISHED
    }

    /**
     * what 1 carries a final result and what 2 a page-progress update.
     */
    public static final class SearchResultHandler extends Handler {
        public SearchResultHandler() {
        }

        @MainThread
        @Override
        public void handleMessage(Message msg) {
            BackgroundSearchTask.SearchTaskMessage result = (BackgroundSearchTask.SearchTaskMessage) msg.obj;
            switch (msg.what) {
                case 1:
                    BackgroundSearchTask task = result.task;
                    Object searchResult = result.data[0];
                    // For a cancelled task the dialog is only closed; no result or alert is shown.
                    if (task.cancelled.get()) {
                        SearchController.SearchPageTask searchPageTask =
                                (SearchController.SearchPageTask) task;
                        searchPageTask.progressDialog.cancel();
                    } else {
                        SearchController.SearchPageTask searchPageTask =
                                (SearchController.SearchPageTask) task;
                        SearchController searchController = searchPageTask.controller;
                        searchPageTask.progressDialog.cancel();
                        SearchResult results = (SearchResult) searchResult;
                        if (results != null) {
                            searchController.showResults(results);
                        } else {
                            // With no current result the query was never found; with one, the
                            // search went past the last occurrence.
                            int message = SearchResult.current == null ?
                                    R.string.string_pdf_text_not_found :
                                    R.string.string_pdf_no_further_occurrences_found;

                            searchController.dialogBuilder.setMessage(message);

                            AlertDialog dialog = searchController.dialogBuilder.create();
                            Window window = dialog.getWindow();
                            if (window != null)
                                window.getAttributes().windowAnimations = R.style.AlertDialogAnimation;
                            CharSequence string = searchController.activity.getString(android.R.string.ok);
                            DialogInterface.OnClickListener listener = null;
                            // With a null listener, pressing OK just closes the dialog.
                            dialog.setButton(DialogInterface.BUTTON_POSITIVE, string, listener);
                            dialog.show();
                        }
                    }
                    // Set for both cancelled and normal results.
                    task.status = SearchTaskStatus.FINISHED;
                    break;
                case 2:
                    SearchController.SearchPageTask task2 = (SearchController.SearchPageTask) result.task;
                    // data is the Integer[] that worker posted, so progress[0] is the page index.
                    Integer[] progress = (Integer[]) result.data;
                    task2.progressDialog.setProgress(progress[0]);
                    break;
            }

        }
    }

    public static final BackgroundSearchTask.SearchResultHandler HANDLER =
            new BackgroundSearchTask.SearchResultHandler();
    public static final ThreadPoolExecutor THREAD_POOL_EXECUTOR;
    public static volatile SerialExecutor sDefaultExecutor;

    static  {
        ThreadFactory threadFactory = new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable runnable) {
                // Threads are numbered from 1 in the order they are created.
                return new Thread(runnable, "AsyncTask #" + count.getAndIncrement());
            }
        };
        LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>(10);
        // With a core of 5, a maximum of 128 and a queue of 10, a sixth thread is created only
        // once 10 tasks are waiting. Extra idle threads exit after 1 second, and a task submitted
        // while 128 threads are busy and the queue is full is rejected.
        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS, linkedBlockingQueue, threadFactory);

        sDefaultExecutor = new SerialExecutor();
    }

    /**
     * Runs submitted tasks one at a time, in the order they arrive, on THREAD_POOL_EXECUTOR.
     */
    public static final class SerialExecutor implements Executor {
        public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        public Runnable active;

        @Override
        public synchronized void execute(Runnable r) {
            // Each task is wrapped so that its end, even by an exception, starts the next queued
            // task.
            tasks.addLast(new Runnable() {
                public void run() {
                    try {
                        r.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            // Only an idle executor starts the chain; otherwise the running task's finally block
            // will reach this one.
            if (active == null) {
                scheduleNext();
            }
        }

        public final synchronized void scheduleNext() {
            // active becomes null when the queue is empty, so the next execute starts its task at
            // once.
            if ((active = tasks.pollFirst()) != null) {
                THREAD_POOL_EXECUTOR.execute(active);
            }

        }
    }

    public abstract static class SearchWorkerCallable<Params, Result> implements Callable<Result> {
        public Params[] params;
    }
}
