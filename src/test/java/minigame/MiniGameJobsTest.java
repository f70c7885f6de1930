/*
 * Robolectric tests that run mini-game paths against a local server. setUp starts LocalServer with
 * the login and mini-game handlers, signs the player out, builds EheChiefActivity and wraps a page
 * engine in DartSide. routeMiniGame signs in, writes the runtime package under the files dir, asks
 * Dart's routeChannel to open a game, and returns a controller for the WxaContainerActivity0 the
 * app started. From there the tests drive the game menu through WxaApi, the reward-video JS APIs,
 * a web page's postMessage and EHEJSBridge's jsb links. They check the handlers' static state,
 * started intents, Dart channel events and logs, and waitFor and nextStarted share the main looper
 * and the application's queue of started activities.
 */
package minigame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.tencent.ehe.R;
import com.tencent.ehe.base.ipc.remote.RemoteService;
import com.tencent.ehe.business.reward.RewardVideoFreeActivity;
import com.tencent.ehe.chief.EheChiefActivity;
import com.tencent.trouter.engine.EngineManager;
import com.tencent.ehe.service.miniprogram.MiniGameService;
import com.tencent.ehe.service.reward.RewardVideoManager;
import com.tencent.ehe.utils.AppGlobal;
import com.tencent.ehe.utils.CloudQueueManager;
import com.tencent.ehe.web.AAWebView;
import com.tencent.ehe.web.bridge.EHEJSBridge;
import com.tencent.ehe.widget.provider.WidgetGameProviderFourAnTwo;
import com.tencent.luggage.wxa.standalone_open_runtime.container.WxaContainerActivity0;
import com.tencent.luggage.wxaapi.WxaApi;
import com.tencent.luggage.wxaapi.WxaAppCustomActionSheetDelegate;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WeChatUser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.belvenix.PointsFloatWindow;
import app.channel.EheEventChannel;
import app.lifecycle3.WxGameActivityReporter;
import flutterhost.DartSide;
import io.flutter.embedding.engine.FlutterEngine;
import jsapi.JsApiCallback;
import login.WeChatPlayer;
import localserver.LocalServer;
import localserver.LoginHandlers;
import localserver.MiniGameHandlers;

