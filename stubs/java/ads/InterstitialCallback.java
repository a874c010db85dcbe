// Stand-in for the maker's library interstitial callback (see com.telriro.teldeza.TeldeZa): the app
// passes it as is and overrides nothing; no ad is shown, so it is never called.
package ads;

public class InterstitialCallback {
}
