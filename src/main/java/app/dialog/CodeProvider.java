/*
 * Contract for any object that can report a single integer code.
 */
package app.dialog;

public interface CodeProvider {
    int getCode();
}
