/*
 * The nested inequality tests act as a switch on the error code, each match returning a shared
 * instance of an AdError case. Codes with no match are kept in AdError.Other, and -5001 is the
 * only code whose message is carried over.
 */
package app.ads.error;

import com.applovin.mediation.MaxError;

import ads.AdError;

/**
 * Maps an AppLovin MAX error to the app's ad error type by its error code.
 */
public final class MaxErrorMapper {
    public static AdError toAdError(MaxError maxError) {
        int code = maxError.getCode();
        // For example, 204 passes the first three tests and returns NoFill, while an unlisted code
        // such as 5 reaches Other(5).
        if (code != -5001) {
            if (code != -1009) {
                if (code != -1) {
                    if (code != 204) {
                        if (code != -1001) {
                            if (code != -1000) {
                                if (code != -24) {
                                    if (code != -23) {
                                        return new AdError.Other(maxError.getCode());
                                    }
                                    return AdError.AlreadyShowing.INSTANCE;
                                }
                                return AdError.NotReady.INSTANCE;
                            }
                            return AdError.NetworkError.INSTANCE;
                        }
                        return AdError.NetworkTimeout.INSTANCE;
                    }
                    return AdError.NoFill.INSTANCE;
                }
                return AdError.Unspecified.INSTANCE;
            }
            return AdError.NoNetwork.INSTANCE;
        }
        // The message is passed with null as the second argument.
        return new AdError.LoadFailed(maxError.getMessage(), null);
    }
}
