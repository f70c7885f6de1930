/*
 * Callback for a named string event, passed together with a DownloadListener for download status.
 */
package zennorio.callback;

public interface StringEventListener {
    void onEvent(String eventName, DownloadListener downloadListener);
}
