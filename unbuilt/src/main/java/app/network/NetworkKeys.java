/*
 * Typed keys for request extras holding the method, body and headers, each built with a default
 * value.
 */
package app.network;

import coil3.Extras;

public final class NetworkKeys {

    public static final Extras.Key<String> METHOD_KEY = new Extras.Key<String>("GET");

    public static final Extras.Key<NetworkRequestBody> BODY_KEY = new Extras.Key<NetworkRequestBody>(null);
    public static final Extras.Key<NetworkHeaders> HEADERS_KEY = new Extras.Key<NetworkHeaders>(NetworkHeaders.EMPTY);

}
