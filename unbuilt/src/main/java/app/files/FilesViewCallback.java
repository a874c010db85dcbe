package app.files;

import app.filebrowser.FileListAdapter;
import app.rx.ResultObserver;
import app.rx.disposable.Disposable2;
import files.FileInfoUtils;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.activity.FilesViewActivityView;

import java.io.File;
import java.util.ArrayList;

/**
 * Loading hides the list behind a progress bar; both success and error restore the list.
 */
public final class FilesViewCallback implements ResultObserver<ArrayList<File>> {

    public final FilesViewActivityView activity;

    public FilesViewCallback(final FilesViewActivityView activity) {
        this.activity = activity;
    }

    @Override
    public final void onSubscribe(final Disposable2 d) {
        // Signal start of loading
        activity.showProgressBar();
        activity.hideRecyclerView();
    }

    @Override
    public final void onError(final Throwable e) {
        // On error the adapter is not replaced, so the list keeps what it showed before.
        activity.hideProgressBar();
        activity.showRecyclerView();
    }

    @Override
    public final void onSuccess(final ArrayList<File> files) {
        activity.hideProgressBar();
        activity.showRecyclerView();
        // Update path title
        FilesViewActivityView filesViewActivity = activity;
        filesViewActivity.setPathTitle(FileInfoUtils.getFileName(new File(filesViewActivity.currentPath)));
        // Update adapter and refresh recycler
        final FileListAdapter adapter = new FileListAdapter();
        adapter.items = files;
        activity.fileAdapter = adapter;
        activity.recyclerView.setAdapter(adapter);
    }
}
