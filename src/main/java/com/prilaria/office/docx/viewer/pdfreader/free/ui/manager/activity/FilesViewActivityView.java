/*
 * An activity that browses the folders for one file type, starting at a root path resolved from
 * the TYPE intent extra. onCreate styles the status and navigation bars and creates a
 * FilesPresenter whose view points back at this activity. It finds the widgets through that
 * reference. It then runs FilesListSource on the io scheduler and delivers the result to
 * FilesViewCallback on the main thread. A horizontal path bar is backed by an adapter that shares
 * its list with pathItems. While currentPath differs from rootPath, back loads the parent folder
 * through the same background-then-main-thread chain. At the root, back disables its callback and
 * lets the default back handling run.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FilesLoadCallback;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn;
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import app.util3.PremiumReporter;
import app.util3.StatusBarUtils;

import app.files.FilesListSource;
import app.files.FilesViewCallback;
import app.files.FilesViewClickListener;

import app.filebrowser.FileListAdapter;
import app.filebrowser.PathNavigationAdapter;

import fileutil.PathUtils;

import presenters.FileListSupplier;
import presenters.FilesPresenter;

public class FilesViewActivityView extends AppCompatActivity {
   public ConstraintLayout noDataView;
   public RecyclerView recyclerView;
   public RecyclerView pathRecyclerView;
   public PathNavigationAdapter pathAdapter;
   public AppCompatTextView titleView;
   public ProgressBar progressBar;
   public CollapsingToolbarLayout collapsingToolbar;
   public AppBarLayout appBar;
   public ArrayList pathItems;
   /**
    * Its view field refers back to this activity and is cleared in onDestroy when finishing.
    */
   public FilesPresenter presenter;
   public FileListAdapter fileAdapter;
   /**
    * Starts at -1 and is replaced only when intent extras exist. It is passed to
    * PathUtils.getRootPath.
    */
   public int fileType;
   public String rootPath;
   public static final int DEFAULT_TYPE = 0;
   public String currentPath;
   /**
    * Enabled from construction, so it takes every back press until it disables itself at the root.
    */
   public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
      @Override
      public final void handleOnBackPressed() {
         // Example: if currentPath is root/A/B, the parent root/A is listed and "A" becomes the
         // folder name passed to the callback.
         if (FilesViewActivityView.this.currentPath != null && !FilesViewActivityView.this.currentPath.equals(FilesViewActivityView.this.rootPath)) {
            File file = new File(FilesViewActivityView.this.currentPath);
            FilesPresenter filesPresenter = FilesViewActivityView.this.presenter;
            String filePath = file.getParentFile().getPath();
            String folderName = file.getParentFile().getName();
            // FileListSupplier produces the listing for filePath. It is subscribed on the io
            // scheduler, and FilesLoadCallback receives the result on the main thread.
            FileListSupplier supplier = new FileListSupplier(filesPresenter, filePath);
            Scheduler subscribeScheduler = Schedulers.io();
            Objects.requireNonNull(subscribeScheduler, "scheduler is null");
            // Building SingleSubscribeOn directly does the same as calling subscribeOn on the
            // source.
            SingleSubscribeOn subscribed = new SingleSubscribeOn<>(supplier, subscribeScheduler);
            Scheduler observeScheduler = AndroidSchedulers.mainThread();
            if (observeScheduler == null) {
               throw new NullPointerException("scheduler == null");
            }
            // Subscribing starts the load. The callback gets the folder name and path for the
            // newly listed directory.
            new SingleObserveOn<>(subscribed, observeScheduler).subscribe(new FilesLoadCallback(filesPresenter, folderName, filePath));
         } else {
            PremiumReporter.showInterstitialOnNextActivity(FilesViewActivityView.this);
            // Must be disabled before dispatching again. Otherwise onBackPressed would reach this
            // same enabled callback and return here instead of running the default back handling.
            FilesViewActivityView.this.backCallback.setEnabled(false);
            FilesViewActivityView.this.getOnBackPressedDispatcher().onBackPressed();
         }

      }
   };

   public FilesViewActivityView() {
      // -1 marks that no TYPE extra has been read yet.
      this.fileType = -1;
      this.currentPath = null;
   }

   public final void showProgressBar() {
      this.progressBar.setVisibility(View.VISIBLE);
   }

   public final void showRecyclerView() {
      this.recyclerView.setVisibility(View.VISIBLE);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      StatusBarUtils.applyTo(this);
      super.onCreate(savedInstanceState);
      if (this.getIntent() != null && this.getIntent().getExtras() != null) {
         // When an extras bundle exists without a TYPE key, getInt returns 0.
         this.fileType = this.getIntent().getExtras().getInt("TYPE");
         String path = PathUtils.getRootPath(this, this.fileType);
         this.rootPath = path;
         this.currentPath = path;
      }

      this.setContentView(R.layout.activity_files_view);
      // This runs whether or not extras were present. Without extras, fileType is still -1 here.
      String path = PathUtils.getRootPath(this, this.fileType);
      this.rootPath = path;
      this.currentPath = path;
      View decorView = this.getWindow().getDecorView();
      Window window = this.getWindow();
      WindowManager.LayoutParams attributes = window.getAttributes();
      // Adds the light status bar flag to the existing system UI flags rather than replacing them.
      int flags = decorView.getSystemUiVisibility();
      // Dark status bar icons.
      flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
      decorView.setSystemUiVisibility(flags);
      flags = attributes.flags;
      // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set.
      flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
      attributes.flags = flags;

      window.setAttributes(attributes);
      this.getWindow().setStatusBarColor(this.getColor(R.color.color_manager_status_bar));
      // Dark navigation bar icons over the light background.
      decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | decorView.getSystemUiVisibility());
      window.setNavigationBarColor(ContextCompat.getColor(this, R.color.backgroundColor));

      // The following widget lookups are stored through presenter.view, which is this activity, so
      // the presenter and the activity see the same fields.
      FilesPresenter presenter = new FilesPresenter();
      this.presenter = presenter;
      presenter.view = this;
      presenter.view.progressBar = this.findViewById(R.id.files_view_progressbar);
      presenter.view.noDataView = presenter.view.findViewById(R.id.mViewNoData);
      presenter.view.appBar = presenter.view.findViewById(R.id.files_view_appbar);
      presenter.view.titleView = presenter.view.findViewById(R.id.files_view_appbar_title);
      (presenter.view.findViewById(R.id.files_view_btn_selectAll)).setOnClickListener(new FilesViewClickListener());
      (presenter.view.findViewById(R.id.files_view_btn_sort)).setOnClickListener(new FilesViewClickListener());
      (presenter.view.findViewById(R.id.files_view_btn_menu)).setOnClickListener(new FilesViewClickListener());
      presenter.view.recyclerView = presenter.view.findViewById(R.id.files_view_recyclerview);
      // The file list uses a vertical linear layout. The path bar below uses a horizontal one
      // whose size may change as entries are added.
      presenter.view.recyclerView.setHasFixedSize(true);
      presenter.view.recyclerView.setLayoutManager(new LinearLayoutManager(presenter.view, RecyclerView.VERTICAL, false));
      presenter.view.pathRecyclerView = presenter.view.findViewById(R.id.files_view_file_path);
      presenter.view.pathRecyclerView.setHasFixedSize(false);
      presenter.view.pathRecyclerView.setLayoutManager(new LinearLayoutManager(presenter.view, RecyclerView.HORIZONTAL, false));
      presenter.view.collapsingToolbar = presenter.view.findViewById(R.id.files_view_collapsingToolBar);
      FilesViewActivityView activity = presenter.view;
      // Loads the initial listing for this activity off the main thread. FilesViewCallback
      // receives the result on the main thread.
      FilesListSource source = new FilesListSource(activity);
      Scheduler subscribeScheduler = Schedulers.io();
      Objects.requireNonNull(subscribeScheduler, "scheduler is null");
      SingleSubscribeOn subscribed = new SingleSubscribeOn<>(source, subscribeScheduler);
      Scheduler observeScheduler = AndroidSchedulers.mainThread();
      if (observeScheduler == null) {
         throw new NullPointerException("scheduler == null");
      }
      new SingleObserveOn<>(subscribed, observeScheduler).subscribe(new FilesViewCallback(activity));
      FilesViewActivityView pathView = presenter.view;
      // pathItems and the path adapter share this one list, so entries added through pathItems are what
      // the adapter shows.
      ArrayList pathItems = new ArrayList();
      pathView.pathItems = pathItems;
      PathNavigationAdapter pathAdapter = new PathNavigationAdapter();
      pathAdapter.items = pathItems;
      pathView.pathAdapter = pathAdapter;
      pathView.pathRecyclerView.setAdapter(pathView.pathAdapter);
      // Registering with this activity as the lifecycle owner removes the callback automatically
      // when the activity is destroyed.
      this.getOnBackPressedDispatcher().addCallback(this, this.backCallback);
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // The reference is cleared only when finishing, which drops the presenter's hold on this
      // activity. Results delivered afterwards find view null.
      if (this.presenter.view != null && this.isFinishing()) {
         this.presenter.view = null;
      }

   }

   public final void hideProgressBar() {
      this.progressBar.setVisibility(View.GONE);
   }

   public final void hideRecyclerView() {
      this.recyclerView.setVisibility(View.GONE);
   }

   public final void hideNoData() {
      this.noDataView.setVisibility(View.GONE);
   }

   public final void setPathTitle(String title) {
      // A null or empty title is ignored, so the previous text stays.
      if (!TextUtils.isEmpty(title)) {
         // The values "0" and "1" are replaced by fixed labels. Any other title is shown as given.
         if (title.equals("0")) {
            this.titleView.setText("Inner memory");
         } else if (title.equals("1")) {
            this.titleView.setText("Memory card");
         } else {
            this.titleView.setText(title);
         }
      }
   }
}
