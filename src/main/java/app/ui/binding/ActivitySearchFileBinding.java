/*
 * Plain holder of the search screen's views: the constructor stores each reference as given, and
 * getRoot hands back the top layout. It has no inflate step of its own, so whoever builds it must
 * pass views already found in one inflated tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of activity_search_file; SearchFileActivity's createBinding looks them up.
 */
public final class ActivitySearchFileBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout noDataView;

  /**
   * Kept under the layout's own name viewTemple and typed as a plain View, so only View methods
   * can be used on it without a cast.
   */
  @NonNull
  public final View viewTemple;

  /**
   * Nested binding for the included toolbar, so toolbar views are reached through it rather than
   * through fields here.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  public ActivitySearchFileBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout noDataView, @NonNull View viewTemple,
      @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.noDataView = noDataView;
    this.viewTemple = viewTemple;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The view to give to setContentView; the other fields are children inside this tree.
    return rootView;
  }
}
