/*
 * Mutable holder for one Uri, null until it is set.
 */
package app.document;

import android.net.Uri;

public final class UriHolder {

  public Uri uri;
}
