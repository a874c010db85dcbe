/*
 * Inflates the crop screen layout and hands back typed references to its crop view, crop and
 * rotate icons, progress overlay and position text. The static inflate method looks up each
 * required child by id in a fixed order and stops at the first one missing, then throws naming
 * that id; the constructor just stores what it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.canhub.cropper.CropImageView;
import com.prilaria.office.docx.viewer.pdfreader.free.R;

import views.ViewFinder;

public final class ActivityCropBinding implements androidx.viewbinding.ViewBinding {
  /**
   * When built by inflate this is the same object as contentLayout, since both come from the
   * inflated root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final AppCompatImageView imgCrop;

  @NonNull
  public final AppCompatImageView imgRotate;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final AppCompatTextView tvPosition;

  @NonNull
  public final ConstraintLayout contentLayout;

  public ActivityCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropImageView cropImageView, @NonNull AppCompatImageView imgCrop,
      @NonNull AppCompatImageView imgRotate, @NonNull FrameLayout progressBar,
      @NonNull AppCompatTextView tvPosition, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.imgCrop = imgCrop;
    this.imgRotate = imgRotate;
    this.progressBar = progressBar;
    this.tvPosition = tvPosition;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's root detached, so the caller must
    // attach getRoot() itself.
    View rootView = inflater.inflate(R.layout.activity_crop, null, false);
    // Every required child must be present; otherwise the missing id is reported below.
    int id;
    // id is set before every lookup, so when a break leaves the block it still holds the id of the
    // view that was not found.
    missingId: {
      id = R.id.mCropImageView;
      // Each cast assumes the view with that id has the declared type; a view of another type
      // throws ClassCastException here instead of the missing-view error.
      CropImageView cropImageView = (CropImageView) ViewFinder.findChildViewById(id, rootView);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.mImgCrop;
      AppCompatImageView imgCrop = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (imgCrop == null) {
        break missingId;
      }

      id = R.id.mImgRotate;
      AppCompatImageView imgRotate = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (imgRotate == null) {
        break missingId;
      }

      id = R.id.mProgressBar;
      FrameLayout progressBar = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.mTvPosition;
      AppCompatTextView tvPosition = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvPosition == null) {
        break missingId;
      }

      // The root itself serves as the content layout; this cast fails if the layout root is not a
      // ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.mViewCrop;
      // The crop frame must exist for inflation to succeed, though the binding keeps no field for
      // it.
      RelativeLayout viewCrop = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (viewCrop == null) {
        break missingId;
      }

      // contentLayout is passed twice, filling both rootView and contentLayout.
      return new ActivityCropBinding(contentLayout, cropImageView, imgCrop, imgRotate,
          progressBar, tvPosition, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
