// Stand-in for the Halley download SDK (the maker's download engine, not published), the part the self-update uses:
// fetches a url over HTTP into the app's "download" folder on a worker thread and reports to the listener.
package downloader;

import android.os.Handler;
import android.os.Looper;

import com.tencent.halley.downloader.DownloaderTaskStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.core.AppBootstrap;
import download.DownloadListener;
import download.DownloadTask;

public class DownloadEngine {
    private static final DownloadEngine INSTANCE = new DownloadEngine();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static DownloadEngine getInstance() {
        return INSTANCE;
    }

    public DownloadTask download(String url, String fileName, DownloadListener listener) {
        File dir = new File(AppBootstrap.getAppContext().getFilesDir(), "download");
        dir.mkdirs();
        DownloadTask task = new DownloadTask(url, new File(dir, fileName).getAbsolutePath());
        DownloadTaskManager.getInstance().tasks.put(fileName, task);
        main.post(() -> listener.onTaskPendingMainloop(task));
        new Thread(() -> run(task, listener), "download-" + fileName).start();
        return task;
    }

    private void run(DownloadTask task, DownloadListener listener) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
            task.status = DownloaderTaskStatus.STARTED;
            listener.onTaskStartedSubloop(task);
            main.post(() -> listener.onTaskStartedMainloop(task));
            int code = connection.getResponseCode();
            if (code != 200) {
                throw new IllegalStateException("HTTP " + code);
            }
            task.totalLength = connection.getContentLengthLong();
            listener.onTaskDetectedSubloop(task);
            main.post(() -> listener.onTaskDetectedMainloop(task));
            task.status = DownloaderTaskStatus.DOWNLOADING;
            byte[] buf = new byte[64 * 1024];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(task.getSavePath())) {
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    task.receivedLength += n;
                    listener.onTaskReceivedSubloop(task);
                    main.post(() -> listener.onTaskReceivedMainloop(task));
                }
            }
            task.status = DownloaderTaskStatus.COMPLETE;
            main.post(() -> listener.onTaskCompletedMainloop(task));
        } catch (Exception e) {
            task.status = DownloaderTaskStatus.FAILED;
            task.errorCode = -1;
            task.errorMessage = String.valueOf(e);
            main.post(() -> listener.onTaskFailedMainloop(task));
        }
    }
}
