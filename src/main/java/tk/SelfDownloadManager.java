/*
 * Downloads the upgrade APK and, when the shell-update conditions hold, unpacks it and asks for a
 * restart. The process runs in this order: startDownload builds a file name and URL from the
 * strategy returned by f_2.p().i() and passes them to DownloadEngine, together with the shared
 * listener. The listener reports each outcome through ShellReporter and forwards only the
 * completed and received main-loop events to an optional delegate. A completed download goes to
 * ShellVersionCleaner on a pool thread. A successful unzip sets the global shell-ready flag and
 * then calls SelfUpdateManager.restartForShellUpdate.
 */
package tk;

import com.tencent.ehe.base.AABaseApplication;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.AppGlobal;
import com.tencent.ehe.utils.ThreadPoolUtil;
import com.tencent.feedback.eup.CrashReport;
import com.tencent.upgrade.bean.UpgradeStrategy;
import com.tencent.upgrade.core.f_2;

import download.DownloadListener;
import download.DownloadTask;
import downloader.DownloadEngine;
import patch.ShellVersionCleaner;

import java.util.HashMap;

public class SelfDownloadManager {

    /**
     * Because the field is volatile, the double-checked locking in getInstance never hands out a
     * reference to a half-built manager.
     */
    private static volatile SelfDownloadManager instance;

    /**
     * The delegate is optional and may be null. It receives only onTaskCompletedMainloop and
     * onTaskReceivedMainloop. The other callbacks stay inside this class.
     */
    DownloadListener delegate;

    private SelfDownloadManager() {

    }

    public static SelfDownloadManager getInstance() {
        if (instance == null) {
            synchronized (SelfDownloadManager.class) {
                if (instance == null) {
                    instance = new SelfDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * The file is named versionCode_buildNo.apk, so version code 5 with build 12 gives "5_12.apk".
     * Any exception, including a missing strategy or missing APK info, is caught here. It is
     * posted to CrashReport with category 8 and logged, so the caller never sees a failure.
     */
    public void startDownload() {
        try {
            AALogUtil.i("SelfDownloadManager", "download start");
            ShellReporter.reportEvent("WiseDownloadStart");
            String fileName = f_2.p().i().getApkBasicInfo().getVersionCode() +
                    "_" +
                    f_2.p().i().getApkBasicInfo().getBuildNo() + ".apk";
            String url = f_2.p().i().getApkBasicInfo().getDownloadUrl();
            DownloadEngine.getInstance().download(url, fileName, listener);
        } catch (Exception e) {
            CrashReport.postException(8, "DownloadException",
                    e.getMessage(),
                    AALogUtil.stackTraceToString(e), null);
            AALogUtil.errorWithThrowable("SelfDownloadManager", e);
        }
    }

    public void setDelegate(DownloadListener delegate) {
        this.delegate = delegate;
    }

    /**
     * Field initializers run during construction, so this listener is already set before
     * getInstance returns and before any startDownload call can use it.
     */
    DownloadListener listener = new DownloadListener() {
        @Override
        public void onTaskReceivedSubloop(DownloadTask task) {
            AALogUtil.debug("SelfDownloadManager", "onTaskReceivedSubloop");
        }

        @Override
        public void onTaskStartedSubloop(DownloadTask task) {
            AALogUtil.debug("SelfDownloadManager", "onTaskStartedSubloop");
        }

        @Override
        public void onTaskPausedSubloop(DownloadTask task) {
            AALogUtil.debug("SelfDownloadManager", "onTaskPausedSubloop");
        }

        @Override
        public void onTaskRemovedSubloop(DownloadTask task) {

        }

        @Override
        public void onTaskCompletedMainloop(DownloadTask task) {
            AALogUtil.i("SelfDownloadManager", "onTaskCompletedMainloop:" + task.getUrl());
            // The delegate is told before the success event and before the shell check, so it sees
            // every completed download, including those that never unpack a shell.
            if (SelfDownloadManager.this.delegate != null) {
                SelfDownloadManager.this.delegate.onTaskCompletedMainloop(task);
            }
            ShellReporter.reportEvent("WiseDownloadSuccess");
            UpgradeStrategy strategy = f_2.p().i();
            // shouldDownloadShell is checked again here against the strategy as it stands now.
            // When it returns true, it reports "event_shell_update_info_ready" a second time.
            if (SelfUpdateManager.getInstance().shouldDownloadShell(strategy)) {
                ShellReporter.reportEvent("event_shell_unzip_start");

                // The unzip is done on a ThreadPoolUtil thread, so the main-loop callback returns
                // without waiting on file work.
                ThreadPoolUtil.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        ShellVersionCleaner cleaner = new ShellVersionCleaner();
                        cleaner.setPatchCallback(new ShellPatchListener());
                        cleaner.unzip(AABaseApplication.getGlobalContext(), task.getSavePath(), new ShellVersionCleaner.CleanCallback() {
                            @Override
                            public void onFail(String reason) {
                                AALogUtil.i("SelfDownloadManager", "shell crab unzip fail");
                                HashMap<String, String> map = new HashMap<>();
                                map.put("error_detail", reason);
                                ShellReporter.reportEventWithExtra("event_shell_unzip_fail", map);
                            }

                            @Override
                            public void onSuccess() {
                                AALogUtil.i("SelfDownloadManager", "shell crab unzip success");
                                ShellReporter.reportEvent("event_shell_unzip_success");
                                // The ready flag has to be set first, because
                                // restartForShellUpdate returns at once while the flag is false.
                                AppGlobal.INSTANCE.setShellUpdateReady(true);
                                SelfUpdateManager.getInstance().restartForShellUpdate();
                            }
                        });
                    }
                });
            }

        }

        @Override
        public void onTaskFailedMainloop(DownloadTask task) {
            AALogUtil.i("SelfDownloadManager", "onTaskFailedMainloop");
            HashMap<String, String> map = new HashMap<>();
            // If task is null, the fail event carries only the version_info entry that
            // ShellReporter adds.
            if (task != null) {
                map.put("error_code", String.valueOf(task.getErrorCode()));
                map.put("error_detail", task.getErrorMessage());
            }
            ShellReporter.reportEventWithExtra("WiseDownloadFail", map);
        }

        @Override
        public void onTaskStartedMainloop(DownloadTask task) {
            AALogUtil.i("SelfDownloadManager", "onTaskStartedMainloop");
        }

        @Override
        public void onTaskRemovedMainloop(DownloadTask task) {

        }

        @Override
        public void onTaskReceivedMainloop(DownloadTask task) {
            AALogUtil.i("SelfDownloadManager", "onTaskReceivedMainloop");
            if (SelfDownloadManager.this.delegate != null) {
                SelfDownloadManager.this.delegate.onTaskReceivedMainloop(task);
            }
        }

        @Override
        public void onTaskPausedMainloop(DownloadTask task) {
            AALogUtil.i("SelfDownloadManager", "onTaskPausedMainloop");
        }

        @Override
        public void onTaskPendingMainloop(DownloadTask task) {
            AALogUtil.i("SelfDownloadManager", "onTaskPendingMainloop");
        }

        @Override
        public void onTaskDetectedMainloop(DownloadTask task) {
            AALogUtil.i("SelfDownloadManager", "onTaskDetectedMainloop");
        }

        @Override
        public void onTaskDetectedSubloop(DownloadTask task) {
            AALogUtil.debug("SelfDownloadManager", "onTaskDetectedSubloop");
        }
    };
}
