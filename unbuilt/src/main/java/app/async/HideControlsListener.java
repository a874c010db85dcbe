package app.async;

import android.view.View;
import android.view.animation.Animation;

import com.prilaria.office.docx.viewer.pdfreader.free.pdf.DocumentOtherActivity;

/**
 * The secondary panel and action view are hidden as soon as the animation starts, and
 * controlsPanel once it ends. INVISIBLE keeps their layout space.
 */
public final class HideControlsListener implements Animation.AnimationListener {
    public final DocumentOtherActivity activity;

    public HideControlsListener(DocumentOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        DocumentOtherActivity activity = this.activity;
        activity.secondaryPanel.setVisibility(View.INVISIBLE);
        activity.actionView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        DocumentOtherActivity activity = this.activity;
        activity.controlsPanel.setVisibility(View.INVISIBLE);
        activity.actionView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
