/*
 * Drives the APK download and install flow through the "apkChannel" method channel, with DartSide
 * acting as the Flutter caller and collecting what is sent on "apkEventChannel". A local server
 * with the APK handlers serves every download for the class. setUp gives each test no running
 * downloads, foreground state, a resumed activity, WiFi and a fresh engine. Tests wait on
 * state-change events (awaitState over awaitEvent), on the installer handoff (seen as a broadcast
 * to the package status receiver), on ConfirmDialogs and on BeaconReport log lines. They play the
 * system's part themselves by sending installer results and package broadcasts.
 */
package com.tencent.ehe.apk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.TextView;

import com.tencent.ehe.download.apk.DownloadFacade;
import com.tencent.ehe.install.PackageChangedReceiver;
import com.tencent.ehe.utils.SettingsUtils;
import com.tencent.ehe.zennorio.ZennoRioEngine;
import com.tencent.ehe.zennorio.model.ZennoRioModel;
import event.EventSender;

import flutterhost.DartSide;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import login.WeChatPlayer;
import localserver.ApkHandlers;
import localserver.LocalServer;
import localserver.LoginHandlers;
import localserver.PlayDownloadHandlers;
import netstate.NetInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import ui.dialog.ConfirmDialog;
import app.lifecycle3.ActivityMonitor;

