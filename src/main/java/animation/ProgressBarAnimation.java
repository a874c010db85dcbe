/*
 * An Animation that drives a ProgressBar instead of transforming a view; both public fields must
 * be set before it runs.
 */
package animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

/** Fills target from empty up to progress as the animation runs. */
public final class ProgressBarAnimation extends Animation {
    public ProgressBar target;
    public int progress;

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // The cast rounds down, so a progress of 7 at time 0.5 shows 3, and the bar reaches the
        // full value only at time 1.
        target.setProgress((int) (progress * interpolatedTime));
    }
}
