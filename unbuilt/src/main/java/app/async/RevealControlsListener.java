package app.async;

import android.view.View;
import android.view.animation.Animation;

import com.prilaria.office.docx.viewer.pdfreader.free.pdf.DocumentOtherActivity;

/**
 * controlsPanel appears as the animation starts; the secondary panel and action view appear only
 * once it ends.
 */
public final class RevealControlsListener implements Animation.AnimationListener {
    public final DocumentOtherActivity activity;

    public RevealControlsListener(DocumentOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.controlsPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        DocumentOtherActivity activity = this.activity;
        activity.secondaryPanel.setVisibility(View.VISIBLE);
        activity.actionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
