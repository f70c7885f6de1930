/*
 * Marker interface with no methods; ServiceConfig registers DefaultPreloadTask for it.
 */
package app.preload;

public interface PreloadTask {
}
