/*
 * Plain holder of the settings screen's views. Each RelativeLayout is a whole settings row, to
 * which the activity attaches its click handlers, such as the feedback, language, privacy and
 * terms listeners. The switch and the recent-files text and delete icon are separate views inside
 * their rows. The constructor stores the fourteen references in order without checks, and getRoot
 * returns the layout set as content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of activity_setting; SettingActivity's createBinding looks them up.
 */
public final class SettingBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A text view, unlike the other rows, so a handler on it covers only the text and not a whole
   * row.
   */
  @NonNull
  public final AppCompatTextView customerSupport;

  /**
   * The switch keeps its own checked state only while the view lives; the binding stores no value,
   * so the choice must be saved and restored by the activity.
   */
  @NonNull
  public final SwitchCompat mSwitchHorizontal;

  /**
   * The recent-files text and delete icon are separate from their row, mViewRecent, so each can
   * take its own click handler.
   */
  @NonNull
  public final AppCompatTextView mTvRecent;

  @NonNull
  public final AppCompatImageView mViewDelete;

  /**
   * Full rows: a click handler on a row fires for taps on its non-clickable children too, as
   * Android passes unhandled touches up to the parent.
   */
  @NonNull
  public final RelativeLayout mViewFeedback;

  @NonNull
  public final RelativeLayout mViewLanguage;

  @NonNull
  public final RelativeLayout mViewPersonalizedAds;

  @NonNull
  public final RelativeLayout mViewPrivate;

  @NonNull
  public final RelativeLayout mViewRecent;

  @NonNull
  public final RelativeLayout mViewScroll;

  @NonNull
  public final RelativeLayout mViewTerms;

  /**
   * The included toolbar's binding.
   */
  @NonNull
  public final ToolbarBinding mViewToolbar;

  /**
   * Kept under the name removeAds without the m prefix, unlike its neighbours.
   */
  @NonNull
  public final RelativeLayout removeAds;

  public SettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView customerSupport, @NonNull SwitchCompat mSwitchHorizontal,
      @NonNull AppCompatTextView mTvRecent, @NonNull AppCompatImageView mViewDelete,
      @NonNull RelativeLayout mViewFeedback, @NonNull RelativeLayout mViewLanguage,
      @NonNull RelativeLayout mViewPersonalizedAds, @NonNull RelativeLayout mViewPrivate,
      @NonNull RelativeLayout mViewRecent, @NonNull RelativeLayout mViewScroll,
      @NonNull RelativeLayout mViewTerms, @NonNull ToolbarBinding mViewToolbar,
      @NonNull RelativeLayout removeAds) {
    this.rootView = rootView;
    this.customerSupport = customerSupport;
    this.mSwitchHorizontal = mSwitchHorizontal;
    this.mTvRecent = mTvRecent;
    this.mViewDelete = mViewDelete;
    this.mViewFeedback = mViewFeedback;
    this.mViewLanguage = mViewLanguage;
    this.mViewPersonalizedAds = mViewPersonalizedAds;
    this.mViewPrivate = mViewPrivate;
    this.mViewRecent = mViewRecent;
    this.mViewScroll = mViewScroll;
    this.mViewTerms = mViewTerms;
    this.mViewToolbar = mViewToolbar;
    this.removeAds = removeAds;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
