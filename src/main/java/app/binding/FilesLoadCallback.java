/*
 * Serves two roles, chosen by the constructor: a view binding over a LinearLayout with two
 * TextViews, and an RxJava single observer that drives the file list screen of a FilesPresenter
 * through one load. The three fields are typed Object and cast inside each method, so the binding
 * methods work only on instances built from views and the observer methods only on instances built
 * from a presenter; the wrong pairing throws ClassCastException. As an observer, subscribing shows
 * the progress bar, an error brings the list back, and success fills the list, rebuilds the
 * breadcrumb bar, sets the toolbar scroll flags and shows or hides the no-data view.
 */
package app.binding;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.activity.FilesViewActivityView;
import com.google.android.material.appbar.AppBarLayout;

import app.filebrowser.FileListAdapter;
import app.filebrowser.PathNavigationAdapter;

import androidx.viewbinding.ViewBinding;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.pathNavigation.RecyclerViewPathNavigationDividerData;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.pathNavigation.RecyclerViewPathNavigationIconData;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.pathNavigation.RecyclerViewPathNavigationTitleData;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import presenters.FilesPresenter;

import views.ViewFinder;

import java.io.File;
import java.util.ArrayList;

public final class FilesLoadCallback implements ViewBinding, SingleObserver {

    /**
     * Root LinearLayout in the binding role; in the observer role the string that onSuccess passes
     * to setPathTitle.
     */
    public final Object root;

    /**
     * Details TextView in the binding role; in the observer role the folder path that becomes
     * currentPath.
     */
    public final Object path;

    /**
     * Summary TextView in the binding role; in the observer role the FilesPresenter whose view
     * every callback updates.
     */
    public final Object owner;

    public FilesLoadCallback(LinearLayout root, TextView path, TextView owner) {
        this.root = root;
        this.path = path;
        this.owner = owner;
    }

    /**
     * The root string is shown as the path title and path becomes the current folder, both only in
     * onSuccess.
     */
    public FilesLoadCallback(FilesPresenter owner, String root, String path) {
        this.owner = owner;
        this.root = root;
        this.path = path;
    }

    /**
     * Looks up the details and summary views under rootView and wraps them, with rootView cast to
     * LinearLayout. id is reassigned before each lookup, so the exception names the resource of
     * the first view not found.
     */
    @NonNull
    public static FilesLoadCallback bind(@NonNull View rootView) {
        int id = R.id.log_item_details;
        TextView logItemDetails = (TextView) ViewFinder.findChildViewById(R.id.log_item_details, rootView);
        if (logItemDetails != null) {
            id = R.id.log_item_summary;
            TextView logItemSummary = (TextView) ViewFinder.findChildViewById(R.id.log_item_summary, rootView);
            if (logItemSummary != null) {
                return new FilesLoadCallback((LinearLayout) rootView, logItemDetails, logItemSummary);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Runs before the load starts; the disposable is not kept, so this observer never cancels the
     * load itself.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
        FilesPresenter filesPresenter = (FilesPresenter) this.owner;
        filesPresenter.view.hideRecyclerView();
        filesPresenter.view.showProgressBar();
        filesPresenter.view.hideNoData();
    }

    @Override
    @NonNull
    public View getRoot() {
        return (LinearLayout) this.root;
    }

    /**
     * The throwable is not used; the previous list is shown again with no progress bar and no
     * no-data view.
     */
    @Override
    public void onError(Throwable e) {
        FilesPresenter filesPresenter = (FilesPresenter) this.owner;
        filesPresenter.view.hideProgressBar();
        filesPresenter.view.showRecyclerView();
        filesPresenter.view.hideNoData();
    }

    @Override
    public void onSuccess(Object o) {
        // The ArrayList is handed to the adapter as is, not copied; a null result reaches the
        // adapter and is handled only at the end.
        ArrayList list = (ArrayList) o;
        FilesPresenter filesPresenter = (FilesPresenter) this.owner;
        filesPresenter.view.hideProgressBar();
        filesPresenter.view.showRecyclerView();
        FilesViewActivityView filesViewActivityView = filesPresenter.view;
        FileListAdapter fileAdapter = filesViewActivityView.fileAdapter;
        fileAdapter.items = list;
        fileAdapter.notifyDataSetChanged();
        // Returns to the first row so a newly loaded folder opens at its top.
        if (filesViewActivityView.recyclerView.getLayoutManager() != null) {
            filesViewActivityView.recyclerView.getLayoutManager().scrollToPosition(0);
        }
        filesViewActivityView.recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(filesViewActivityView.recyclerView.getContext(), R.anim.recyclerview_show_layout));
        // The title comes from the root field and the breadcrumbs from path, compared against the
        // view's rootPath; items are inserted at index 0, so the list ends ordered from root to
        // current folder.
        filesPresenter.view.setPathTitle((String) this.root);
        String path = (String) this.path;
        filesViewActivityView.currentPath = path;
        filesViewActivityView.pathItems.clear();
        // Rebuild the breadcrumb items from the current folder up to the root folder.
        if (!path.equals(filesViewActivityView.rootPath)) {
            File file = new File(path);
            filesViewActivityView.pathItems.add(0, new RecyclerViewPathNavigationTitleData(file.getPath()));
            // Each step prepends a divider and then the parent, which becomes an icon item once it
            // equals rootPath. For rootPath /r and path /r/a/b the result is icon(/r), divider,
            // title(/r/a), divider, title(/r/a/b). The walk relies on path lying beneath rootPath
            // so that it reaches it.
            for (; !file.getPath().equals(filesViewActivityView.rootPath); file = file.getParentFile()) {
                filesViewActivityView.pathItems.add(0, new RecyclerViewPathNavigationDividerData());
                if (!file.getParentFile().getPath().equals(filesViewActivityView.rootPath)) {
                    filesViewActivityView.pathItems.add(0, new RecyclerViewPathNavigationTitleData(file.getParentFile().getPath()));
                } else {
                    filesViewActivityView.pathItems.add(0, new RecyclerViewPathNavigationIconData(file.getParentFile().getPath()));
                }
            }
        }
        PathNavigationAdapter pathAdapter = filesViewActivityView.pathAdapter;
        pathAdapter.items = filesViewActivityView.pathItems;
        pathAdapter.notifyDataSetChanged();
        // Keeps the current folder, the last breadcrumb, in view.
        filesViewActivityView.pathRecyclerView.scrollToPosition(filesViewActivityView.pathAdapter.items.size() - 1);
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) filesViewActivityView.collapsingToolbar.getLayoutParams();
        // pathItems is empty only when path equals rootPath, so the root folder gets flags 25 and
        // any subfolder gets 19.
        if (filesViewActivityView.pathAdapter.items.size() > 0) {
            layoutParams.setScrollFlags(19);
        } else {
            layoutParams.setScrollFlags(25);
        }
        // Re-expands the app bar without animation after every successful load.
        filesPresenter.view.appBar.setExpanded(true, false);
        // A null or empty result shows the no-data view.
        if (list != null && !list.isEmpty()) {
            filesPresenter.view.hideNoData();
            return;
        }
        filesPresenter.view.noDataView.setVisibility(View.VISIBLE);
    }
}
