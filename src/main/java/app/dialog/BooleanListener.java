/*
 * Callback that receives a boolean value's previous and new state together.
 */
package app.dialog;

public interface BooleanListener {
    void onChanged(boolean oldValue, boolean newValue);
}