/** Mini games from Flutter's route, the game menu, the reward-video JS APIs and the JSB links, as the app runs them. */
@RunWith(RobolectricTestRunner.class)
public class MiniGameJobsTest {
    /**
     * The game most tests open. MiniGameHandlers keeps COLLECTED and PLAYED statically, so each
     * test prepares whatever state it needs for this id.
     */
    private static final String GAME = "wx0123456789";
    /** A game that only the collect test opens, so that its menu follows the detail loaded there. */
    private static final String COLLECTED_GAME = "wx9876543210";
    /**
     * Both are set fresh in each setUp.
     */
    private Application app;
    private DartSide dart;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        LoginHandlers.install();
        MiniGameHandlers.install();
        // The server starts each test with 3 video awards, and the reward test expects 2 after one
        // consume.
        MiniGameHandlers.videoAwardCount = 3;
        app = RuntimeEnvironment.getApplication();
        // Each test starts with a signed-out player; routeMiniGame signs in before it opens a
        // game.
        WeChatPlayer.signedOut(app);
        // No cloud game waits in a queue (a queue asks for the overlay permission before a mini game opens).
        CloudQueueManager.getInstance().resetQueue();
        // Building the home activity runs its start-up; the test keeps no reference to it.
        Robolectric.buildActivity(EheChiefActivity.class).setup();
        // A page's engine: the app's start registers its channels on each engine the page layer makes.
        dart = new DartSide(EngineManager.INSTANCE.createEngineHolder(null).getEngine());
    }

    @After
    public void tearDown() {
        // A launch holds ZennoRioLauncher's guard against repeated taps for 500 ms of the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper (and the clock) until done holds, for at most 10 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The bound is wall time. Each round also moves the looper clock 50 ms, so looper time can
        // run well ahead of real time.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // done is evaluated once more here, so a condition met on the last round still passes,
        // while a timeout fails the test instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }

    /** The next activity the app started of the given class, or null; other starts are passed over. */
    private Intent nextStarted(Class<? extends Activity> type) {
        Intent next;
        // Polling consumes the shadow queue, so starts of other classes passed over here are gone
        // for later calls.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** Dart opens the game; the runtime's package is the resource the app downloads on demand. */
    private ActivityController<WxaContainerActivity0> routeMiniGame(String game) throws Exception {
        WeChatPlayer.signIn(app);
        // A one-entry zip holding libwxa.so is written at this path under the files dir, so the
        // package is present there when the game opens.
        File source = new File(app.getFilesDir(), "reshub/source/wxa_dynamic_pkg");
        // mkdirs creates reshub/source if it is missing; its result is ignored because it is false
        // when the folders already exist.
        source.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(source))) {
            zip.putNextEntry(new ZipEntry("libwxa.so"));
            zip.write(new byte[]{0x7f, 'E', 'L', 'F'});
        }
        Map<String, Object> args = new HashMap<>();
        args.put("appId", game);
        args.put("gameName", "Blocks");
        // Only the reply's kind is checked here; whether a container was really started is checked
        // below.
        assertEquals("success", dart.invoke("routeChannel", "routeMiniGame", args).kind);
        AtomicReference<Intent> container = new AtomicReference<>();
        // The lambda stores the first matching intent in container, because nextStarted consumes
        // the queue and a later call would return null.
        waitFor(() -> {
            if (container.get() == null) {
                container.set(nextStarted(WxaContainerActivity0.class));
            }
            return container.get() != null;
        });
        // The appId extra ties the started container to the requested game.
        assertEquals(game, container.get().getStringExtra("appId"));
        // The activity is not yet created; callers run setup() when they need its lifecycle.
        return Robolectric.buildActivity(WxaContainerActivity0.class, container.get());
    }

    @Test
    public void routeMiniGameStartsTheGameAndItsActivityIsTracked() throws Exception {
        // The container runs in its own process, whose start registers the app's reporter, and which reaches the
        // main process's WxGameActivityLifeService through the IPC service; here both are this process.
        RemoteService service = Robolectric.buildService(RemoteService.class).create().get();
        // From here on, a bindService for that component gets the binder of the service created
        // above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RemoteService.class), service.onBind(new Intent()));
        app.registerActivityLifecycleCallbacks(WxGameActivityReporter.getInstance());
        // PLAYED is static, so it is emptied before the test waits for GAME to appear in it.
        MiniGameHandlers.PLAYED.clear();
        ActivityController<WxaContainerActivity0> game = routeMiniGame(GAME);
        waitFor(() -> MiniGameHandlers.PLAYED.contains(GAME));
        // The permission is granted before setup, ahead of the points float window the test waits
        // for below.
        ShadowSettings.setCanDrawOverlays(true);

        game.setup();
        waitFor(() -> AppGlobal.INSTANCE.isPlayingMiniGame());
        // Tracked as a play, the game asks for today's points: with 5 of the day's 100 earned, 19 games' worth are left.
        waitFor(() -> PointsFloatWindow.getInstance().isShowing());
        assertEquals("+19", PointsFloatWindow.getInstance().getText().toString());
        // Destroying the container ends the play. The flag is then waited on rather than asserted
        // at once, since the reporter's update may arrive later.
        game.pause().stop().destroy();
        waitFor(() -> !AppGlobal.INSTANCE.isPlayingMiniGame());
    }

    /** The action id of the game menu's item with the given title, or -1 when the menu has none. */
    private int menuAction(WxaApi runtime, String game, int title) {
        // Items are matched by comparing their title with the string resource, and the first match
        // wins.
        for (WxaAppCustomActionSheetDelegate.b_2 item : runtime.menuItems(game)) {
            if (item.title.equals(app.getString(title))) {
                return item.actionId;
            }
        }
        return -1;
    }

    @Test
    public void collectFromTheGameMenuReachesTheServer() throws Exception {
        WxaApi runtime = MiniGameService.getInstance().getWxaApi();
        // COLLECTED is the server's set. Adding the game before it opens makes the detail fetched
        // on open report it as collected.
        MiniGameHandlers.COLLECTED.add(COLLECTED_GAME);
        routeMiniGame(COLLECTED_GAME).setup();
        // The menu offers uncollect once the game's detail (collected) has come.
        waitFor(() -> menuAction(runtime, COLLECTED_GAME, R.string.gc_wxa_action_collect_cancel) >= 0);
        // A separate engine with EheEventChannel attached collects events only from here on, so
        // events from the open are not in the list and the size check below counts just the two
        // taps.
        FlutterEngine engine = new FlutterEngine(app);
        EheEventChannel.INSTANCE.attachToEngine(engine);
        List<Object> events = new DartSide(engine).listen("eheEventChannel");

        // Uncollect comes first. The menu turns to collect once the server has removed the game,
        // and collect then restores it, giving one uncollected and one collected event in that
        // order.
        assertTrue(runtime.tapMenuItem(COLLECTED_GAME, menuAction(runtime, COLLECTED_GAME, R.string.gc_wxa_action_collect_cancel)));
        waitFor(() -> menuAction(runtime, COLLECTED_GAME, R.string.gc_wxa_action_collect) >= 0);
        assertFalse(MiniGameHandlers.COLLECTED.contains(COLLECTED_GAME));
        assertTrue(runtime.tapMenuItem(COLLECTED_GAME, menuAction(runtime, COLLECTED_GAME, R.string.gc_wxa_action_collect)));
        // Both conditions are waited on together, so the order checks below see both events.
        waitFor(() -> menuAction(runtime, COLLECTED_GAME, R.string.gc_wxa_action_collect_cancel) >= 0 && events.size() == 2);

        assertTrue(MiniGameHandlers.COLLECTED.contains(COLLECTED_GAME));
        assertEquals("onGameUncollected", ((Map<?, ?>) events.get(0)).get("eventName"));
        assertEquals("onGameCollected", ((Map<?, ?>) events.get(1)).get("eventName"));
    }

    /** The names that the widget's game slots show, none before the launcher has its views. */
    private static Set<String> gameNames(View widget) {
        // Only the first two slots are read. A set ignores order and merges equal names, so two
        // slots with the same name give a one-element set.
        return widget == null ? Set.of() : Stream.of(R.id.tv_game_first, R.id.tv_game_second)
                .map(id -> ((TextView) widget.findViewById(id)).getText().toString()).collect(Collectors.toSet());
    }

    @Test
    public void playWidgetAddedWhileSignedInNamesTheCollectedGames() throws Exception {
        WxaApi runtime = MiniGameService.getInstance().getWxaApi();
        // Cleared so that the widget can name only the two games collected below.
        MiniGameHandlers.COLLECTED.clear();
        for (String game : new String[]{"wx1111111111", "wx2222222222"}) {
            routeMiniGame(game).setup();
            assertTrue(runtime.tapMenuItem(game, menuAction(runtime, game, R.string.gc_wxa_action_collect)));
            // Each collect is confirmed on the server before the next game is opened.
            waitFor(() -> MiniGameHandlers.COLLECTED.contains(game));
        }
        // The player puts the play widget on the home screen: the launcher binds it and hands it its options.
        AppWidgetManager launcher = AppWidgetManager.getInstance(app);
        // The shadow manager accepts any id; the same id binds the widget, passes the options and
        // reads the views back.
        int widget = 7;
        shadowOf(launcher).bindAppWidgetId(widget, new ComponentName(app, WidgetGameProviderFourAnTwo.class));
        // Called directly, as a launcher would after binding; the test expects it to fill the
        // views with the server's collected games.
        new WidgetGameProviderFourAnTwo().onAppWidgetOptionsChanged(app, launcher, widget, new Bundle());

        // The server names each game "game " plus its id, so the two collected ids give exactly
        // this set.
        waitFor(() -> gameNames(shadowOf(launcher).getViewFor(widget)).equals(Set.of("game wx1111111111", "game wx2222222222")));
    }

    @Test
    public void shareFromTheGameMenuReachesWeChatWithTheGamesDetail() throws Exception {
        WxaApi runtime = MiniGameService.getInstance().getWxaApi();
        // Collected beforehand, so the menu's uncollect item shows when the detail has loaded.
        MiniGameHandlers.COLLECTED.add(GAME);
        routeMiniGame(GAME).setup();
        // The menu offers uncollect once the game's detail (collected) has come.
        waitFor(() -> menuAction(runtime, GAME, R.string.gc_wxa_action_collect_cancel) >= 0);
        // Cleared so that only requests sent from here on are checked.
        WeChatUser.received.clear();

        assertTrue(runtime.tapMenuItem(GAME, menuAction(runtime, GAME, R.string.ehe_wxa_action_share)));
        waitFor(() -> !WeChatUser.received.isEmpty());

        // The first received request is cast to SendMessageToWX.Req; any other type would fail
        // with a ClassCastException.
        WXMediaMessage message = ((SendMessageToWX.Req) WeChatUser.received.get(0)).message;
        // The title is also the assert message, so a failure shows what was sent.
        assertTrue(message.title, message.title.contains("game " + GAME));
        assertTrue(((WXWebpageObject) message.mediaObject).webpageUrl.contains("game_id=" + GAME));
    }

    /** The answers a game gets from one JS API call. */
    private static final class Answer implements JsApiCallback {
        /**
         * The fields are volatile because the callbacks may run on a thread other than the one
         * polling them in waitFor.
         */
        volatile String msg;
        volatile JSONObject data;
        volatile boolean ok;

        /**
         * msg is written last, so a reader that sees msg non-null also sees the ok and data
         * written before it.
         */
        @Override
        public void success(String msg, JSONObject data) {
            this.ok = true;
            this.data = data;
            this.msg = msg;
        }

        @Override
        public void fail(String msg, JSONObject data) {
            this.data = data;
            this.msg = msg;
        }
    }

    @Test
    public void rewardVideoIsOfferedWithTheServersCountAndConsumed() throws Exception {
        routeMiniGame(GAME).setup();
        // The game asks only after hasVideoAward holds, so the offer carries the server's count.
        waitFor(RewardVideoManager.INSTANCE::hasVideoAward);
        WxaApi runtime = MiniGameService.getInstance().getWxaApi();

        Answer ask = new Answer();
        runtime.invokeJsApi(GAME, "AskUsingVideoAward", new JSONObject(), ask);
        Intent offer = nextStarted(RewardVideoFreeActivity.class);
        // The offer screen carries the server's count: 3, as set in setUp.
        assertEquals(3, offer.getIntExtra("video_award_count", 0));
        Robolectric.buildActivity(RewardVideoFreeActivity.class, offer).setup();
        // Confirming on the latest dialog answers the ask; its result holds applied and the trace
        // that the consume call needs.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_yes).performClick();
        waitFor(() -> ask.msg != null);
        JSONObject result = ask.data.getJSONObject("result");
        assertTrue(result.getBoolean("applied"));

        Answer consume = new Answer();
        runtime.invokeJsApi(GAME, "ConsumeReward", new JSONObject().put("trace", result.getString("trace")), consume);
        // One consume takes the count from 3 to 2, both in the manager and on the server, as the
        // next line checks.
        waitFor(() -> RewardVideoManager.INSTANCE.getVideoAwardCount() == 2);
        assertTrue(consume.ok);
        assertEquals(2, MiniGameHandlers.videoAwardCount);
    }

    @Test
    public void aRewardOfferRecreatedMidCountdownAnswersTheUsersLaterChoice() throws Exception {
        routeMiniGame(GAME).setup();
        waitFor(RewardVideoManager.INSTANCE::hasVideoAward);
        Answer ask = new Answer();
        MiniGameService.getInstance().getWxaApi().invokeJsApi(GAME, "AskUsingVideoAward", new JSONObject(), ask);
        ActivityController<RewardVideoFreeActivity> offer =
                Robolectric.buildActivity(RewardVideoFreeActivity.class, nextStarted(RewardVideoFreeActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // the screen is made again; the first screen's countdown would have run out 5 s later
        offer.recreate();
        // The looper runs 5 s before the recreate and 6 s after, 11 s in all, so the first
        // countdown would have ended 1 s before the click. The assert shows that the recreated
        // screen still takes the user's choice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_yes).performClick();
        waitFor(() -> ask.msg != null);
        assertTrue(ask.data.getJSONObject("result").getBoolean("applied"));
    }

    @Test
    public void consumingARewardWithoutItsTraceIsRefused() throws Exception {
        Answer consume = new Answer();
        // No reward was ever asked for, and the answer is checked at once, with no wait.
        MiniGameService.getInstance().getWxaApi().invokeJsApi(GAME, "ConsumeReward", new JSONObject(), consume);

        assertFalse(consume.ok);
        assertEquals("input error", consume.msg);
    }

    @Test
    public void consumingARewardWithATraceNeverIssuedIsRefused() throws Exception {
        Answer consume = new Answer();
        // A trace the app never issued is refused with the same message as a missing one.
        MiniGameService.getInstance().getWxaApi().invokeJsApi(GAME, "ConsumeReward", new JSONObject().put("trace", "made-up"), consume);

        assertFalse(consume.ok);
        assertEquals("input error", consume.msg);
    }

    @Test
    public void aPagesJsApiCallIsAnsweredThroughItsCallback() throws Exception {
        // A bare Activity is enough to host the page.
        AAWebView page = new AAWebView(Robolectric.buildActivity(Activity.class).setup().get());

        // params is itself a JSON string, so its quotes are escaped twice; callbackId names the
        // window function that receives the answer.
        page.postMessage("{\"method\":\"test\",\"params\":\"{\\\"p1\\\":3}\",\"callbackId\":\"onTest\"}");
        waitFor(() -> shadowOf(page).getLastEvaluatedJavascript() != null);

        String script = shadowOf(page).getLastEvaluatedJavascript();
        // The answer calls window.onTest only when it exists, with an object holding code 0.
        assertTrue(script, script.startsWith("window.onTest && onTest({") && script.contains("\"code\":0"));
    }

    @Test
    public void jsbLinkIsDispatchedToItsMethodAndAnUnknownOneIsRefused() throws Exception {
        FlutterEngine engine = new FlutterEngine(app);
        EheEventChannel.INSTANCE.attachToEngine(engine);
        List<Object> events = new DartSide(engine).listen("eheEventChannel");
        // The deep link that openUrl is expected to pass on as an openDeeplink event.
        String page = "ehe://ehe-app/miniGameDetail?gameId=" + GAME;

        // openUrl with id 7 and callback onOpened; Uri.encode keeps the page link's ?, = and :
        // from breaking the jsb link's query.
        EHEJSBridge.INSTANCE.handleJsbUrl("jsb://openUrl/7/onOpened?url=" + Uri.encode(page));
        // closeAll is expected to be refused: it yields no event, only an error log that names the
        // link.
        EHEJSBridge.INSTANCE.handleJsbUrl("jsb://closeAll/8/onClosed");
        // Pending work runs so that channel messages reach the listener before the list is read.
        DartSide.idle();

        // Earlier tests' screens and games send their own events (queue, logout) on this channel too.
        events.removeIf(e -> !"openDeeplink".equals(((Map<?, ?>) e).get("eventName")));
        assertEquals(events.toString(), 1, events.size());
        Map<?, ?> event = (Map<?, ?>) events.get(0);
        assertEquals(page, ((Map<?, ?>) event.get("eventData")).get("url"));
        boolean refused = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EHEJSBridge")) {
            // |= keeps one matching ERROR entry from being reset by the entries after it.
            refused |= item.type == Log.ERROR && item.msg.contains("jsb://closeAll/8/onClosed");
        }
        assertTrue(refused);
    }
}
