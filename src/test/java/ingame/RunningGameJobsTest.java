/*
 * Drives a running cloud game from start to finish under Robolectric. setUp starts the local
 * server with its handler sets, signs the player out, sets the queue properties and creates the
 * chief activity. Each test then signs in, has Dart call openGame on zennoRioChannel, and builds
 * the play activity from the intent the app started. runningGame then waits for the loading view
 * to go, and waitFor polls the main looper so server replies and posted work can land. tearDown
 * destroys any live play screen, releases the engine, resets the queue, clears the properties and
 * MMKV flag set here, and broadcasts a login so the left time starts over. TimeLimitJobsTest
 * reuses the static helpers and an instance of this class for its own set-up and tear-down.
 */
package ingame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.assistant.cloudgame.api.engine.EmptyPlayStatusObserver;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.zennorio.api.bean.CGBandWidthCutDataSource;
import com.tencent.assistant.zennorio.api.bean.GetConfigStrategyRsp;
import com.tencent.ehe.R;
import com.tencent.ehe.chief.EheChiefActivity;
import com.tencent.ehe.cloudgame.assistant.EheGameAssistantTipsView;
import com.tencent.ehe.service.application.LaunchTaskManager;
import com.tencent.ehe.utils.CloudQueueManager;
import com.tencent.ehe.zennorio.ZennoRioEngine;
import com.tencent.ehe.zennorio.ZennoRioPlayActivity;
import com.tencent.ehe.zennorio.floating.EheCGFloatingConfigView;
import com.tencent.ehe.zennorio.floating.FloatingConfigManager;
import com.tencent.ehe.zennorio.panel.settings.EheZennoRioSettingsPanel;
import com.tencent.gamematrix.gmcg.sdk.GmCgPlaySession;
import com.tencent.mmkv.MMKV;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import account.UserSession;
import app.hangup.HangUpManager;
import app.zennorio.linker.GameSession;
import app.lifecycle3.PrivatePolicy;
import devicereport.DeviceIdReporter;
import devicereport.LoginRequest;
import dialog.TwoButtonDialog;
import flutterhost.DartSide;
import login.WeChatPlayer;
import net.zalrorix.DnsManager;
import net.zalrorix.IpInfo;
import localserver.AntiAddictionHandlers;
import localserver.CloudGameHandlers;
import localserver.LandaLiaHandlers;
import localserver.LeftTimeHandlers;
import localserver.LocalServer;
import localserver.LoginHandlers;
import vi.ZennoRioDialog;

/** Jobs on the play screen of a game that runs: opened from Flutter by a signed-in player, queued, first frame shown. */
@RunWith(RobolectricTestRunner.class)
public class RunningGameJobsTest {
    /**
     * MMKV key for the left-time feature's remote switch. Only the left-time test writes it, and
     * tearDown removes it so later tests run with the switch off.
     */
    private static final String LEFT_TIME_FLAG = "rdelivery_YOUR_RDELIVERY_APP_ID_ehe_game_support_left_time";
    private Application app;
    /**
     * Package-visible so TimeLimitJobsTest can destroy a screen through game.play. The instance
     * runningGame sets it, and so does the force-exit test; tearDown destroys whatever screen it
     * still holds.
     */
    ActivityController<ZennoRioPlayActivity> play;

    @Before
    public void setUp() throws Exception {
        // The handler sets are installed after the server starts; each one registers the paths its
        // feature calls, so every test gets the same replies.
        LocalServer.start();
        LoginHandlers.install();
        LeftTimeHandlers.install();
        CloudGameHandlers.install();
        LandaLiaHandlers.install();
        AntiAddictionHandlers.install();
        app = RuntimeEnvironment.getApplication();
        // Every test starts signed out, and the tests that need a player call signIn themselves.
        WeChatPlayer.signedOut(app);
        // These two properties feed the local server's cloud-game queue handlers for every test;
        // tearDown clears both.
        System.setProperty("localserver.cloudGameQueue.vallanix", "0");
        System.setProperty("localserver.cloudGameQueue.landalia", "99");
        Robolectric.buildActivity(EheChiefActivity.class).setup();
    }

