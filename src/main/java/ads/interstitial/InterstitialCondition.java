/*
 * Declares a single check, isReady, reporting whether some condition currently holds.
 */
package ads.interstitial;

public interface InterstitialCondition {
    boolean isReady();
}
