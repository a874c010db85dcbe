package app.files;

import android.os.Parcelable;

import androidx.work.l_2;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.activity.FilesViewActivityView;

import app.rx.ResultObserver;
import app.util.FileListConverter;

import java.util.ArrayList;

/**
 * Emits the activity's files as an {@code ArrayList<Parcelable>}.
 */
public final class FilesListSource extends l_2 {

    public final FilesViewActivityView activity;

    public FilesListSource(FilesViewActivityView activity) {
        super(18);
        this.activity = activity;
    }

    /**
     * Delivers the list synchronously as one onSuccess; onSubscribe is not called, and an
     * exception from getFiles reaches the caller instead of onError.
     */
    @Override
    public final void a1(ResultObserver<? super ArrayList<Parcelable>> observer) {
        ((ResultObserver) observer).onSuccess(FileListConverter.toParcelableList(activity.presenter.getFiles(null)));
    }
}
