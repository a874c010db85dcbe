/*
 * Handles a tap on a folder row by loading that folder's listing with RxJava: FileListSupplier is
 * subscribed on the io scheduler and its result is observed on the Android main thread by
 * FilesLoadCallback, which receives the folder's name and path.
 */
package app.filebrowser;

import android.content.Context;
import android.view.View;

import app.binding.FilesLoadCallback;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.activity.FilesViewActivityView;

import fileitems.FolderItem;

import presenters.FileListSupplier;
import presenters.FilesPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn;
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

public final class FolderClickListener implements View.OnClickListener {
    /**
     * Must be a FilesViewActivityView, since onClick casts it to reach the presenter.
     */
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
        final String title = item.name;
        // Tapping the folder already shown starts no load.
        if (!path.equals(presenter.view.currentPath)) {
            FileListSupplier supplier = new FileListSupplier(presenter, path);
            Scheduler ioScheduler = Schedulers.io();
            Objects.requireNonNull(ioScheduler, "scheduler is null");
            // Subscribing on io moves the file listing off the main thread; observing on the main
            // thread lets the callback touch views.
            SingleSubscribeOn subscribeOn = new SingleSubscribeOn<>(supplier, ioScheduler);
            Scheduler mainScheduler = AndroidSchedulers.mainThread();
            if (mainScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            new SingleObserveOn<>(subscribeOn, mainScheduler).subscribe(new FilesLoadCallback(presenter, title, path));
        }
    }
}