    @After
    public void tearDown() {
        // Past the launcher's 500 ms guard against double taps, which the next test's open would hit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // play is null in tests that open no game, and may already be destroyed when a test ended
        // the screen itself. The check keeps the lifecycle calls off a dead activity.
        if (play != null && !play.get().isDestroyed()) {
            // finish() is called before the lifecycle is driven to destroy, as a screen the player
            // leaves would be.
            play.get().finish();
            play.pause().stop().destroy();
        }
        // The engine is a singleton and outlives the activity, so it is released here or the next
        // test's game would find this one still held.
        ZennoRioEngine.INSTANCE.releaseGame();
        // The queue manager is a singleton too; resetting it keeps this test's queue state out of
        // the next open.
        CloudQueueManager.getInstance().resetQueue();
        System.clearProperty("localserver.freePlaySecondsPerDay");
        System.clearProperty("localserver.cloudGameQueue.vallanix");
        System.clearProperty("localserver.cloudGameQueue.landalia");
        System.clearProperty("localserver.antiAddictionSwitch");
        System.clearProperty("localserver.gameLoginType");
        System.clearProperty("localserver.antiAddictionDailySeconds");
        System.clearProperty("localserver.midgamePackages");
        MMKV.defaultMMKV().remove(LEFT_TIME_FLAG);
        // A login starts the user's left time afresh, so a later test's games are not held by this one's used-up day.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent("eheLoginSuccess"));
        // The token reset and the revoked agreement put the session back to a fresh start for the
        // next test.
        UserSession.getInstance().resetToken();
        PrivatePolicy.getInstance().revokeAgreement();
        // Runs the work that the broadcast and the resets posted, so none of it spills into the
        // next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for up to ten seconds of wall time. Each round advances the main looper's clock by 50
     * ms and then sleeps 20 ms of real time, so background threads such as server replies can post
     * their results. The loop stops as soon as done holds; otherwise the final assert fails with
     * the what message. Example: a reply that posts after three rounds ends the wait after about
     * 210 ms of real time and 150 ms of looper time.
     */
    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    ZennoRioPlayActivity runningGame(String pkgName) throws InterruptedException {
        // The controller is kept in play so tearDown can destroy the screen even when the test
        // fails midway.
        play = runningGame(app, pkgName);
        return play.get();
    }

    /** Dart opens a game on the zennoRioChannel; the play screen started queues and shows the engine's first frame. */
    static ActivityController<ZennoRioPlayActivity> runningGame(Application app, String pkgName) throws InterruptedException {
        // The static form takes app and returns the controller, so a second test class can drive
        // it without sharing this instance's fields.
        ActivityController<ZennoRioPlayActivity> play = playScreen(app, pkgName);
        View progress = play.get().findViewById(R.id.progress_view);
        // progress is looked up once, before the wait. isShown() is false once the view or any
        // parent is hidden or detached, so either one ends the wait.
        waitFor("the first frame ends the loading view", () -> !progress.isShown());
        return play;
    }

    /** Dart opens a game on the zennoRioChannel; the play screen that the app starts, as Android creates it. */
    static ActivityController<ZennoRioPlayActivity> playScreen(Application app, String pkgName) {
        // These are the openGame arguments the app reads. Entrance id 1001 comes back in
        // TimeLimitJobsTest, both in its time-limit list and in the pinned shortcut's id.
        Map<String, Object> args = new HashMap<>();
        args.put("entranceId", 1001);
        args.put("pkgName", pkgName);
        args.put("gameName", "Example");
        args.put("screenDirection", 2);
        // DartSide sends the method call as the Dart side would, and any reply kind other than
        // success fails the test at once.
        assertEquals("success", new DartSide(LaunchTaskManager.flutterEngine).invoke("zennoRioChannel", "openGame", args).kind);
        Intent next;
        // Started intents are taken in order, and the screens started before the play screen are
        // dropped. If the queue runs out first, next ends as null and the assert below fails.
        while ((next = shadowOf(app).getNextStartedActivity()) != null
                && !ZennoRioPlayActivity.class.getName().equals(next.getComponent().getClassName())) {
            // the screens started before it
        }
        assertTrue("the play screen started", next != null);
        // The activity is built from the started intent so it sees the openGame extras. setup()
        // runs create, start and resume.
        return Robolectric.buildActivity(ZennoRioPlayActivity.class, next).setup();
    }

    /** The settings panel the play screen adds after the first frame, opened as the back key does. */
    static EheZennoRioSettingsPanel openedPanel(ZennoRioPlayActivity screen) throws InterruptedException {
        // The panel is looked for only among rootView's direct children. It is added after the
        // first frame, so the search is repeated inside waitFor.
        ViewGroup root = screen.findViewById(R.id.rootView);
        AtomicReference<EheZennoRioSettingsPanel> panel = new AtomicReference<>();
        waitFor("the panel is built", () -> {
            for (int i = 0; i < root.getChildCount(); i++) {
                if (root.getChildAt(i) instanceof EheZennoRioSettingsPanel) {
                    // If several children were panels, the last one would win. The wait ends as
                    // soon as one is found.
                    panel.set((EheZennoRioSettingsPanel) root.getChildAt(i));
                }
            }
            return panel.get() != null;
        });
        // The back key is sent only after the panel exists, because this press is what opens it.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return panel.get();
    }

    @Test
    public void leftTimeCountedDownToZeroShowsTheEndDialogAndExitFinishesTheGame() throws Exception {
        // The remote configuration turns the free-time feature on; the server gives two seconds today.
        MMKV.defaultMMKV().putString(LEFT_TIME_FLAG, "true");
        // The server allows two seconds a day, so the countdown reaches zero soon after the first
        // frame.
        System.setProperty("localserver.freePlaySecondsPerDay", "2");
        WeChatPlayer.signIn(app);
        ZennoRioPlayActivity screen = runningGame("com.example.game");

        // Matching on confirm_left_content tells the used-up dialog apart from other dialogs the
        // game may show first.
        waitFor("the used-up dialog shows", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_left_content) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("今日云游免费时长已用完",
                ((TextView) dialog.findViewById(R.id.confirm_left_content)).getText().toString());
        // The view with id title is the one wired to exit in this dialog; clicking it must leave
        // the play screen finishing.
        dialog.findViewById(R.id.title).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void gameAssistantStartsAtTheFirstFrameAndShowsItsTip() throws Exception {
        WeChatPlayer.signIn(app);
        // The assistant serves one game; its first frame attaches the assistant's overlay over the game.
        ZennoRioPlayActivity screen = runningGame("com.tencent.tmgp.sgame");
        // spawn_view being present shows that the assistant's overlay was attached at the first
        // frame.
        assertNotNull(screen.findViewById(R.id.spawn_view));

        // Once the game shows, the tip for new players shows over it, then gives way to the float ball.
        ShadowWindowManagerImpl windows = Shadow.extract(FloatingConfigManager.getInstance().getWindowManager(screen));
        waitFor("the assistant's tip shows", () -> windows.getViews().stream().anyMatch(v -> v instanceof EheGameAssistantTipsView));
        View tip = windows.getViews().stream().filter(v -> v instanceof EheGameAssistantTipsView).findFirst().get();
        assertEquals("王者对战助手上分神器全新上线!",
                ((TextView) tip.findViewById(R.id.ehe_game_assistant_vis_content)).getText().toString());
        // Both conditions must hold together, so the wait covers the tip's removal as well as the
        // ball's arrival.
        waitFor("the float ball follows the tip", () -> windows.getViews().stream().anyMatch(v -> v instanceof EheCGFloatingConfigView)
                && windows.getViews().stream().noneMatch(v -> v instanceof EheGameAssistantTipsView));
        // The float ball lives in a window outside the activity, so it is closed by hand to keep
        // it out of the next test.
        FloatingConfigManager.getInstance().closeFloatingIconView(true);
    }

    /** The float ball dragged near the bottom of the screen settles on the bottom edge. */
    @Test
    public void floatBallDroppedNearTheBottomSettlesOnTheBottomEdge() throws Exception {
        WeChatPlayer.signIn(app);
        ZennoRioPlayActivity screen = runningGame("com.example.game");
        ShadowWindowManagerImpl windows = Shadow.extract(FloatingConfigManager.getInstance().getWindowManager(screen));
        waitFor("the float ball shows", () -> windows.getViews().stream().anyMatch(v -> v instanceof EheCGFloatingConfigView));
        EheCGFloatingConfigView ball = (EheCGFloatingConfigView) windows.getViews().stream()
                .filter(v -> v instanceof EheCGFloatingConfigView).findFirst().get();
        // getRealMetrics gives the full display height with no decor subtracted, and the drop
        // point is measured against that height.
        DisplayMetrics screenSize = new DisplayMetrics();
        screen.getWindowManager().getDefaultDisplay().getRealMetrics(screenSize);
        // The drop point is two pixels above the bottom edge, close enough that the ball should
        // snap down.
        int bottom = screenSize.heightPixels - 2;
        // Down, move and up make one drag; the move and the up both land at x 60, y bottom.
        ball.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ball.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, bottom, 0));
        ball.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 60, bottom, 0));
        // Two seconds of looper time give the settle animation room to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The ball's top must sit one ball height above the screen bottom. Example: a 1920-pixel
        // screen and a 100-pixel ball give y 1820, so the ball's lower edge touches the screen's.
        assertEquals(screenSize.heightPixels - ball.getHeight(), ball.getViewLayoutParams().y);
        FloatingConfigManager.getInstance().closeFloatingIconView(true);
    }

    @Test
    public void hangUpKeepsTheDeviceWhenTheGameExits() throws Exception {
        WeChatPlayer.signIn(app);
        ZennoRioPlayActivity screen = runningGame("com.example.game");
        GameEngine engine = GameSession.getInstance().getEngine();
        // The device id is read before the hang-up so the server's maps can be checked by it
        // afterwards.
        String device = engine.getRecord().getCgDeviceId();

        // As the settings panel's hang-up switch asks: the server keeps the device, the engine reports the hang-up.
        HangUpManager.getInstance().startHangUp(1);
        waitFor("the engine reports the hang-up", () -> engine.getRecord().isHangUpping());
        // HUNG_UP is keyed by device id; it holds this device once the server has taken the
        // hang-up.
        assertTrue(CloudGameHandlers.HUNG_UP.containsKey(device));

        // The player leaves as the exit dialog's confirm does.
        screen.finish();
        // Runs the same lifecycle tearDown would, so any release the app sends on exit happens
        // here.
        play.pause().stop().destroy();
        // A release would reach the server well within this second.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // DEVICES still holding the id shows the exit did not hand the device back.
        assertTrue("the hung-up device stays the user's", CloudGameHandlers.DEVICES.contains(device));
    }

    @Test
    public void usedUpAllowanceShowsTheForceExitDialogAndConfirmEndsTheGame() throws Exception {
        // The train info's switches turn the judge on for a game the player's own account logs into; the day has no time left.
        System.setProperty("localserver.antiAddictionSwitch", "true");
        System.setProperty("localserver.gameLoginType", "1");
        System.setProperty("localserver.antiAddictionDailySeconds", "0");
        WeChatPlayer.signIn(app);
        // playScreen is used, not runningGame, because the test waits for the force-exit dialog
        // rather than the first frame.
        play = playScreen(app, "com.example.game");
        ZennoRioPlayActivity screen = play.get();

        waitFor("the force-exit dialog shows", () -> ShadowDialog.getLatestDialog() instanceof ZennoRioDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("今日游戏时间已用完，请明天再来",
                ((TextView) dialog.findViewById(R.id.zennorio_dialog_message)).getText().toString());
        // The dialog must come from the server's judge reply, so the request log has to show a
        // JudgeLogin call.
        assertTrue(LocalServer.received().stream().anyMatch(r -> r.path.equals("/cmd/JudgeLogin")));
        dialog.findViewById(R.id.zennorio_dialog_confirm).performClick();
        // The confirm click may end the screen through posted work, so the test polls rather than
        // checking once.
        waitFor("the play screen ends", screen::isFinishing);
    }

    /** The game's first frame comes after the app told the server, with that command, who logs in on the device. */
    private GameEngine startsAfterTheDeviceLogin(String loginType, String command) throws Exception {
        System.setProperty("localserver.gameLoginType", loginType);
        WeChatPlayer.signIn(app);
        // Requests logged before this open are counted, so skip(before) searches only the ones
        // this open made.
        int before = LocalServer.received().size();
        runningGame("com.example.game");
        assertTrue(LocalServer.received().stream().skip(before).anyMatch(r -> r.path.equals(command)));
        // The engine is returned so a caller can build further requests from the running game's
        // init parameters.
        return GameSession.getInstance().getEngine();
    }

    @Test
    public void platformLoginGameStartsOnceItsDeviceIsReportedAndAnotherDeviceIsRefused() throws Exception {
        // Login type 1 has the app report the device with LoginDevice before the game shows.
        GameEngine engine = startsAfterTheDeviceLogin("1", "/cmd/LoginDevice");

        AtomicReference<CGError> refused = new AtomicReference<>();
        // Device-0 is not the one the server gave this user, yet the request reuses the running
        // game's init parameters so that only the device differs.
        LoginRequest notGiven = new LoginRequest.LoginRequestBuilder().setDeviceId("device-0")
                .setGameInitParams(engine.getRecord().getGameInitParams()).setLoginType(1).build();
        new DeviceIdReporter().report(notGiven, "", new DeviceIdReporter.DeviceIdCallback() {
            @Override
            public void onError(CGError error) {
                refused.set(error);
            }

            @Override
            public void onSuccess() {
            }
        });
        waitFor("the server refuses a device the user was not given", () -> refused.get() != null);
        // -4004 is the code the server's refusal carries through to onError.
        assertEquals(-4004, refused.get().code);
    }

    @Test
    public void transferLoginGameStartsOnceItsDeviceIsTransferred() throws Exception {
        // Login type 3 goes through TransferMod instead of LoginDevice.
        startsAfterTheDeviceLogin("3", "/cmd/TransferMod");
    }

    @Test
    public void vallanixMidgameBeginIsAckedAndTheGamesEndReachesTheApp() throws Exception {
        // Packages listed in this property are the ones the local server treats as midgame games.
        System.setProperty("localserver.midgamePackages", "com.example.midgame");
        WeChatPlayer.signIn(app);
        ZennoRioPlayActivity screen = runningGame("com.example.midgame");
        GameEngine engine = GameSession.getInstance().getEngine();
        AtomicBoolean ended = new AtomicBoolean();
        // The observer is added after the game runs, so only the battle's end can set ended.
        engine.addPlayStatusObserver(new EmptyPlayStatusObserver() {
            @Override
            public void onPlayEnded() {
                ended.set(true);
            }
        });
        assertTrue("the battle's start button shows", screen.findViewById(R.id.start_challenge).isShown());
        screen.findViewById(R.id.start_challenge).performClick();
        // After the count-down the begin waits for the device's ack; the app reports the start it got.
        waitFor("the battle starts", () -> LocalServer.received().stream().anyMatch(r -> r.bodyText().contains("\"BEGIN_SUCC\"")));
        // No retry dialog with the challenge-again text may be showing once the battle has
        // started.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof TwoButtonDialog
                && "是否再次挑战？".equals(((TextView) d.findViewById(R.id.two_button_content)).getText().toString())));

        // The game's side plays the battle to its end over the data channel.
        GmCgPlaySession.sendGameEvent("CG_GAME_EVENT_MIDGAME_STATUS", new JSONObject().put("status", "WAITING"));
        GmCgPlaySession.sendGameEvent("CG_GAME_EVENT_MIDGAME_END", new JSONObject().put("isPass", true)
                .put("missionCode", 1001).put("isLastLevel", true).put("mainText", "Passed"));
        waitFor("the app takes the battle's end", ended::get);
        // isLastLevel comes from the end event's isLastLevel flag.
        assertTrue(engine.getRecord().isLastLevel());
    }

    /** While a game runs, the app's HTTP lookups ask the DNS manager under the game's settings; an address answers as itself. */
    @Test
    public void dnsManagerAnswersWhileAGameRuns() throws Exception {
        WeChatPlayer.signIn(app);
        runningGame("com.example.game");
        // The lookup is for an IP literal, which must come back as a one-element list holding that
        // same address.
        IpInfo info = DnsManager.getInstance().getIpListSync("10.0.0.2");
        assertNotNull("the DNS manager has the game's settings", info);
        assertEquals(List.of("10.0.0.2"), info.getIps());
    }

    @Test
    public void aOneSecondBandwidthCutCountsOneSecond() throws Exception {
        // The data source is built directly; no game has to run for this test.
        CGBandWidthCutDataSource cut = new CGBandWidthCutDataSource();
        cut.cutStateChanged(true);
        // 1100 ms of real time between the two state changes. The expected total of 1 shows that
        // the part second does not add a second.
        Thread.sleep(1100);
        cut.cutStateChanged(false);
        assertEquals(1, cut.getTotalCutDurationSeconds());
    }

    @Test
    public void theServersRecommendedFrameRateIsRead() {
        GetConfigStrategyRsp.ResolutionFrameRate rate = GetConfigStrategyRsp.ResolutionFrameRate
                .parseResolutionFrameRate("{\"recomm_resolution\":\"1280x720\",\"recomm_framerate\":60}");
        assertEquals("1280x720", rate.getRecommendResolution());
        assertEquals(60, rate.getRecommendFrameRate());
    }
}
