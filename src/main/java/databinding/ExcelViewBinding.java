/*
 * Holds the views of the spreadsheet viewer screen. The office frame holds the engine's view, and
 * the toolbar comes as a nested binding. A search bar has back, forward and close buttons and a
 * text field. A ViewAnimator switches between the views it holds, and a plain View serves as a
 * shadow.
 */
package databinding;

import android.view.View;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilaria.office.docx.viewer.pdfreader.free.widget.ViewOfficeFrame;

import app.ui.binding.ToolbarBinding;

/** Holds the views of activity_view_excel, which ExcelViewActivity.createBinding looks up. */
public final class ExcelViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as ViewOfficeFrame and not as a generic layout, so it always stacks its children
   * vertically.
   */
  @NonNull
  public final ViewOfficeFrame officeFrame;

  /**
   * A plain View with no behaviour of its own; only its drawing and visibility matter.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final AppCompatImageButton searchBackButton;

  @NonNull
  public final AppCompatImageButton searchCloseButton;

  /**
   * The back and forward buttons sit alongside searchText and close the search bar's controls.
   */
  @NonNull
  public final AppCompatImageButton searchForwardButton;

  @NonNull
  public final AppCompatEditText searchText;

  /**
   * A ViewAnimator shows one child at a time, so switching children replaces what this area
   * displays.
   */
  @NonNull
  public final ViewAnimator switcher;

  /**
   * Nine references, all non-null and set once here.
   */
  public ExcelViewBinding(@NonNull ConstraintLayout rootView, @NonNull ViewOfficeFrame officeFrame,
      @NonNull View shadow, @NonNull ToolbarBinding toolbarBinding,
      @NonNull AppCompatImageButton searchBackButton, @NonNull AppCompatImageButton searchCloseButton,
      @NonNull AppCompatImageButton searchForwardButton, @NonNull AppCompatEditText searchText,
      @NonNull ViewAnimator switcher) {
    this.rootView = rootView;
    this.officeFrame = officeFrame;
    this.shadow = shadow;
    this.toolbarBinding = toolbarBinding;
    this.searchBackButton = searchBackButton;
    this.searchCloseButton = searchCloseButton;
    this.searchForwardButton = searchForwardButton;
    this.searchText = searchText;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The ConstraintLayout root of the layout.
    return rootView;
  }
}
