// Stand-in for the Halley download SDK (the maker's download engine, not published), the part the self-update uses:
// the downloads started so far, by file name.
package downloader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import download.DownloadRecord;
import download.DownloadTask;

public class DownloadTaskManager {
    private static final DownloadTaskManager INSTANCE = new DownloadTaskManager();
    final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();

    public static DownloadTaskManager getInstance() {
        return INSTANCE;
    }

    public DownloadRecord findTask(String fileName) {
        return tasks.get(fileName);
    }
}
