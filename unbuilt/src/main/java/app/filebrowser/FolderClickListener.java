package app.filebrowser;

import android.content.Context;
import android.view.View;

import app.binding.FilesLoadCallback;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.activity.FilesViewActivityView;

import internal.Preconditions;

import fileitems.FolderItem;

import presenters.FileListSupplier;
import presenters.FilesPresenter;

import reactive.TaskScheduler;

import mainthread.MainThreadScheduler;
import mainthread.MainThreadSchedulers;

import operators.ObserveOnObservable;
import operators.SubscribeOnObservable;

import schedulers.IoSchedulers;

/**
 * Opens a folder row; the context must be a FilesViewActivityView, or the cast throws.
 */
public final class FolderClickListener implements View.OnClickListener {
    public final Context context;
    public final FolderItem item;
    public FolderClickListener(Context context, FolderItem item) {
        this.context = context;
        this.item = item;
    }

    // Loads the folder's contents off the main thread unless it is already shown.
    @Override
    public void onClick(View v) {
        final FilesPresenter presenter = ((FilesViewActivityView) context).presenter;
        final String path = item.path;
        // The folder's display name becomes the title passed to the callback.
        final String title = item.name;
        if (!path.equals(presenter.view.currentPath)) {
            FileListSupplier supplier = new FileListSupplier(presenter, path);
            TaskScheduler ioScheduler = IoSchedulers.IO;
            Preconditions.checkNotNull(ioScheduler, "scheduler is null");
            // The file list is read on the IO scheduler and handed to FilesLoadCallback on the
            // main thread.
            SubscribeOnObservable subscribeOn = new SubscribeOnObservable<>(supplier, ioScheduler);
            MainThreadScheduler mainScheduler = MainThreadSchedulers.MAIN_THREAD;
            if (mainScheduler == null) {
                // Nothing is subscribed if the main-thread scheduler is missing.
                throw new NullPointerException("scheduler == null");
            }
            new ObserveOnObservable<>(subscribeOn, mainScheduler).subscribe(new FilesLoadCallback(presenter, title, path));
        }
    }
}
