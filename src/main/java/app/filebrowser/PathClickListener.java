/*
 * Handles a tap on an icon entry in the path bar by loading the folder at its path:
 * FileListSupplier runs on RxJava's io scheduler and FilesLoadCallback gets the result on the
 * Android main thread together with the title and path.
 */
package app.filebrowser;

import android.content.Context;
import android.view.View;

import app.binding.FilesLoadCallback;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.activity.FilesViewActivityView;

import presenters.FileListSupplier;
import presenters.FilesPresenter;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.pathNavigation.RecyclerViewPathNavigationIconData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn;
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.Objects;

public final class PathClickListener implements View.OnClickListener {
    public final Context context;
    /**
     * Only its path is read here; the icon itself is drawn by PathNavigationAdapter.
     */
    public final RecyclerViewPathNavigationIconData item;
    public PathClickListener(Context context, RecyclerViewPathNavigationIconData item) {
        this.context = context;
        this.item = item;
    }

    // Loads the folder's contents off the main thread unless it is already shown.
    @Override
    public void onClick(View view) {
        final FilesPresenter presenter = ((FilesViewActivityView) context).presenter;
        final String path = item.path;
        // The title is the last path segment, e.g. /sdcard/Music gives Music.
        final String title = new File(path).getName();
        // No load starts when the path is already the presenter's current path.
        if (!path.equals(presenter.view.currentPath)) {
            FileListSupplier supplier = new FileListSupplier(presenter, path);
            Scheduler ioScheduler = Schedulers.io();
            Objects.requireNonNull(ioScheduler, "scheduler is null");
            // Subscribing on io keeps the listing off the main thread, and observing on the main
            // thread lets the callback update views.
            SingleSubscribeOn subscribeOn = new SingleSubscribeOn<>(supplier, ioScheduler);
            Scheduler mainScheduler = AndroidSchedulers.mainThread();
            if (mainScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            new SingleObserveOn<>(subscribeOn, mainScheduler).subscribe(new FilesLoadCallback(presenter, title, path));
        }
    }
}
