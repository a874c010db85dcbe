/*
 * Zero-argument function whose kind picks the action. Kind 0 returns current() of the captured
 * Playback. Any other kind looks up the splash logo ImageView on the captured splash activity.
 */
package app.binding2;

import android.widget.ImageView;

import com.telriro.teldeza.ui.splash.PHSplashActivity;

import kotlin.jvm.functions.Function0;

import playback.Playback;

public final class SplashLambda implements Function0 {
	public final int kind;

	public final Object target;

	public SplashLambda(Object target, int kind) {
		super();
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke() {
		switch(kind){
			case 0:
				return ((Playback)target).current();
			default:
				// findViewById returns null if the view is not in the activity's current view
				// hierarchy.
				return ((ImageView)((PHSplashActivity)target).findViewById(com.prilaria.office.docx.viewer.pdfreader.free.R.id.ph_splash_logo_image));
		}
	}
}
