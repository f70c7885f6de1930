/*
 * Callback that ForegroundDetector runs, while holding its listener lock, when the app returns to
 * the foreground.
 */
package garvonia;

public interface ForegroundListener {
	void onForeground();
}
