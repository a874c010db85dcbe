/*
 * Declares a single callback, onDataChanged, which takes no arguments and returns nothing.
 */
package app.datastore;

public interface DataChangeListener
{
    void onDataChanged();
}
