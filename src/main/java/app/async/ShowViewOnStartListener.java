/*
 * Works as the counterpart of HideViewOnEndListener for the same barAnimator view. Showing the
 * view at the start lets the whole entrance animation be seen. The end and repeat callbacks do
 * nothing.
 */
package app.async;

import android.view.View;
import android.view.animation.Animation;

import com.prilaria.office.docx.viewer.pdfreader.free.pdf.DocumentActivity;

/**
 * Makes barAnimator visible as its animation starts, so it shows while animating in.
 */
public final class ShowViewOnStartListener implements Animation.AnimationListener {
    public final DocumentActivity activity;

    public ShowViewOnStartListener(DocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        DocumentActivity activity = this.activity;
        activity.barAnimator.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
