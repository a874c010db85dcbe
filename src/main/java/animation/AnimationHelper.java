/*
 * Plays a view animation loaded from a resource and sets the view's visibility in the same call,
 * so a show or hide and its effect stay together.
 */
package animation;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

/** Shows or hides a view with an animation. */
public final class AnimationHelper {
    private AnimationHelper() {
    }

    /** Plays the anim resource on the view and gives it the visibility. */
    public static void animateVisibility(View view, Context context, int animRes, int visibility) {
        // The animation starts first and the visibility change follows at once, so a hiding
        // animation is only seen when its own resource keeps the view drawn.
        view.startAnimation(AnimationUtils.loadAnimation(context, animRes));
        view.setVisibility(visibility);
    }
}
