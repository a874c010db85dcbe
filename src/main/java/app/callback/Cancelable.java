/*
 * Declares a single callback method that implementers supply to stop their own work.
 */
package app.callback;

public interface Cancelable {

    void cancel();

}
