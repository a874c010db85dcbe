/*
 * Works as the counterpart of HideControlsListener, which hides the same views in the opposite
 * order. It only changes the visibility of fields on DocumentActivity and never starts or stops
 * the animation. onAnimationRepeat does nothing.
 */
package app.async;

import android.view.View;
import android.view.animation.Animation;

import com.prilaria.office.docx.viewer.pdfreader.free.pdf.DocumentActivity;

/**
 * pageSeekBar appears as the animation starts; the secondary panel and action view appear only
 * once it ends.
 */
public final class RevealControlsListener implements Animation.AnimationListener {
    public final DocumentActivity activity;

    public RevealControlsListener(DocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.pageSeekBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        DocumentActivity activity = this.activity;
        activity.pageIndicator.setVisibility(View.VISIBLE);
        // divider is shown together with pageIndicator.
        activity.divider.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
