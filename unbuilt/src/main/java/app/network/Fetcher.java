/*
 * One fetch call taking a request, options and a continuation, which may throw EOFException.
 */
package app.network;

import java.io.EOFException;

public interface Fetcher {

    Object fetch(
            NetworkRequest request,
            FetchOptions options,
            FetchContinuation continuation) throws EOFException;

}
