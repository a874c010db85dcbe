/*
 * Declares a single callback that receives an action key, a selected value and an apply-enabled
 * flag.
 */
package app.datastore;

public interface SelectionListener
{
    void onResult(String actionKey, String selectedValue, boolean applyEnabled);
}
