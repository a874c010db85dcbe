/*
 * Holds the views of the snap-result screen: three image buttons, the result image, a progress
 * bar, a title and the nested toolbar binding. Every field is final and non-null, and it is set
 * only by the constructor. A binding therefore always refers to the views of a single inflated
 * layout.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.binding.ToolbarBinding;

/**
 * Holds the views of activity_snap_result that SnapScreenResultActivity uses; its createBinding
 * looks them up.
 */
public final class ActivitySnapResultBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView faceButton;

  /**
   * The name is used as it stands; it is one of the three action buttons, next to faceButton and
   * moreButton.
   */
  @NonNull
  public final AppCompatImageView intaButton;

  @NonNull
  public final AppCompatImageView moreButton;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Part of the same layout as the image, so the screen can show progress in place while the
   * result is produced.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The toolbar is an included layout with its own binding, and its views are reached through this
   * field.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  /**
   * Every view must already be looked up; the constructor only stores the references.
   */
  public ActivitySnapResultBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView faceButton, @NonNull AppCompatImageView intaButton,
      @NonNull AppCompatImageView moreButton, @NonNull AppCompatImageView imageView,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView titleText,
      @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.faceButton = faceButton;
    this.intaButton = intaButton;
    this.moreButton = moreButton;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returned as a View, so callers can hand it to setContentView without knowing its layout
    // type.
    return rootView;
  }
}