/** The game APK jobs, called on apkChannel as the Flutter side calls them. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ApkChannelTest {
    private static final String CHANNEL = "apkChannel";
    /**
     * Events report packageState as the ordinal of ApkDownloadInstallState, so these ints are what
     * awaitState compares against.
     */
    private static final int DOWNLOADING = ApkDownloadInstallState.DOWNLOADING.ordinal();
    private static final int PAUSED = ApkDownloadInstallState.DOWNLOAD_PAUSE.ordinal();
    private static final int DOWNLOADED = ApkDownloadInstallState.DOWNLOADED.ordinal();
    private static final int INSTALLED = ApkDownloadInstallState.INSTALLED.ordinal();

    private Application app;
    private FlutterEngine engine;
    private DartSide dart;
    /**
     * Filled by DartSide as events arrive; awaitEvent copies it before scanning.
     */
    private List<Object> events;

    @BeforeClass
    public static void startServer() throws Exception {
        // Handlers are registered before the server starts so APK paths are answered from the
        // first request; one server serves the whole class, and each test uses its own package
        // name so path-based lookups such as requestedRange see only that test's requests.
        ApkHandlers.register();
        LocalServer.start();
    }

    @Before
    public void setUp() {
        // Stops transfers left from an earlier test so their events and files do not mix into this
        // one.
        DownloadFacade.cancelAllDownloads();
        app = RuntimeEnvironment.getApplication();
        // Foreground plus a resumed activity is the condition under which a finished download is
        // handed to the installer by itself, as the first test relies on; tests that need the
        // opposite set foreground to false.
        com.tencent.ehe.utils.AppGlobal.INSTANCE.setForeground(true);
        Robolectric.buildActivity(Activity.class).setup(); // the app's ActivityMonitor sees it resumed
        setNetwork(ConnectivityManager.TYPE_WIFI);
        engine = new FlutterEngine(app);
        // The channel is set up on a fresh engine before DartSide attaches and listens, so every
        // event this test causes is captured.
        ApkDownloadInstallChannel.INSTANCE.setUpChannel(engine);
        dart = new DartSide(engine);
        events = dart.listen("apkEventChannel");
    }

    @Test
    public void downloadsWithProgressPausesResumesInstallsAndOpens() throws Exception {
        String pkg = "com.example.game.one";
        int size = 1024 * 1024;
        Map<String, Object> apk = apkArgs(pkg, size);
        DownloadFacade.setConcurrency(256);

        assertEquals("success", dart.invoke(CHANNEL, "startDownload", apk).kind);
        // Waits for a DOWNLOADING event that already carries downloadedSize, meaning progress has
        // been reported, before checking the percentage is above zero.
        Map<?, ?> progress = awaitState(pkg, DOWNLOADING, e -> e.containsKey("downloadedSize"));
        assertTrue(((Number) progress.get("downloadProgress")).intValue() > 0);

        dart.invoke(CHANNEL, "pauseDownload", apk);
        awaitState(pkg, PAUSED, e -> true);
        // While downloading, the file is the package name plus "_0.apk.part"; the finished file
        // drops ".part".
        File part = new File(downloadDir(), pkg + "_0.apk.part");
        // Writes in flight may land after the pause, so the length is read only once it stops
        // changing; it must lie strictly between 0 and the full size so the resume has both kept
        // bytes and bytes still to fetch.
        long kept = awaitStable(part);
        assertTrue(kept > 0 && kept < size);

        // With every running transfer stopped, the resume must issue a new request, whose Range
        // header is checked below to start at the kept length.
        DownloadFacade.cancelAllDownloads();
        dart.invoke(CHANNEL, "resumeDownload", apk);
        awaitState(pkg, DOWNLOADED, e -> true);
        File file = new File(downloadDir(), pkg + "_0.apk");
        // The file must equal byte for byte what the server generates for that name and size,
        // which shows the resumed tail joined the kept head.
        assertArrayEquals(ApkHandlers.file(pkg + ".apk", size), Files.readAllBytes(file.toPath()));
        // startsWith because the header is "bytes=N-" with or without an end.
        assertTrue(requestedRange(pkg).startsWith("bytes=" + kept));

        // Downloaded in the foreground, it is handed to the installer; the installer reports success.
        PendingIntent statusReceiver = awaitHandedToInstaller();
        // Gives the shadow package manager the package and a launcher activity, so openApp below
        // can resolve an activity to start.
        installAsTheSystem(pkg);
        // Plays the installer reporting success for this package through the app's own
        // PendingIntent.
        statusReceiver.send(app, 0, new Intent()
                .putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, pkg)
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS));
        awaitState(pkg, INSTALLED, e -> true);
        // After a successful install the downloaded APK is deleted.
        assertFalse(file.exists());

        dart.invoke(CHANNEL, "openApp", apk);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(pkg, started.getComponent().getPackageName());
    }

    @Test
    public void deleteRemovesTheDownloadAndItsFile() throws Exception {
        String pkg = "com.example.game.two";
        Map<String, Object> apk = apkArgs(pkg, 64 * 1024);
        dart.invoke(CHANNEL, "startDownload", apk);
        awaitState(pkg, DOWNLOADED, e -> true);
        File file = new File(downloadDir(), pkg + "_0.apk");
        assertTrue(file.exists());
        // Waits for the handoff so delete acts on a download already given to the installer.
        awaitHandedToInstaller();

        // Delete answers true, removes the file, drops the package from getAllApk and sends a
        // delete event to Dart.
        assertEquals(true, dart.invoke(CHANNEL, "delete", apk).value);
        assertFalse(file.exists());
        assertFalse(String.valueOf(dart.invoke(CHANNEL, "getAllApk", null).value).contains(pkg));
        awaitEvent(e -> "apkDownloadInstallDeleteEvent".equals(e.get("eventName")));
    }

    @Test
    public void deleteDownloadStopsTheDownload() {
        String pkg = "com.example.game.nine";
        DownloadFacade.setConcurrency(32);
        dart.invoke(CHANNEL, "startDownload", apkArgs(pkg, 1024 * 1024));
        awaitState(pkg, DOWNLOADING, e -> e.containsKey("downloadedSize"));

        // Deleting the record through the manager mid-transfer must be reported as PAUSED.
        ApkDownloadInstallManager.INSTANCE.deleteDownload(ApkInstallRecorder.INSTANCE.findByPackageName(pkg));
        awaitState(pkg, PAUSED, e -> true);
    }

    @Test
    public void theInstallersAnswersReachTheUser() throws Exception {
        String pkg = "com.example.game.ten";
        dart.invoke(CHANNEL, "startDownload", apkArgs(pkg, 64 * 1024));
        awaitState(pkg, DOWNLOADED, e -> true);
        PendingIntent statusReceiver = awaitHandedToInstaller();

        // An app that may not install silently gets the system's confirmation screen to show.
        Intent confirm = new Intent("android.content.pm.action.CONFIRM_INSTALL");
        // STATUS_PENDING_USER_ACTION carries the system's confirmation screen in EXTRA_INTENT; the
        // app must start it, checked here by its action.
        statusReceiver.send(app, 0, new Intent()
                .putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, pkg)
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
                .putExtra(Intent.EXTRA_INTENT, confirm));
        DartSide.idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(confirm.getAction(), started.getAction());

        // The system's failure for lack of space is shown as such.
        statusReceiver.send(app, 0, new Intent()
                .putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, pkg)
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE_STORAGE));
        // STATUS_FAILURE_STORAGE must become INSTALL_CHECK_ERROR with the
        // INSTALL_MEMORY_NOT_ENOUGH code in errorCode.
        awaitState(pkg, ApkDownloadInstallState.INSTALL_CHECK_ERROR.ordinal(),
                e -> Integer.valueOf(ApkDownloadInstallErrorCode.INSTALL_MEMORY_NOT_ENOUGH.getCode()).equals(e.get("errorCode")));
    }

    @Test
    public void anInstalledPackageCompletesThePendingInstallReport() throws Exception {
        IntentFilter packages = new IntentFilter();
        packages.addAction(Intent.ACTION_PACKAGE_ADDED);
        packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packages.addAction(Intent.ACTION_PACKAGE_REPLACED);
        packages.addDataScheme("package");
        // Registered by hand for the added, removed and replaced actions on the package scheme, so
        // the ACTION_PACKAGE_ADDED broadcast below reaches it.
        app.registerReceiver(new PackageChangedReceiver(), packages);
        String pkg = "com.example.game.six";
        Map<String, Object> apk = apkArgs(pkg, 64 * 1024);
        // In the background the finished download is not handed over by itself, so install is
        // invoked explicitly.
        com.tencent.ehe.utils.AppGlobal.INSTANCE.setForeground(false);
        dart.invoke(CHANNEL, "startDownload", apk);
        awaitState(pkg, DOWNLOADED, e -> true);
        dart.invoke(CHANNEL, "install", apk);
        awaitHandedToInstaller();

        // No success report may exist before the system says the package was added; afterwards the
        // loop polls up to 10 s, and the earliest report must carry source 0.
        assertTrue(reports(pkg, "ehe_install_result=1").isEmpty());
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        long end = System.currentTimeMillis() + 10_000;
        while (reports(pkg, "ehe_install_result=1").isEmpty() && System.currentTimeMillis() < end) {
            DartSide.idle();
            sleep(20);
        }
        assertTrue(reports(pkg, "ehe_install_result=1").get(0).contains("ehe_install_report_source=0"));
    }

    @Test
    public void aDownloadFinishedAwayIsOfferedForInstallWhenTheMiniGameCloses() {
        String pkg = "com.example.game.seven";
        com.tencent.ehe.utils.AppGlobal.INSTANCE.setForeground(false);
        dart.invoke(CHANNEL, "startDownload", apkArgs(pkg, 64 * 1024));
        awaitState(pkg, DOWNLOADED, e -> true);
        DartSide.idle();
        // No broadcast at all while in the background means nothing was handed to the installer.
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());

        com.tencent.ehe.utils.AppGlobal.INSTANCE.setForeground(true);
        // With the app back in the foreground, this event is what brings up the offer to install;
        // its OK button hands the APK over.
        EventSender.send("exist_mini_game", "");
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("安装已下载游戏",
                ((TextView) dialog.findViewById(com.tencent.ehe.R.id.confirm_left_content)).getText().toString());
        dialog.findViewById(com.tencent.ehe.R.id.confirm_ok_button).performClick();
        awaitHandedToInstaller();
    }

    @Test
    public void leavingWifiPausesTheDownloadUntilTheUserContinues() {
        String pkg = "com.example.game.five";
        Map<String, Object> apk = apkArgs(pkg, 1024 * 1024);
        NetInfo.refresh(true);
        DownloadFacade.setConcurrency(128);
        dart.invoke(CHANNEL, "startDownload", apk);
        awaitState(pkg, DOWNLOADING, e -> e.containsKey("downloadedSize"));

        // The system's default-network callback refreshes the network state.
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        NetInfo.refresh(true);
        awaitState(pkg, PAUSED, e -> true);
        DartSide.idle();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("非WIFI环境下，是否继续下载",
                ((TextView) dialog.findViewById(com.tencent.ehe.R.id.confirm_left_content)).getText().toString());

        // Stops running transfers so the OK click must start a new one, which has to finish.
        DownloadFacade.cancelAllDownloads();
        dialog.findViewById(com.tencent.ehe.R.id.confirm_ok_button).performClick();
        awaitState(pkg, DOWNLOADED, e -> true);
    }

    @Test
    public void tooLittleSpaceShowsTheNoSpaceDialog() {
        // A volume of 100 blocks with 10 free and 10 available, far short of the 8 MB the check
        // asks for.
        ShadowStatFs.registerStats(downloadDir(), 100, 10, 10);
        AtomicReference<Object> reply = invokeLater("checkSpace", apkArgs("com.example.game.three", 8 * 1024 * 1024));
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("手机空间不足", ((TextView) dialog.findViewById(com.tencent.ehe.R.id.confirm_left_content)).getText().toString());

        // A click on the dialog's title view, not on OK, must answer false.
        dialog.findViewById(com.tencent.ehe.R.id.title).performClick();
        DartSide.idle();
        assertEquals(false, reply.get());
    }

    @Test
    public void notOnWifiShowsTheMobileDataDialog() {
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        // isWifi answers from the active network set just above.
        assertEquals(false, dart.invoke(CHANNEL, "isWifi", null).value);
        AtomicReference<Object> reply = invokeLater("showNotWifiDownloadDialog", apkArgs("com.example.game.four", 1024));
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("非WIFI环境下，是否继续下载",
                ((TextView) dialog.findViewById(com.tencent.ehe.R.id.confirm_left_content)).getText().toString());

        dialog.findViewById(com.tencent.ehe.R.id.confirm_ok_button).performClick();
        DartSide.idle();
        assertEquals(true, reply.get());
    }

    @Test
    public void aCloudGameLimitsTheDownloadSpeedAsConfigured() throws Exception {
        // From the game's first 50 KB/s, the play-download config doubles the limit every 3 s up to 8 steps: 750 KB
        // take 7.5 s (150 KB, then 300 KB at 100 KB/s, then 300 KB at 200 KB/s); held at 50 KB/s they would take 15 s.
        System.setProperty("localserver.speedLimitParams", "{\"detect_max_cwnd_multiple\":8,\"detect_increase_algorithm\":1}");
        PlayDownloadHandlers.install();
        LoginHandlers.install();
        WeChatPlayer.signedOut(app);
        WeChatPlayer.signIn(app); // the config request names the user (the uin) as its app_id
        SettingsUtils.initSettings(); // as the app's start does before a game can be opened
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ZennoRioEngine.INSTANCE.start(game, new ZennoRioModel(1001, "com.example.game", "game", 0, 0, null));
        try {
            String pkg = "com.example.game.eight";
            long started = System.currentTimeMillis();
            dart.invoke(CHANNEL, "startDownload", apkArgs(pkg, 750 * 1024));
            awaitState(pkg, DOWNLOADED, e -> true);
            long took = System.currentTimeMillis() - started;
            // The bounds bracket the 7.5 s of the stepped limit with room for timing noise, while
            // staying well under the 15 s a fixed 50 KB/s would need.
            assertTrue(took + " ms", took >= 6000 && took < 11_000);
        } finally {
            // Releases the game and clears the property so the speed-limit setup does not reach
            // later tests in this process.
            ZennoRioEngine.INSTANCE.releaseGame();
            System.clearProperty("localserver.speedLimitParams");
        }
    }

    /**
     * Matches install reports in the BeaconReport tag by package and text, in log order, so get(0)
     * is the earliest.
     */
    private static List<String> reports(String pkg, String text) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BeaconReport")) {
            if (item.msg.contains("ehe_install") && item.msg.contains(pkg) && item.msg.contains(text)) {
                found.add(item.msg);
            }
        }
        return found;
    }

    private Map<String, Object> apkArgs(String pkg, int size) {
        // The path /apk/<pkg>.apk is what requestedRange filters on, and the same size goes in the
        // URL and in fileSize, matching the bytes ApkHandlers.file generates.
        String url = "https://cdn.example/apk/" + pkg + ".apk?size=" + size;
        Map<String, Object> args = new HashMap<>();
        // apkInfo is a JSON string built by hand; the package names used here contain no quotes or
        // backslashes, so nothing needs escaping.
        args.put("apkInfo", "{\"packageName\":\"" + pkg + "\",\"url\":\"" + url + "\",\"fileSize\":" + size
                + ",\"appName\":\"" + pkg + "\",\"entranceId\":\"1\"}");
        return args;
    }

    private File downloadDir() {
        return new File(app.getFilesDir(), "apk");
    }

    private void setNetwork(int type) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Arguments are detailed state, network type, subtype 0, available and state; the app
        // reads this as its active network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Calls a method whose reply comes later, from a dialog. */
    private AtomicReference<Object> invokeLater(String method, Object args) {
        // The reply stays null after idling, which shows the method waits on a dialog; the caller
        // clicks, idles again and reads the decoded result from the returned reference.
        AtomicReference<Object> reply = new AtomicReference<>();
        engine.getDartExecutor().handleMessageFromDart(CHANNEL,
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, args)),
                bytes -> reply.set(StandardMethodCodec.INSTANCE.decodeEnvelope(bytes)));
        DartSide.idle();
        assertEquals(null, reply.get());
        return reply;
    }

    private Map<?, ?> awaitState(String pkg, int state, Predicate<Map<?, ?>> more) {
        // Matches only change events whose apkInfo mentions the package and whose packageState
        // equals the ordinal, then applies the extra predicate; returns the eventData map.
        Map<?, ?> event = awaitEvent(e -> {
            Object data = e.get("eventData");
            if (!"apkDownloadInstallChangedEvent".equals(e.get("eventName")) || !(data instanceof Map)) {
                return false;
            }
            Map<?, ?> status = (Map<?, ?>) data;
            return String.valueOf(status.get("apkInfo")).contains(pkg)
                    && Integer.valueOf(state).equals(status.get("packageState")) && more.test(status);
        });
        return (Map<?, ?>) event.get("eventData");
    }

    private Map<?, ?> awaitEvent(Predicate<Map<?, ?>> match) {
        // Polls for up to 20 s. seen survives between passes, so each event is tested once, in
        // arrival order, starting from the first event of the test; an earlier matching event
        // therefore returns at once.
        long end = System.currentTimeMillis() + 20_000;
        int seen = 0;
        while (System.currentTimeMillis() < end) {
            DartSide.idle();
            // Copied because DartSide may append to the live list while it is scanned.
            List<Object> now = new ArrayList<>(events);
            for (; seen < now.size(); seen++) {
                if (now.get(seen) instanceof Map && match.test((Map<?, ?>) now.get(seen))) {
                    return (Map<?, ?>) now.get(seen);
                }
            }
            sleep(20);
        }
        throw new AssertionError("no such event in " + events);
    }

    private long awaitStable(File file) {
        // Starts at -1 so at least one sleep happens; the loop ends when two reads 300 ms apart
        // agree, e.g. 300 KB, 310 KB, 310 KB returns 310 KB after three reads.
        long last = -1;
        while (file.length() != last) {
            last = file.length();
            sleep(300);
        }
        return last;
    }

    private String requestedRange(String pkg) {
        // The last matching Range header wins, so after a pause and resume the resumed request's
        // is returned; "" when there is none, which fails the startsWith check.
        String range = "";
        for (LocalServer.Request request : LocalServer.received()) {
            if (request.path.equals("/apk/" + pkg + ".apk") && request.header("Range") != null) {
                range = request.header("Range");
            }
        }
        return range;
    }

    /** The installer's status receiver, once the app has committed an install session. */
    private PendingIntent awaitHandedToInstaller() {
        // The handoff is seen as a broadcast whose filterEquals matches an intent to
        // PackageStatusReceiver; FLAG_NO_CREATE fetches the PendingIntent the app made for it
        // instead of making a new one, so sending it reaches the app's receiver.
        Intent status = new Intent(app, ApkDownloadInstallManager.PackageStatusReceiver.class);
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            DartSide.idle();
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if (status.filterEquals(sent)) {
                    return PendingIntent.getBroadcast(app, 0, status, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_NO_CREATE);
                }
            }
            sleep(20);
        }
        throw new AssertionError("nothing was handed to the installer");
    }

    private void installAsTheSystem(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /**
     * Turns an interruption into a test failure so callers need no throws clause.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
