/*
 * Holds the views of the text-recognition result screen: three image buttons, an editable text
 * field for the content, a feature label and the nested toolbar binding. Its references are set
 * once in the constructor and never change.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.binding.ToolbarBinding;

/**
 * Holds the views of activity_text_orc that ScanOrcResultActivity uses; its createBinding looks
 * them up.
 */
public final class ActivityTextOrcBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView mBtnFace;

  @NonNull
  public final AppCompatImageView mBtnInta;

  @NonNull
  public final AppCompatImageView mBtnMore;

  /**
   * The type is AppCompatEditText despite the mTv prefix, so the shown text can be edited.
   */
  @NonNull
  public final AppCompatEditText mTvContent;

  @NonNull
  public final AppCompatTextView mTvFeature;

  /**
   * Binding of the included toolbar layout; its views are reached through it and not through this
   * class.
   */
  @NonNull
  public final ToolbarBinding mViewToolbar;

  /**
   * Arguments follow the field order, and the caller supplies views that are already looked up.
   */
  public ActivityTextOrcBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView mBtnFace,
      @NonNull AppCompatImageView mBtnInta, @NonNull AppCompatImageView mBtnMore,
      @NonNull AppCompatEditText mTvContent, @NonNull AppCompatTextView mTvFeature,
      @NonNull ToolbarBinding mViewToolbar) {
    this.rootView = rootView;
    this.mBtnFace = mBtnFace;
    this.mBtnInta = mBtnInta;
    this.mBtnMore = mBtnMore;
    this.mTvContent = mTvContent;
    this.mTvFeature = mTvFeature;
    this.mViewToolbar = mViewToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root LinearLayout, which is the view to set as the activity's content.
    return rootView;
  }
}
