package app.filebrowser;

import android.content.Context;
import android.view.View;

import app.binding.FilesLoadCallback;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.activity.FilesViewActivityView;

import internal.Preconditions;

import presenters.FileListSupplier;
import presenters.FilesPresenter;

import pathitems.IconItem;

import reactive.TaskScheduler;

import mainthread.MainThreadScheduler;
import mainthread.MainThreadSchedulers;

import operators.ObserveOnObservable;
import operators.SubscribeOnObservable;

import schedulers.IoSchedulers;

import java.io.File;

/**
 * Navigates to an icon item's path; the context must be a FilesViewActivityView, or the cast
 * throws.
 */
public final class PathClickListener implements View.OnClickListener {
    public final Context context;
    public final IconItem item;
    public PathClickListener(Context context, IconItem item) {
        this.context = context;
        this.item = item;
    }

    // Loads the folder's contents off the main thread unless it is already shown.
    @Override
    public void onClick(View view) {
        final FilesPresenter presenter = ((FilesViewActivityView) context).presenter;
        final String path = item.path;
        // The title is the last path segment of the target folder.
        final String title = new File(path).getName();
        // Skips reloading when the target is already the current folder.
        if (!path.equals(presenter.view.currentPath)) {
            FileListSupplier supplier = new FileListSupplier(presenter, path);
            TaskScheduler ioScheduler = IoSchedulers.IO;
            Preconditions.checkNotNull(ioScheduler, "scheduler is null");
            // The list is built on the IO scheduler and delivered to FilesLoadCallback on the main
            // thread.
            SubscribeOnObservable subscribeOn = new SubscribeOnObservable<>(supplier, ioScheduler);
            MainThreadScheduler mainScheduler = MainThreadSchedulers.MAIN_THREAD;
            if (mainScheduler == null) {
                // A missing main-thread scheduler fails here, before any work is subscribed.
                throw new NullPointerException("scheduler == null");
            }
            new ObserveOnObservable<>(subscribeOn, mainScheduler).subscribe(new FilesLoadCallback(presenter, title, path));
        }
    }
}
