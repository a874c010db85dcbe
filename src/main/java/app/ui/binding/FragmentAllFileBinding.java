/*
 * Holds the document list tab's views and builds itself from fragment_all_file. inflate inflates
 * the layout, looks up each required child in turn, and either returns a filled binding or throws.
 * The fragment then shows either recyclerView or noDataView and uses swipeRefresh to start a
 * reload.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

import views.ViewFinder;

/**
 * Holds the views of fragment_all_file, the home tabs' document list. Every field is non-null once
 * inflate succeeds.
 */
public final class FragmentAllFileBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout noDataView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public FragmentAllFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout noDataView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.noDataView = noDataView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the inflated root is returned unattached and the
    // root's own layout_ attributes are not resolved until the caller adds it to a parent.
    View rootView = inflater.inflate(R.layout.fragment_all_file, null, false);
    // id always holds the last id tried, so a failed lookup leaves it on the missing view; for
    // example, if swipeRefresh is absent the message names R.id.swipeRefresh.
    int id = R.id.noDataView;
    ConstraintLayout noDataView = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
    if (noDataView != null) {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (recyclerView != null) {
        id = R.id.swipeRefresh;
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewFinder.findChildViewById(id, rootView);
        if (swipeRefresh != null) {
          // The cast needs the layout's root element to be a ConstraintLayout; any other type
          // throws ClassCastException here, not the NullPointerException below.
          return new FragmentAllFileBinding((ConstraintLayout) rootView, noDataView, recyclerView,
              swipeRefresh);
        }
      }
    }
    // Reached only when a lookup returned null; getResourceName turns the numeric id into its
    // readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
