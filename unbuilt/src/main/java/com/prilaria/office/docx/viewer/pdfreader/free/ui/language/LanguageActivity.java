/*
 * Shows a language list and loads it off the main thread: setupRecyclerView starts a TaskWorker
 * thread, shows a progress view and queues an ActivityTask onto the worker. The BaseActivity hooks
 * overridden here fill shared fields: bindViews sets toolbar and recyclerView, which setupToolbar
 * and setupRecyclerView then read, so bindViews has to run first. onDestroy clears the worker's
 * running flag, which setupRecyclerView set.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.language;

import F0.a_2;

import adapter.LanguageAdapter;

import base.BaseActivity;

import databinding.ActivityLanguageBinding;

import display.EdgeToEdgeHelper;

import handlers.ItemHandler;

import listener.ActivityClickListener;

import tasks.ActivityTask;

import ui.ToolbarHelper;

import worker.TaskWorker;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class LanguageActivity extends BaseActivity {

    /**
     * Backing list passed to LanguageAdapter; it starts empty.
     */
    public final ArrayList languages = new ArrayList<>();
    public LanguageAdapter adapter;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public TaskWorker worker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        // worker stays null until setupRecyclerView runs, hence the check.
        TaskWorker worker = this.worker;
        if (worker != null) {
            worker.running = false;
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow is handed to the back-pressed dispatcher; every item, home or not, is
            // reported as handled by returning true.
            getOnBackPressedDispatcher().d();
        }
        return true;
    }

    @Override
    public final a_2 inflateBinding() {
        return ActivityLanguageBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupEdgeToEdge() {
        EdgeToEdgeHelper.apply(this);
        super.setupEdgeToEdge();
    }

    @Override
    public final void setupToolbar() {
        ToolbarHelper.setup(toolbar, this);
        toolbar.setTitle(getString(2131886289));
        if (getSupportActionBar() != null) {
            getSupportActionBar().o(false);
            getSupportActionBar().s(false);
        }
    }

    @Override
    public final void bindViews() {
        // The casts assume inflateBinding produced an ActivityLanguageBinding.
        toolbar = (Toolbar) ((ActivityLanguageBinding) binding).toolbarLayout.toolbar;
        recyclerView = ((ActivityLanguageBinding) binding).recyclerView;
    }

    @Override
    public final void setupRecyclerView() {
        TaskWorker workerTask = new TaskWorker(this);
        worker = workerTask;
        // running is set before start, and Thread.start guarantees the new thread sees that write.
        workerTask.running = true;
        new Thread(workerTask).start();
        LinearLayoutManager lm = new LinearLayoutManager(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(lm);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter reads the shared languages list.
        adapter = new LanguageAdapter(this, languages, new ItemHandler(this, 26));
        recyclerView.setAdapter(adapter);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), 2130772009);
        recyclerView.setLayoutAnimation(controller);
        ((ActivityLanguageBinding) binding).progressView.setVisibility(View.VISIBLE);
        // The load work runs as an ActivityTask on the worker thread, queued after the progress
        // view is shown; nothing in this method hides that view again.
        ActivityTask task = new ActivityTask(this, 0);
        try {
            ((LinkedBlockingQueue) worker.queue).put(task);
        } catch (InterruptedException e) {
            // If put is interrupted, the task is not queued.
            e.getMessage();
        }
        ((ActivityLanguageBinding) binding).applyButton.setOnClickListener(new ActivityClickListener(this, 5));
    }
}
