/*
 * Stand-in for the Halley download SDK (see DownloadManager.java): one download, from its urls into
 * saveDir/saveName, resumable.
 */
package downloader;

import com.tencent.halley.downloader.DownloaderTaskPriority;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class DownloadTask {
    private static final AtomicLong nextId = new AtomicLong(1);

    public final int taskType;
    public final String ticket;
    public final String displayName;
    public final String iconUrl;
    public final String saveName;
    public final String saveDir;
    public final List<String> urls;
    public final String url;
    public final String packageName;
    public String patchUrl;
    public String patchMd5;
    public boolean isPatch;
    public String uiType;
    public String extra;
    public String taskConfig;
    public DownloaderTaskPriority priority = DownloaderTaskPriority.NORMAL;
    public volatile long receivedLength;
    public volatile long totalLength;

    private final long taskId = nextId.getAndIncrement();
    TaskCallback callback;
    volatile boolean running;
    volatile boolean stopped;
    volatile boolean notifyPause;

    public DownloadTask(int taskType, String ticket, String displayName, String iconUrl, String saveName,
                        String saveDir, List<String> urls, String packageName) {
        this.taskType = taskType;
        this.ticket = ticket;
        this.displayName = displayName;
        this.iconUrl = iconUrl;
        this.saveName = saveName;
        this.saveDir = saveDir;
        this.urls = new ArrayList<>(urls);
        this.url = urls.isEmpty() ? null : urls.get(0);
        this.packageName = packageName;
    }

    /**
     * A patch task; this engine applies no patches and downloads the whole file from downloadUrl.
     */
    public DownloadTask(int taskType, String ticket, String displayName, String iconUrl, String saveName,
                        String saveDir, String downloadUrl, String patchUrl, String patchMd5, boolean isPatch,
                        String packageName) {
        this(taskType, ticket, displayName, iconUrl, saveName, saveDir, java.util.Collections.singletonList(downloadUrl), packageName);
        this.patchUrl = patchUrl;
        this.patchMd5 = patchMd5;
        this.isPatch = isPatch;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    File target() {
        return new File(saveDir, saveName);
    }

    File partial() {
        return new File(saveDir, saveName + ".part");
    }
}
