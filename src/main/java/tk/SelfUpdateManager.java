/*
 * Decides when an app update is shown, when the shell package is downloaded, and when the process
 * restarts to load it. checkForUpdate is the entry point. Its callback sets hasUpdate, which
 * getUpgradeStrategy and hasNewVersionToShow read later. It starts SelfDownloadManager when
 * shouldDownloadShell agrees, and it opens the update page based on the pop-up counters kept in
 * MmkvUtil. checkOnLaunch runs apart from that flow: it reports shell load results and rolls back
 * listed versions.
 */
package tk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.widget.Toast;

import app.channel.EheEventChannel;
import app.core.AppBootstrap;
import app.delivery.DeliveryManager;
import router.RouterService;
import com.tencent.ehe.base.AABaseApplication;
import com.tencent.ehe.selfupdate.Instrumentation;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.AppGlobal;
import com.tencent.ehe.utils.CloudQueueManager;
import com.tencent.ehe.utils.HandlerUtils;
import com.tencent.ehe.utils.MmkvUtil;
import com.tencent.feedback.eup.CrashReport;
import com.tencent.upgrade.bean.UpgradeStrategy;
import com.tencent.upgrade.core.f_2;

import network.NetworkUtils;
import patch.ShellVersionCleaner;
import upgradecheck.UpdateCheckCallback;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelfUpdateManager {

    private static volatile SelfUpdateManager instance;
    /**
     * hasUpdate becomes true only when a strategy arrives, and becomes false again when none
     * arrives. Before any check it stays false, and every getter that depends on it returns false
     * or null.
     */
    private boolean hasUpdate = false;

    private SelfUpdateManager() {

    }


    /**
     * Each launch step runs on its own. A version mismatch reports a load success, and it also
     * clears the hotfix flags when crab update is switched off. A stored load error is reported
     * once and then cleared. The rollback check runs every time.
     */
    public static void checkOnLaunch() {
        if (AppGlobal.INSTANCE.isVersionMismatch()) {
            AALogUtil.i("SelfUpdateManger", "shell crab updated");
            ShellReporter.reportShellLoadSuccess();

            if (!getInstance().isCrabUpdateSupported()) {
                MmkvUtil.putBoolean("hotfix_is_ready", false);
                MmkvUtil.putString("hotfix_so_list", "");
            }
        }
        if (MmkvUtil.getBoolean("hotfix_load_error")) {
            AALogUtil.i("SelfUpdateManger", "report shell fail");
            ShellReporter.reportEvent("event_shell_load_fail");
            MmkvUtil.putBoolean("hotfix_load_error", false);
        }

        rollbackShellIfNeeded();
    }

    /**
     * The setting is expected to be JSON such as {"versionCodeList":["2122310"]}. Each entry equal
     * to the hardcoded value 2122310 triggers its own rollbackShell call, so a duplicate entry
     * rolls back twice. Parse errors are logged and the method simply returns.
     */
    private static void rollbackShellIfNeeded() {
        String rollbackVersion = DeliveryManager.getInstance(AABaseApplication.self()).getString("need_roll_back_shell_version_code");
        AALogUtil.i("SelfUpdateManger", "rollback version list" + rollbackVersion);
        if (rollbackVersion.isEmpty()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(rollbackVersion);
            if (!jsonObject.has("versionCodeList")) {
                return;
            }
            JSONArray jsonArray = jsonObject.getJSONArray("versionCodeList");
            if (jsonArray.length() == 0) {
                return;
            }
            ShellVersionCleaner cleaner = new ShellVersionCleaner();
            for (int i = 0; i < jsonArray.length(); i++) {
                String s = jsonArray.getString(i);
                if (s.equals(String.valueOf(2122310))) {
                    cleaner.rollbackShell(AppBootstrap.getAppContext());
                }
            }
        } catch (Exception e) {
            AALogUtil.errorWithThrowable("SelfUpdateManger", e);
        }
    }

    public static SelfUpdateManager getInstance() {
        if (instance == null) {
            synchronized (SelfUpdateManager.class) {
                if (instance == null) {
                    instance = new SelfUpdateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Clearing these three keys restarts the pop-up cycle: the shown-version name, the show count
     * and the last-shown time that hasNewVersionToShow and shouldShowUpdateDialog read.
     */
    private void resetPopupData() {
        MmkvUtil.putString("curr_show_version_name", "");
        MmkvUtil.putInt("curr_show_version_times", 0);
        MmkvUtil.putLong("last_show_dialog_time", 0L);
    }

    //小红点
    private void showRedDotEvent() {
        HashMap<String, Object> eventDataMap = new HashMap<>();
        // The flag is computed at send time. A send right after getUpgradeStrategy records the
        // version name therefore reports 0.
        eventDataMap.put("needShowUpdateNotice", hasNewVersionToShow() ? 1 : 0);
        EheEventChannel.INSTANCE.sendEvent("show_self_update_red_dot", eventDataMap);
    }

    /**
     * Besides returning the strategy, this call marks its version name as shown. For example, once
     * "2.1.0" is stored, hasNewVersionToShow gives false for "2.1.0" until a different name
     * arrives. Silent updates return null and are not recorded.
     */
    public UpgradeStrategy getUpgradeStrategy() {
        if (hasUpdate) {
            UpgradeStrategy strategy = f_2.p().i();
            if (isSilentUpdate(strategy)) {
                return null;
            }
            if (strategy != null && strategy.getApkBasicInfo() != null) {
                MmkvUtil.putString("curr_show_version_name",
                        strategy.getApkBasicInfo().getVersionName());
            }

            showRedDotEvent();
            return strategy;
        }
        return null;
    }

    public boolean isAppInForeground() {
        try {
            ActivityManager am = (ActivityManager) AppBootstrap.getAppContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            if (list == null) {
                return false;
            }
            // The last process entry with this package name decides the result.
            boolean isForeground = false;
            for (ActivityManager.RunningAppProcessInfo ri : list) {
                if (ri.processName.equals(AppBootstrap.getAppContext().getPackageName())) {
                    // Only IMPORTANCE_FOREGROUND and IMPORTANCE_VISIBLE count. A null process list
                    // or any Throwable yields false, and restartForShellUpdate then carries on
                    // with its other checks.
                    isForeground = ri.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                            ri.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                }
            }
            return isForeground;
        } catch (Throwable t) {
            AALogUtil.errorWithThrowable("SelfUpdateManger", t);
            return false;
        }
    }

    public boolean isSilentUpdate(UpgradeStrategy strategy) {
        if (strategy == null) {
            return false;
        }
        if (!strategy.getExtra().containsKey("isSilenceUpdate")) {
            return false;
        }
        // The match is case-sensitive, so an extra of "TRUE" does not mark the update as silent.
        return "true".equals(strategy.getExtra().get("isSilenceUpdate"));
    }

    public boolean hasNewVersionToShow() {
        if (!hasUpdate) {
            return false;
        }
        UpgradeStrategy strategy = f_2.p().i();
        if (isSilentUpdate(strategy)) {
            return false;
        }
        if (strategy == null) {
            return false;
        }
        if (strategy.getClientInfo() == null) {
            return false;
        }
        // The comparison ignores case. Stored "v2.1" against a strategy of "V2.1" counts as
        // already shown.
        return !strategy.getApkBasicInfo().getVersionName().equalsIgnoreCase(
                MmkvUtil.getString("curr_show_version_name"));
    }

    /**
     * Only remindType 1 can show the dialog. A new version name resets the counters, stores the
     * name and returns true right away. Otherwise the dialog needs show count < popTimes and now >
     * last time + popInterval, counted in milliseconds. For example, with popTimes 3 and a count
     * of 3 the answer is false. With an interval of 86400000 and a last time of 1000, the answer
     * is true only after 86401000.
     */
    public boolean shouldShowUpdateDialog() {
        UpgradeStrategy strategy = f_2.p().i();
        if (strategy == null) {
            return false;
        }

        if (strategy.getRemindType() != 1) {
            return false;
        }

        String version = strategy.getApkBasicInfo().getVersionName();
        if (!version.equals(MmkvUtil.getString("last_version_name"))) {
            AALogUtil.debug("SelfUpdateManger", "new version reset-data show dialog");
            resetPopupData();
            MmkvUtil.putString("last_version_name", version);
            return true;
        }

        int maxTimes = strategy.getPopTimes();
        int current = MmkvUtil.getIntOrZero("curr_show_version_times");

        if (current >= maxTimes) {
            return false;
        }
        long delta = strategy.getPopInterval();
        long lastTime = MmkvUtil.getLong("last_show_dialog_time");

        long now = System.currentTimeMillis();

        return now > lastTime + delta;
    }

    /**
     * Any one of the checks stops the restart: the ready flag being off, the app in the
     * foreground, a mini game, isPlayingZennoRio, or a cloud queue. Each block reports its own
     * event and returns without setting anything, so a later call checks everything again.
     */
    public void restartForShellUpdate() {
        AppGlobal appGlobal = AppGlobal.INSTANCE;
        if (!appGlobal.isShellUpdateReady()) {
            return;
        }
        ShellReporter.reportEvent("event_shell_start_restart");

        if (isAppInForeground()) {
            AALogUtil.i("SelfUpdateManger", "app在前台");
            ShellReporter.reportEvent("event_shell_start_restart_intercept_front");
            return;
        }
        if (appGlobal.isPlayingMiniGame()) {
            AALogUtil.i("SelfUpdateManger", "正在玩小游戏");
            ShellReporter.reportEvent("event_shell_start_restart_intercept_mini_game");
            return;
        }
        if (appGlobal.isPlayingZennoRio()) {
            AALogUtil.i("SelfUpdateManger", "正在玩云游");
            ShellReporter.reportEvent("event_shell_start_restart_intercept_matrix");
            return;
        }
        if (CloudQueueManager.getInstance().isQueuing()) {
            AALogUtil.i("SelfUpdateManger", "正在排队");
            ShellReporter.reportEvent("event_shell_start_restart_intercept_queue");
            return;
        }
        AALogUtil.i("SelfUpdateManger", "start restart");
        ShellReporter.reportEvent("event_shell_restart");
        try {
            // Starting the Instrumentation component is how the process restarts. If that throws,
            // the failure is reported to both ShellReporter and CrashReport, and the process then
            // kills itself.
            AppBootstrap.getAppContext().startInstrumentation(
                    new ComponentName(AppBootstrap.getAppContext(), Instrumentation.class), null, null);
        } catch (Exception e) {
            AALogUtil.errorWithThrowable("SelfUpdateManger", e);
            HashMap<String, String> map = new HashMap<>();
            map.put("error_detail", e.getLocalizedMessage());
            ShellReporter.reportEventWithExtra("event_shell_restart_exception", map);
            CrashReport.postException(8,
                    "CrabRestartException",
                    e.getMessage(),
                    AALogUtil.stackTraceToString(e),
                    null
            );
            try {
                android.os.Process.killProcess(android.os.Process.myPid());
            } catch (Exception e1) {
                AALogUtil.errorWithThrowable("SelfUpdateManger", e1);
            }
        }
    }

    /**
     * Every condition must hold: a non-null strategy, crab update supported, isUseShellUpdate
     * exactly "true", and YYB_SHELL_VERSION equal to the decimal string of the current shell
     * version. A shell version of 3 matches "3" but not "03". The ready event is reported each
     * time the result is true.
     */
    public boolean shouldDownloadShell(UpgradeStrategy strategy) {
        if (strategy == null) {
            return false;
        }
        if (!isCrabUpdateSupported()) {
            return false;
        }

        if (!strategy.getExtra().containsKey("isUseShellUpdate")) {
            return false;
        }
        if (!"true".equals(strategy.getExtra().get("isUseShellUpdate"))) {
            return false;
        }
        if (!String.valueOf(AppGlobal.INSTANCE.getShellVersion()).equals(
                strategy.getExtra().get("YYB_SHELL_VERSION"))) {
            return false;
        }
        ShellReporter.reportEvent("event_shell_update_info_ready");
        return true;
    }

    private boolean isMobileDownloadSupported() {
        // true is passed as the default argument, as in isCrabUpdateSupported.
        return DeliveryManager.getInstance(AABaseApplication.self()).getLocalBoolean("support_mobile_download_conf", true);
    }

    /**
     * The callback is handed to f_2.p().c and is called with either a strategy or no strategy.
     * isManually controls the toast and the red dot, and it forces the update page to open.
     */
    public void checkForUpdate(Activity activity, boolean isManually) {
        f_2.p().c(false, null, new UpdateCheckCallback() {
            @Override
            public void onReceivedStrategy(UpgradeStrategy strategy) {
                // hasUpdate is set before showRedDotEvent and before the dialog check, because
                // hasNewVersionToShow reads it.
                hasUpdate = true;
                if (!isManually) {
                    showRedDotEvent();
                }
                // The result is computed before the counters are bumped below. For a new version
                // name, this call also resets the counters, so the increment below takes the count
                // from 0 to 1.
                boolean needShowDialog = shouldShowUpdateDialog();
                AALogUtil.debug("SelfUpdateManger", "onReceivedNoStrategy--restdata hasUpdate" + hasUpdate +
                        " isManually=" + isManually + " needShowDialog=" + needShowDialog);

                ShellReporter.reportEvent("GetSelfUpdateConfig");
                if (shouldDownloadShell(strategy)) {//下载Shell
                    AALogUtil.i("SelfUpdateManger", "start download shell");
                    // On Wi-Fi the download always starts. On other networks it waits for
                    // support_mobile_download_conf.
                    if (NetworkUtils.isWifi()) {
                        SelfDownloadManager.getInstance().startDownload();
                    } else {
                        if (isMobileDownloadSupported()) {
                            SelfDownloadManager.getInstance().startDownload();
                        } else {
                            AALogUtil.i("SelfUpdateManger", "网络设置受限，先不下载");
                        }
                    }
                }

                if (!(needShowDialog || isManually)) {
                    return;
                }
                RouterService.getInstance().navigate(activity, "/selfUpdate");

                // Manual checks also add to the show count and the last-shown time, so they use up
                // the popTimes allowance for automatic pop-ups.
                MmkvUtil.putInt("curr_show_version_times",
                        MmkvUtil.getIntOrZero("curr_show_version_times") + 1);

                MmkvUtil.putLong("last_show_dialog_time",
                        System.currentTimeMillis());

            }

            @Override
            public void onReceivedNoStrategy() {
                super.onReceivedNoStrategy();
                hasUpdate = false;
                AALogUtil.debug("SelfUpdateManger", "onReceivedNoStrategy--reset Data");
                resetPopupData();
                // The toast and the red-dot event are posted to the handler from HandlerUtils, so
                // they run on that handler's looper thread rather than in this callback.
                HandlerUtils.getDefaultHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (isManually) {
                            Toast.makeText(AABaseApplication.getGlobalContext(), "当前已经是最新版本", Toast.LENGTH_SHORT).show();
                        }
                        showRedDotEvent();
                    }
                });

            }
        });
    }


    /**
     * This flag gates shell downloads in shouldDownloadShell. When it is off at a version-mismatch
     * launch, checkOnLaunch also clears the stored hotfix flags.
     */
    public boolean isCrabUpdateSupported() {
        return DeliveryManager.getInstance(AABaseApplication.self())
                .getLocalBoolean("support_crab_update_conf", true);
    }
}
