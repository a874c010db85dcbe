package app.async;

import android.view.View;
import android.view.animation.Animation;

import com.prilaria.office.docx.viewer.pdfreader.free.pdf.DocumentActivity;

/**
 * Hides barAnimator only after its animation ends, so it stays visible while animating out.
 * INVISIBLE keeps its layout space.
 */
public final class HideViewOnEndListener implements Animation.AnimationListener {
    public final DocumentActivity activity;

    public HideViewOnEndListener(DocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.barAnimator.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
