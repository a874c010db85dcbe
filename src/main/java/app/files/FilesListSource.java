/*
 * Loads the file list only when subscribed: each subscription calls the presenter's getFiles with
 * null, converts the result with FileListConverter and hands it straight to onSuccess,
 * synchronously and on whatever thread subscribed.
 */
package app.files;

import android.os.Parcelable;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.activity.FilesViewActivityView;

import app.util.FileListConverter;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

import java.util.ArrayList;

/**
 * Emits the activity's files as an {@code ArrayList<Parcelable>}.
 */
public final class FilesListSource extends Single<ArrayList<Parcelable>> {

    public final FilesViewActivityView activity;

    public FilesListSource(FilesViewActivityView activity) {
        this.activity = activity;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super ArrayList<Parcelable>> observer) {
        observer.onSuccess(FileListConverter.toParcelableList(activity.presenter.getFiles(null)));
    }
}
