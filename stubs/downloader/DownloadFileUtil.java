/*
 * Stand-in for the Halley download SDK (see DownloadManager.java): file helper.
 */
package downloader;

import java.io.File;

public class DownloadFileUtil {

    public static boolean deleteFile(String path) {
        return path != null && !path.isEmpty() && new File(path).delete();
    }
}
