package updater;

import download.DownloadListener;

/**
 * A download listener that overrides only the callbacks it needs.
 */
public class DownloadListenerAdapter implements DownloadListener {
}
