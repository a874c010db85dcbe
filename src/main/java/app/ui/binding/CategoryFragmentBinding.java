/*
 * Plain holder of the category screen's views, filled by whatever looks them up in
 * fragment_category. The constructor stores the references unchecked, and getRoot hands back the
 * scrolling root that the fragment returns as its view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of fragment_category; CategoryFragment's createBinding looks them up.
 */
public final class CategoryFragmentBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView mTvFeature;

  /**
   * Has the same type as rootView but is stored separately, so code here does not assume the two
   * are one view.
   */
  @NonNull
  public final NestedScrollView mViewContainer;

  /**
   * An image view held beside the storage list, not inside it.
   */
  @NonNull
  public final AppCompatImageView mViewStorage;

  /**
   * Two separate lists, categories and storage volumes; each needs its own adapter and layout
   * manager, as nothing is shared between them.
   */
  @NonNull
  public final RecyclerView mainCategoriesRecyclerview;

  @NonNull
  public final RecyclerView mainStorageRecyclerview;

  /**
   * Heading text above the storage list; it is a separate view, so hiding the list does not hide
   * the heading.
   */
  @NonNull
  public final AppCompatTextView mainTitleStorage;

  public CategoryFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView mTvFeature, @NonNull NestedScrollView mViewContainer,
      @NonNull AppCompatImageView mViewStorage, @NonNull RecyclerView mainCategoriesRecyclerview,
      @NonNull RecyclerView mainStorageRecyclerview, @NonNull AppCompatTextView mainTitleStorage) {
    this.rootView = rootView;
    this.mTvFeature = mTvFeature;
    this.mViewContainer = mViewContainer;
    this.mViewStorage = mViewStorage;
    this.mainCategoriesRecyclerview = mainCategoriesRecyclerview;
    this.mainStorageRecyclerview = mainStorageRecyclerview;
    this.mainTitleStorage = mainTitleStorage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
