package download;

import com.tencent.ehe.apk.ApkInstallReporter;
import com.tencent.ehe.download.apk.DownloadService;

/**
 * Game downloads at app start: starts the download service, which resumes the paused downloads,
 * and reports installs that finished while the app was away.
 */
public class GameDownloadManager {
    private static final GameDownloadManager instance = new GameDownloadManager();

    public static GameDownloadManager getInstance() {
        return instance;
    }

    public void onAppStart() {
        DownloadService.getInstance();
        ApkInstallReporter.INSTANCE.reportPendingInstallOnLaunch();
    }
}
