package app.async;

import android.view.View;
import android.view.animation.Animation;

import com.prilaria.office.docx.viewer.pdfreader.free.pdf.DocumentOtherActivity;

/**
 * Hides animatedView only after its animation ends, so it stays visible while animating out.
 * INVISIBLE keeps its layout space.
 */
public final class HideViewOnEndListener implements Animation.AnimationListener {
    public final DocumentOtherActivity activity;

    public HideViewOnEndListener(DocumentOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.animatedView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
