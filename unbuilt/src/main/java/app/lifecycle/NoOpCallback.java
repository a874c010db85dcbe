/*
 * Declares no members beyond what Callback itself provides.
 */
package app.lifecycle;

import callbacks.Callback;

public final class NoOpCallback implements Callback {
}
