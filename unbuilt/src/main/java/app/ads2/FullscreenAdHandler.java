/*
 * Declares how a full-screen ad is loaded for an activity with a callback, shown and released.
 */
package app.ads2;

import android.app.Activity;

import app.ads.AdManager;

public interface FullscreenAdHandler
{
    void loadAd(Activity activity, AdManager.LoadCallback callback);

    void showAd();

    void release();
}
