package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilaria.office.docx.viewer.pdfreader.free.widget.ViewOfficeFrame;

/**
 * Holds the views of activity_view_powerpoint, which PowerPointViewActivity.createBinding looks
 * up; the same views as ActivityViewWordBinding.
 */
public final class PowerPointViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout lowerButtons;

  @NonNull
  public final ViewOfficeFrame mViewOfficeFrame;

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

  public PowerPointViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout lowerButtons, @NonNull ViewOfficeFrame mViewOfficeFrame,
      @NonNull View shadow, @NonNull ToolbarBinding toolbarBinding,
      @NonNull AppCompatTextView pageNumber, @NonNull AppCompatSeekBar pageSlider,
      @NonNull AppCompatImageButton searchBack, @NonNull AppCompatImageButton searchClose,
      @NonNull AppCompatImageButton searchForward, @NonNull AppCompatEditText searchText,
      @NonNull ViewAnimator switcher) {
    this.rootView = rootView;
    this.lowerButtons = lowerButtons;
    this.mViewOfficeFrame = mViewOfficeFrame;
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
}
