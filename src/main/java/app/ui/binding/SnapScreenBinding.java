/*
 * Plain holder of the snapshot editor's views: a PhotoEditorView canvas, five text buttons for the
 * tools, a progress bar, a shadow view and the toolbar binding. The constructor stores each
 * reference as given, and getRoot returns the layout set as content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.snap.PhotoEditorView;

/**
 * Holds the views of activity_snap_screen; SnapScreenActivity's createBinding looks them up.
 */
public final class SnapScreenBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Brush, clear, crop, eraser and setting are text views used as buttons; each needs its own
   * click handler, as the binding wires none.
   */
  @NonNull
  public final AppCompatTextView brushButton;

  @NonNull
  public final AppCompatTextView clearButton;

  @NonNull
  public final AppCompatTextView cropButton;

  @NonNull
  public final AppCompatTextView eraserButton;

  @NonNull
  public final AppCompatTextView settingButton;

  /**
   * The editing surface; the tool buttons act on it through the activity, not through this class.
   */
  @NonNull
  public final PhotoEditorView photoEditorView;

  /**
   * Kept apart from the canvas so it can be shown over it while work runs.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * A plain View with no behaviour here; only View methods apply to it without a cast.
   */
  @NonNull
  public final View shadowView;

  /**
   * The included toolbar's binding.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  public SnapScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView brushButton, @NonNull AppCompatTextView clearButton,
      @NonNull AppCompatTextView cropButton, @NonNull AppCompatTextView eraserButton,
      @NonNull AppCompatTextView settingButton, @NonNull PhotoEditorView photoEditorView,
      @NonNull ProgressBar progressBar, @NonNull View shadowView,
      @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.brushButton = brushButton;
    this.clearButton = clearButton;
    this.cropButton = cropButton;
    this.eraserButton = eraserButton;
    this.settingButton = settingButton;
    this.photoEditorView = photoEditorView;
    this.progressBar = progressBar;
    this.shadowView = shadowView;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
