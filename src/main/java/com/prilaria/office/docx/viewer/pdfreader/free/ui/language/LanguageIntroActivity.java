/*
 * Shows the language list screen used with the Intro listeners. The binding's views are picked up,
 * and the toolbar is titled with its up/home control turned off. loadData starts a TaskQueueRunner
 * on its own thread, builds a LanguageAdapter over the languages list, shows the progress bar and
 * queues a LanguageIntroLoadTask on that runner. A row tap goes to LanguageIntroSelectListener and
 * the apply button to LanguageIntroContinueListener. onDestroy clears the runner's running flag.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.language;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.dialog.BaseViewBindingActivity;
import app.ui.binding.ActivityLanguageBinding;
import com.prilaria.office.docx.viewer.pdfreader.free.R;
import app.language.LanguageAdapter;
import app.language.LanguageIntroContinueListener;
import app.language.LanguageIntroLoadTask;
import app.language.LanguageIntroSelectListener;
import app.task2.TaskQueueRunner;
import app.util3.PremiumReporter;
import app.util3.ToolbarHelper;
import app.document.LanguageItem;

import java.util.ArrayList;

public class LanguageIntroActivity extends BaseViewBindingActivity<ActivityLanguageBinding> {

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    /**
     * Final, so the adapter created in loadData keeps referring to this same list instance.
     */
    public final ArrayList<LanguageItem> languages = new ArrayList<>();
    public LanguageAdapter adapter;

    public TaskQueueRunner languageLoader;

    @Override
    public final void setupViews() {
        // toolbar is assigned only in setupListeners, so that method must have run first or these
        // calls meet a null toolbar.
        ToolbarHelper.setupToolbar(toolbar, this);
        toolbar.setTitle(getString(R.string.dialog_language));
        if (getSupportActionBar() != null) {
            // Both the up arrow and the home button are switched off, so the toolbar offers no
            // android.R.id.home item on this screen.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }
    }

    @Override
    public final void setupListeners() {
        toolbar = binding.toolbarBinding.toolbar;
        recyclerView = binding.recyclerView;
    }

    @Override
    public final void loadData() {
        // Start the worker thread that runs queued load tasks
        languageLoader = new TaskQueueRunner(this);
        // The flag is set before the thread is started, so it is already true when the runner
        // begins running.
        languageLoader.running = true;
        new Thread(languageLoader).start();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new LanguageAdapter(this, languages, new LanguageIntroSelectListener(this));
        recyclerView.setAdapter(adapter);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
                recyclerView.getContext(),
                R.anim.recyclerview_show_layout
        );
        recyclerView.setLayoutAnimation(controller);
        // The progress bar is made visible before the load task is queued; nothing in this class
        // hides it again.
        binding.progressBar.setVisibility(View.VISIBLE);
        try {
            // put waits while the queue has no room; an interrupt during that wait is caught and
            // ignored, leaving the task unqueued.
            languageLoader.queue.put(new LanguageIntroLoadTask(this));
        } catch (InterruptedException e) {
            e.getMessage();
        }
        binding.btnApply.setOnClickListener(new LanguageIntroContinueListener(this));
    }

    @Override
    public final void handleBack() {
        // The interstitial request is made before the base back handling runs.
        PremiumReporter.showInterstitialOnNextActivity(this);
        super.handleBack();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        }
        // Returns true for every item, so no item reaches the superclass handler.
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Only delegates to the superclass; no extra setup happens here.
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        // languageLoader is null if loadData never ran, so the flag is only cleared when a runner
        // exists.
        if (languageLoader != null) {
            languageLoader.running = false;
        }
        super.onDestroy();
    }

    @Override
    public final ActivityLanguageBinding createBinding() {
        return ActivityLanguageBinding.inflate(getLayoutInflater());
    }
}
