/*
 * Holds the views of the select-photo screen after lookup: a photo grid, a card that starts PDF
 * creation, and the included toolbar. It holds only references that are set once in the
 * constructor.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ToolbarBinding;

/**
 * Holds the views of activity_select_photo that SelectPhotoActivity uses; its createBinding looks
 * them up.
 */
public final class ActivitySelectPhotoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView createPdfView;

  /**
   * The included toolbar layout has a binding of its own, nested here and not flattened into
   * separate fields.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  public ActivitySelectPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CardView createPdfView,
      @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.createPdfView = createPdfView;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The layout's root, which is the view to pass to setContentView.
    return rootView;
  }
}
