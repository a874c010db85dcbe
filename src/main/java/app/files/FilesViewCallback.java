/*
 * Reacts to the file-list load. Subscribing shows the progress bar and hides the list, and either
 * result reverses that; success also titles the screen with the last name of currentPath and
 * installs a new adapter holding the received rows.
 */
package app.files;

import android.os.Parcelable;

import app.filebrowser.FileListAdapter;
import files.FileInfoUtils;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.activity.FilesViewActivityView;

import java.io.File;
import java.util.ArrayList;

public final class FilesViewCallback implements SingleObserver<ArrayList<Parcelable>> {

    public final FilesViewActivityView activity;

    public FilesViewCallback(final FilesViewActivityView activity) {
        this.activity = activity;
    }

    @Override
    public final void onSubscribe(final Disposable d) {
        // Signal start of loading
        activity.showProgressBar();
        activity.hideRecyclerView();
    }

    @Override
    public final void onError(final Throwable e) {
        activity.hideProgressBar();
        activity.showRecyclerView();
    }

    @Override
    public final void onSuccess(final ArrayList<Parcelable> files) {
        activity.hideProgressBar();
        activity.showRecyclerView();
        // Update path title
        activity.setPathTitle(FileInfoUtils.getFileName(new File(activity.currentPath)));
        // Update adapter and refresh recycler
        final FileListAdapter adapter = new FileListAdapter();
        // The received list is assigned rather than copied, so later sorting or deleting in the
        // adapter changes this same list.
        adapter.items = files;
        // Once fileAdapter is set, the app-bar clicks act; before this they return early.
        activity.fileAdapter = adapter;
        activity.recyclerView.setAdapter(adapter);
    }
}
