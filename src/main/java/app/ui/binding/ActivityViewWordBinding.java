/*
 * Inflates the word-document viewing screen and exposes its lower button bar, document frame,
 * shadow, toolbar, page counter and slider, search controls and view switcher as typed fields.
 * inflate looks up every required child in a fixed order, wraps the toolbar in a ToolbarBinding,
 * and throws naming the first absent id. getRoot hands back the inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.widget.ViewOfficeFrame;

import views.ViewFinder;

public final class ActivityViewWordBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout lowerButtons;

  @NonNull
  public final ViewOfficeFrame officeFrame;

  @NonNull
  public final View shadow;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final AppCompatTextView pageNumber;

  @NonNull
  public final AppCompatSeekBar pageSlider;

  @NonNull
  public final AppCompatImageButton searchBack;

  @NonNull
  public final AppCompatImageButton searchClose;

  @NonNull
  public final AppCompatImageButton searchForward;

  @NonNull
  public final AppCompatEditText searchText;

  @NonNull
  public final ViewAnimator switcher;

  /**
   * Stores the given views without checking them; inflate is the path that verifies each one
   * exists.
   */
  public ActivityViewWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout lowerButtons, @NonNull ViewOfficeFrame officeFrame,
      @NonNull View shadow, @NonNull ToolbarBinding toolbarBinding,
      @NonNull AppCompatTextView pageNumber, @NonNull AppCompatSeekBar pageSlider,
      @NonNull AppCompatImageButton searchBack, @NonNull AppCompatImageButton searchClose,
      @NonNull AppCompatImageButton searchForward, @NonNull AppCompatEditText searchText,
      @NonNull ViewAnimator switcher) {
    this.rootView = rootView;
    this.lowerButtons = lowerButtons;
    this.officeFrame = officeFrame;
    this.shadow = shadow;
    this.toolbarBinding = toolbarBinding;
    this.pageNumber = pageNumber;
    this.pageSlider = pageSlider;
    this.searchBack = searchBack;
    this.searchClose = searchClose;
    this.searchForward = searchForward;
    this.searchText = searchText;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewWordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the returned root is detached, so the caller must
    // attach getRoot() itself.
    View rootView = inflater.inflate(R.layout.activity_view_word, null, false);
    // Every required child must be present; otherwise the missing id is reported below.
    int id;
    // Each step stores the id before looking it up, so a break leaves id on the missing view; with
    // searchBack and searchText both absent, the message names searchBack because it is checked
    // first.
    missingId: {
      id = R.id.lowerButtons;
      RelativeLayout lowerButtons = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (lowerButtons == null) {
        break missingId;
      }

      // The root doubles as the content layout passed in as rootView; the cast throws
      // ClassCastException for any other root type.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.mViewOfficeFrame;
      // Casts assume the found view has the declared type; a mismatch throws ClassCastException
      // rather than the missing-view error.
      ViewOfficeFrame officeFrame = (ViewOfficeFrame) ViewFinder.findChildViewById(id, rootView);
      if (officeFrame == null) {
        break missingId;
      }

      id = R.id.mViewShadow;
      View mViewShadow = ViewFinder.findChildViewById(id, rootView);
      if (mViewShadow == null) {
        break missingId;
      }

      id = R.id.mViewToolbar;
      View mViewToolbar = ViewFinder.findChildViewById(id, rootView);
      if (mViewToolbar == null) {
        break missingId;
      }
      // One Toolbar view fills both slots of the nested binding.
      Toolbar toolbar = (Toolbar) mViewToolbar;
      ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar);

      id = R.id.pageNumber;
      AppCompatTextView pageNumber = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (pageNumber == null) {
        break missingId;
      }

      id = R.id.pageSlider;
      AppCompatSeekBar pageSlider = (AppCompatSeekBar) ViewFinder.findChildViewById(id, rootView);
      if (pageSlider == null) {
        break missingId;
      }

      id = R.id.searchBack;
      AppCompatImageButton searchBack = (AppCompatImageButton) ViewFinder.findChildViewById(id, rootView);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.searchBar;
      // searchBar must be present for inflation to succeed, although no field keeps it.
      LinearLayout searchBar = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchClose;
      AppCompatImageButton searchClose = (AppCompatImageButton) ViewFinder.findChildViewById(id, rootView);
      if (searchClose == null) {
        break missingId;
      }

      id = R.id.searchForward;
      AppCompatImageButton searchForward = (AppCompatImageButton) ViewFinder.findChildViewById(id, rootView);
      if (searchForward == null) {
        break missingId;
      }

      id = R.id.searchText;
      AppCompatEditText searchText = (AppCompatEditText) ViewFinder.findChildViewById(id, rootView);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.switcher;
      ViewAnimator switcher = (ViewAnimator) ViewFinder.findChildViewById(id, rootView);
      if (switcher == null) {
        break missingId;
      }

      // contentLayout, the cast root, becomes rootView, and the shadow field receives the
      // mViewShadow view.
      return new ActivityViewWordBinding(contentLayout, lowerButtons, officeFrame,
          mViewShadow, toolbarBinding, pageNumber, pageSlider, searchBack, searchClose,
          searchForward, searchText, switcher);
    }
    // getResourceName converts the numeric id into its package:type/name form for the exception
    // text; it runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
