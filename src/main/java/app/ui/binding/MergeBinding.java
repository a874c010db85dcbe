/*
 * Plain holder of the PDF merge screen's views: a list of chosen files, a merge button card, an
 * empty-state panel, a progress bar and the toolbar binding. The constructor stores them
 * unchecked, and getRoot returns the layout that the activity sets as content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of activity_merge_pdf; MergePDFActivity's createBinding looks them up.
 */
public final class MergeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Separate from the list, so the activity must show and hide it around the work itself.
   */
  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * The merge control is a CardView; its click handling is set on the card, not on anything inside
   * it here.
   */
  @NonNull
  public final CardView mViewMerge;

  @NonNull
  public final LinearLayout mViewNoData;

  /**
   * The included toolbar's binding, named mViewToolbar here rather than toolbarBinding as on other
   * screens.
   */
  @NonNull
  public final ToolbarBinding mViewToolbar;

  public MergeBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar mProgressBar,
      @NonNull RecyclerView mRecyclerView, @NonNull CardView mViewMerge,
      @NonNull LinearLayout mViewNoData, @NonNull ToolbarBinding mViewToolbar) {
    this.rootView = rootView;
    this.mProgressBar = mProgressBar;
    this.mRecyclerView = mRecyclerView;
    this.mViewMerge = mViewMerge;
    this.mViewNoData = mViewNoData;
    this.mViewToolbar = mViewToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
