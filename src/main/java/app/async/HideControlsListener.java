package app.async;

import android.view.View;
import android.view.animation.Animation;

import com.prilaria.office.docx.viewer.pdfreader.free.pdf.DocumentActivity;

/**
 * The secondary panel and action view are hidden as soon as the animation starts, and
 * pageSeekBar once it ends. INVISIBLE keeps their layout space.
 */
public final class HideControlsListener implements Animation.AnimationListener {
    public final DocumentActivity activity;

    public HideControlsListener(DocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        DocumentActivity activity = this.activity;
        activity.pageIndicator.setVisibility(View.INVISIBLE);
        activity.divider.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        DocumentActivity activity = this.activity;
        activity.pageSeekBar.setVisibility(View.INVISIBLE);
        activity.divider.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
