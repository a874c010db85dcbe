/*
 * Handles a tap on a path-navigation title: it reads the folder path from the item and, unless the
 * presenter already shows it, loads the folder on the io scheduler. FileListSupplier produces the
 * list off the main thread, and FilesLoadCallback receives it on the main thread together with the
 * title and path. The presenter comes from the activity that the context must be.
 */
package app.filebrowser;

import android.content.Context;
import android.view.View;

import app.binding.FilesLoadCallback;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.activity.FilesViewActivityView;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.pathNavigation.RecyclerViewPathNavigationTitleData;

import presenters.FileListSupplier;
import presenters.FilesPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn;
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

/**
 * Navigates to a title item's folder, shown under title; the context must be a
 * FilesViewActivityView, or the cast throws.
 */
public final class PathTitleClickListener implements View.OnClickListener {
    public final Context context;
    public final RecyclerViewPathNavigationTitleData item;
    public final String title;

    public PathTitleClickListener(Context context, RecyclerViewPathNavigationTitleData item, String title) {
        this.context = context;
        this.item = item;
        this.title = title;
    }

    // Loads the folder's contents off the main thread unless it is already shown.
    @Override
    public void onClick(View view) {
        // The presenter is read at click time, not when the listener is built.
        final FilesPresenter presenter = ((FilesViewActivityView) context).presenter;
        // The item's title field holds the folder path compared and loaded below.
        final String path = item.title;
        // Tapping the folder already shown starts no load.
        if (!path.equals(presenter.view.currentPath)) {
            Scheduler ioScheduler = Objects.requireNonNull(Schedulers.io(), "scheduler is null");
            // FileListSupplier runs on an io thread once the chain is subscribed.
            SingleSubscribeOn subscribeOn = new SingleSubscribeOn<>(new FileListSupplier(presenter, path), ioScheduler);
            // Results go to the main thread, where FilesLoadCallback gets the presenter, title and
            // path; each click subscribes anew.
            new SingleObserveOn<>(subscribeOn, AndroidSchedulers.mainThread()).subscribe(new FilesLoadCallback(presenter, title, path));
        }
    }
}
