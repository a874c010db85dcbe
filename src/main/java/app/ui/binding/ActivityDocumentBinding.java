/*
 * Inflates the document screen layout and exposes its page counter, page slider, search controls,
 * view switcher, shadow view and toolbar as typed fields. inflate checks the required children in
 * a fixed order, wraps the found toolbar in a ToolbarBinding, and throws naming the first id it
 * cannot find; getRoot returns the inflated root for the caller to attach.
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

import views.ViewFinder;

public final class ActivityDocumentBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * When built by inflate this is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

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

  public ActivityDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull View shadow,
      @NonNull ToolbarBinding toolbarBinding, @NonNull AppCompatTextView pageNumber,
      @NonNull AppCompatSeekBar pageSlider, @NonNull AppCompatImageButton searchBack,
      @NonNull AppCompatImageButton searchClose, @NonNull AppCompatImageButton searchForward,
      @NonNull AppCompatEditText searchText, @NonNull ViewAnimator switcher) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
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
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must attach getRoot() itself.
    View rootView = inflater.inflate(R.layout.activity_document, null, false);
    // Every required child must be present; otherwise the missing id is reported below.
    int id;
    // Each step records id before its lookup, so a break leaves id on the absent view; the first
    // absent one wins, e.g. if both pageNumber and switcher are missing, the error names
    // pageNumber because it is checked first.
    missingId: {
      id = R.id.lowerButtons;
      // lowerButtons and, further down, searchBar must exist for inflation to succeed, although
      // this binding stores neither.
      RelativeLayout lowerButtons = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (lowerButtons == null) {
        break missingId;
      }

      // The root doubles as the content layout; this cast throws ClassCastException if the layout
      // root is another type.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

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
      // The toolbar view becomes both root and toolbar of the nested binding; a view that is not a
      // Toolbar throws ClassCastException here.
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

      // The root is cast once more for rootView, giving the same object as contentLayout.
      return new ActivityDocumentBinding((ConstraintLayout) rootView, contentLayout, mViewShadow,
          toolbarBinding, pageNumber, pageSlider, searchBack, searchClose, searchForward,
          searchText, switcher);
    }
    // Reached only by a break; getResourceName turns the numeric id into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
