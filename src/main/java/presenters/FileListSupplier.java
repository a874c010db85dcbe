/*
 * An RxJava Single that does its work on each subscription. It asks the presenter for the sorted
 * entries of path and emits them as Parcelable rows, so the listing runs on whatever thread
 * subscribes.
 */
package presenters;

import android.os.Parcelable;

import app.util.FileListConverter;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

import java.util.ArrayList;

/** Emits the rows of the folder at path, read when subscribed. */
public final class FileListSupplier extends Single<ArrayList<Parcelable>> {
    public final FilesPresenter presenter;
    public final String path;

    public FileListSupplier(FilesPresenter presenter, String path) {
        this.presenter = presenter;
        this.path = path;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super ArrayList<Parcelable>> observer) {
        // A null path lists the view's current folder, and a folder that can't be listed gives an
        // empty list.
        observer.onSuccess(FileListConverter.toParcelableList(presenter.getFiles(path)));
    }
}
