/*
 * Inflates the language-choice screen and exposes its apply button, progress bar, list and toolbar
 * as typed fields. inflate looks up each required child in turn, wraps the toolbar in a
 * ToolbarBinding, and throws naming the first id it does not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.telriro.ads.banner.PhShimmerBannerAdView;

import views.ViewFinder;

public final class ActivityLanguageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnApply;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  public ActivityLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnApply,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent and not attached; the caller attaches getRoot().
    View rootView = inflater.inflate(R.layout.activity_language, null, false);
    // Every required child must be present; otherwise the missing id is reported below.
    int id;
    // id is assigned before each lookup so that, after a break, it names the missing view.
    missingId: {
      id = R.id.banner_container;
      // The banner container must be present even though the binding keeps no field for it; a view
      // of another type with this id throws ClassCastException.
      PhShimmerBannerAdView bannerContainer = (PhShimmerBannerAdView) ViewFinder.findChildViewById(id, rootView);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.mBtnApply;
      TextView btnApply = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.mProgressBar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.mViewToolbar;
      View mViewToolbar = ViewFinder.findChildViewById(id, rootView);
      if (mViewToolbar == null) {
        break missingId;
      }
      // The same Toolbar is passed as both root and toolbar of the nested binding.
      Toolbar toolbar = (Toolbar) mViewToolbar;
      ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar);

      // The root is cast to ConstraintLayout here; a different root type throws ClassCastException
      // instead of the missing-view error.
      return new ActivityLanguageBinding((ConstraintLayout) rootView, btnApply, progressBar,
          recyclerView, toolbarBinding);
    }
    // Reached only through a break, with id still holding the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
