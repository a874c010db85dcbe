package app.async;

import android.view.View;
import android.view.animation.Animation;

import com.prilaria.office.docx.viewer.pdfreader.free.pdf.DocumentOtherActivity;

/**
 * Makes animatedView visible as its animation starts, so it shows while animating in.
 */
public final class ShowViewOnStartListener implements Animation.AnimationListener {
    public final DocumentOtherActivity activity;

    public ShowViewOnStartListener(DocumentOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        DocumentOtherActivity activity = this.activity;
        activity.animatedView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
