/*
 * Chain interceptor that also accepts an AllocateContext through bindCallback.
 */
package app.dialog;

public interface DialogAware extends db.Interceptor {
    void bindCallback(db.Interceptor.AllocateContext allocateContext);
}
