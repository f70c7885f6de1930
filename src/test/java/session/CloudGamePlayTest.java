/*
 * Robolectric tests of cloud-game play against a local server whose handlers take queue lengths
 * from system properties. setUp agrees to the privacy policy, gives UserSession a WX token and
 * opens EheChiefActivity. tearDown idles past the launcher guard, ends a play screen left open,
 * releases the engine, resets the queue and token and clears those properties. Each test opens a
 * game through Dart's zennoRioChannel or routeChannel, a direct ZennoRioLauncher call or a deep
 * link. It then creates the started play or dialog activity from its intent and waits on views,
 * toasts or the requests LocalServer records.
 */
package session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.protobuf.ByteString;
import com.tencent.ehe.R;
import com.tencent.ehe.base.AASchemeProxyActivity;
import com.tencent.ehe.chief.EheChiefActivity;
import com.tencent.ehe.cloudgame.PortraitZennoRioActivity;
import com.tencent.ehe.service.application.LaunchTaskManager;
import com.tencent.ehe.utils.CloudQueueManager;
import com.tencent.ehe.utils.ZennoRioLauncher;
import com.tencent.ehe.zennorio.CloudQueueDialog;
import com.tencent.ehe.zennorio.ZennoRioEngine;
import com.tencent.ehe.zennorio.model.ZennoRioModel;
import com.tencent.ehe.zennorio.ZennoRioPlayActivity;
import com.tencent.trpcprotocol.ehe.user_service.user_auth.UserAuthPB.LoginUserType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import account.UserSession;
import app.lifecycle3.PrivatePolicy;
import flutterhost.DartSide;
import localserver.CloudGameHandlers;
import localserver.LandaLiaHandlers;
import localserver.LocalServer;

/**
 * A cloud game from the app's home screen: open, queue, first frame, exit, switch, error. The
 * server sends each game to the provider with the shorter queue, so a test picks the engine by the
 * queue lengths it gives the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudGamePlayTest {
    private Activity home;
    /**
     * Set by playScreenInQueue and queueErrorEndsTheScreen, so that tearDown can end a screen a
     * test left alive.
     */
    private ActivityController<? extends ZennoRioPlayActivity> play;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        CloudGameHandlers.install();
        LandaLiaHandlers.install();
        if (!PrivatePolicy.getInstance().isAgreed()) {
            PrivatePolicy.getInstance().agree();
        }
        // A signed-in WX session is set directly, so no login flow runs in these tests.
        UserSession.getInstance().setToken(LoginUserType.WX, ByteString.copyFromUtf8("ehe-token"),
                Long.MAX_VALUE, ByteString.copyFromUtf8("access"), 3600, true);
        home = Robolectric.buildActivity(EheChiefActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Past the launcher's 500 ms guard against double taps, which the next test's open would hit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The play screen ends as Android ends a finished screen (it marks the app as playing until then).
        if (play != null && !play.get().isDestroyed()) {
            play.get().finish();
            play.pause().stop().destroy();
        }
        // Engine, queue and token are reset so that the next test does not inherit a queued or
        // running game.
        ZennoRioEngine.INSTANCE.releaseGame();
        CloudQueueManager.getInstance().resetQueue();
        UserSession.getInstance().resetToken();
        // These are the same three keys that serverQueue sets.
        for (String key : new String[]{"cloudGameQueue.vallanix", "cloudGameQueue.landalia", "landaliaQueue"}) {
            System.clearProperty("localserver." + key);
        }
    }

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // Same polling as elsewhere: 50 ms of looper time and 20 ms of sleep per round, within 10
        // s of wall time. what labels the failure.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** The server's provider for the next game is the one given; ahead players wait before the user there. */
    private static void serverQueue(String provider, int ahead) {
        // The chosen provider gets ahead as its queue length and the other gets 99, so the server
        // picks the chosen one. For example, serverQueue("landalia", 2) sets vallanix to 99,
        // landalia to 2 and landaliaQueue to 2.
        System.setProperty("localserver.cloudGameQueue.vallanix", "vallanix".equals(provider) ? "" + ahead : "99");
        System.setProperty("localserver.cloudGameQueue.landalia", "landalia".equals(provider) ? "" + ahead : "99");
        // landaliaQueue gets ahead for either provider.
        System.setProperty("localserver.landaliaQueue", "" + ahead);
    }

    /** Dart opens a game on the zennoRioChannel, as the home page does. */
    private void openFromFlutter() {
        // Direction 2 opens ZennoRioPlayActivity; direction 1 opens the portrait screen, as
        // directionOneOpensThePortraitPlayScreen checks.
        openFromFlutter(2);
    }

    private void openFromFlutter(int direction) {
        Map<String, Object> args = new HashMap<>();
        args.put("entranceId", 1001);
        args.put("pkgName", "com.example.game");
        args.put("gameName", "Example");
        args.put("screenDirection", direction);
        // The call goes to the engine LaunchTaskManager holds, not to a new one.
        assertEquals("success", new DartSide(LaunchTaskManager.flutterEngine).invoke("zennoRioChannel", "openGame", args).kind);
    }

    /** The next screen the app started of that class. */
    private static Intent started(Class<? extends Activity> screen) {
        Intent next;
        // Starts of other classes are consumed and dropped. When none is left the test fails here
        // instead of getting null, unlike nextStarted in the mini-game tests.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError("no " + screen.getSimpleName() + " started");
    }

    /** The play screen the launcher started, as Android would create it, once its loading view shows a queue rank. */
    private ZennoRioPlayActivity playScreenInQueue() throws InterruptedException {
        return playScreenInQueue(ZennoRioPlayActivity.class);
    }

    private ZennoRioPlayActivity playScreenInQueue(Class<? extends ZennoRioPlayActivity> screen) throws InterruptedException {
        // The activity is created from the started intent, so it gets the launcher's extras. play
        // is set before the wait so that tearDown ends the screen even if the wait fails.
        play = Robolectric.buildActivity(screen, started(screen)).setup();
        TextView queueText = play.get().findViewById(R.id.queue_text);
        // The wait lasts until the queue text ends with " 位", the ending of the rank text.
        waitFor("queue rank shown", () -> String.valueOf(queueText.getText()).endsWith(" 位"));
        return play.get();
    }

    private ZennoRioPlayActivity openAndPlay(String provider) throws InterruptedException {
        // With two players ahead, the loading view should show rank 2 and then rank 1 before the
        // first frame.
        serverQueue(provider, 2);
        openFromFlutter();
        ZennoRioPlayActivity screen = playScreenInQueue();
        TextView queueText = screen.findViewById(R.id.queue_text);
        View progress = screen.findViewById(R.id.progress_view);
        List<String> ranks = new ArrayList<>();
        // Each distinct text seen while polling is kept in order, so a rank the screen shows only
        // briefly is still recorded.
        waitFor("the first frame ends the loading view", () -> {
            String text = String.valueOf(queueText.getText());
            if (!ranks.contains(text)) {
                ranks.add(text);
            }
            // Loading counts as over once the progress view is no longer shown.
            return !progress.isShown();
        });
        // Both rank 2 and rank 1 must have been seen at least once.
        assertTrue("ranks shown: " + ranks, ranks.stream().anyMatch(r -> r.endsWith(" 2 位")));
        assertTrue("ranks shown: " + ranks, ranks.stream().anyMatch(r -> r.endsWith(" 1 位")));
        return screen;
    }

    @Test
    public void vallanixGameQueuesAndPlays() throws Exception {
        openAndPlay("vallanix");
    }

    @Test
    public void landaliaGameQueuesAndPlays() throws Exception {
        openAndPlay("landalia");
    }

    @Test
    public void backKeyShowsTheExitDialogAndConfirmReleasesTheGame() throws Exception {
        // With 50 ahead the game stays queued, so the back key arrives during the queue.
        serverQueue("landalia", 50);
        openFromFlutter();
        ZennoRioPlayActivity screen = playScreenInQueue();
        // onKeyDown returns true: the screen takes back and opens the exit dialog instead of
        // closing.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.exit_btn).performClick();
        assertTrue(screen.isFinishing());
        // The controller runs the lifecycle that finish asks for, and the cancel request is waited
        // on afterwards.
        play.pause().stop().destroy();
        waitFor("the queue place is given back to the server",
                () -> LocalServer.received().stream().anyMatch(r -> r.path.equals("/cmd/CancelLandaLiaQueue")));
    }

    @Test
    public void openingAnotherGameWhileOneQueuesOffersTheSwitch() throws Exception {
        serverQueue("vallanix", 50);
        openFromFlutter();
        ZennoRioPlayActivity screen = playScreenInQueue();
        screen.findViewById(R.id.queue_button).performClick();
        assertTrue("the game queues in the background", screen.isFinishing());
        play.pause().stop().destroy();
        // One second of looper time gets past the launcher's 500 ms guard before the second open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The launcher is called directly with another entrance and package while the first game
        // is still queued.
        ZennoRioLauncher.INSTANCE.openGame(home, 1002, "com.example.other", 0, "Other", 2, null);
        Intent offer = started(CloudQueueDialog.class);
        assertEquals(3, offer.getIntExtra(CloudQueueDialog.DIALOG_TYPE, -1));
        CloudQueueDialog dialog = Robolectric.buildActivity(CloudQueueDialog.class, offer).setup().get();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.change_rl).getVisibility());
        assertEquals("正在试玩排队，是否切换游戏？", ((TextView) dialog.findViewById(R.id.change_title_tv)).getText().toString());
        // The content names both the queued game and the one asked for.
        assertEquals("《Example》正在试玩排队，切换《Other》需要重新排队",
                ((TextView) dialog.findViewById(R.id.change_content_tv)).getText().toString());
    }

    @Test
    public void aSecondSwitchOfferReachesTheOpenDialog() throws Exception {
        serverQueue("vallanix", 50);
        openFromFlutter();
        playScreenInQueue().findViewById(R.id.queue_button).performClick();
        play.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ZennoRioLauncher.INSTANCE.openGame(home, 1002, "com.example.other", 0, "Other", 2, null);
        ActivityController<CloudQueueDialog> dialog =
                Robolectric.buildActivity(CloudQueueDialog.class, started(CloudQueueDialog.class)).setup();
        // Past the guard again before the third open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ZennoRioLauncher.INSTANCE.openGame(home, 1003, "com.example.third", 0, "Third", 2, null);
        // newIntent hands the second offer to the dialog already open, whose text and intent must
        // now name Third.
        dialog.newIntent(started(CloudQueueDialog.class));
        assertEquals("《Example》正在试玩排队，切换《Third》需要重新排队",
                ((TextView) dialog.get().findViewById(R.id.change_content_tv)).getText().toString());
        assertEquals("com.example.third", dialog.get().getIntent().getStringExtra(CloudQueueDialog.CLOUD_PKG_NAME));
    }

    private void exitFromTheSettingsPanelReleasesTheDevice(String provider, String release) throws InterruptedException {
        ZennoRioPlayActivity screen = openAndPlay(provider);
        // The settings panel joins the screen once the game shows.
        waitFor("the settings panel is built", () -> screen.findViewById(R.id.cg_panel_exit_game) != null);
        // Requests recorded before this point are skipped, so only a release sent after the exit
        // click counts.
        int before = LocalServer.received().size();
        screen.findViewById(R.id.cg_panel_exit_game).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.exit_btn).performClick();
        assertTrue(screen.isFinishing());
        play.pause().stop().destroy();
        waitFor("the device is given back to the server",
                () -> LocalServer.received().stream().skip(before).anyMatch(r -> r.path.equals(release)));
    }

    @Test
    public void vallanixExitFromTheRunningGameReleasesTheDevice() throws Exception {
        // Each provider is released through its own server path: /gmcg/release for vallanix,
        // /cmd/StopGame for landalia.
        exitFromTheSettingsPanelReleasesTheDevice("vallanix", "/gmcg/release");
    }

    @Test
    public void landaliaExitFromTheRunningGameReleasesTheDevice() throws Exception {
        exitFromTheSettingsPanelReleasesTheDevice("landalia", "/cmd/StopGame");
    }

    @Test
    public void openMatrixDeepLinkOpensThePlayScreen() throws Exception {
        serverQueue("vallanix", 2);
        Uri link = Uri.parse("ehe://ehe-app/openMatrix?gameEntranceId=1001&pkgName=com.example.game&gameName=Example&gameType=0");
        Robolectric.buildActivity(AASchemeProxyActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        // The proxy passes the link on to the home activity as its data.
        Intent toHome = started(EheChiefActivity.class);
        assertEquals(link, toHome.getData());
        // The home page's Dart side reads the link and routes the game it names.
        Map<String, Object> args = new HashMap<>();
        args.put("gameEntranceId", link.getQueryParameter("gameEntranceId"));
        args.put("gamePackageName", link.getQueryParameter("pkgName"));
        args.put("gameName", link.getQueryParameter("gameName"));
        // gameType reaches Dart as an int parsed from the link's text; the other values stay
        // strings.
        args.put("gameType", Integer.parseInt(link.getQueryParameter("gameType")));
        args.put("direction", 2);
        assertEquals("success", new DartSide(LaunchTaskManager.flutterEngine).invoke("routeChannel", "routeZennoRio", args).kind);
        // The play screen's model carries the entrance id 1001 taken from the link.
        assertEquals(1001, playScreenInQueue().getIntent().<ZennoRioModel>getParcelableExtra("key_game_model").getEntranceId());
    }

    @Test
    public void directionOneOpensThePortraitPlayScreen() throws Exception {
        serverQueue("vallanix", 2);
        openFromFlutter(1);
        playScreenInQueue(PortraitZennoRioActivity.class);
    }

    private void queueErrorEndsTheScreen(String provider) throws InterruptedException {
        // A queue length of -1 is how these tests make the local server answer the queue request
        // with an error.
        serverQueue(provider, -1);
        openFromFlutter();
        // The screen is built directly, not through playScreenInQueue, which would wait for a
        // queue rank that never shows.
        play = Robolectric.buildActivity(ZennoRioPlayActivity.class, started(ZennoRioPlayActivity.class)).setup();
        waitFor("the screen finishes", () -> play.get().isFinishing());
        // A toast must exist before its text is checked for the app's error prefix.
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("失败了，请重试,"));
    }

    @Test
    public void vallanixQueueErrorFromTheServerShowsTheAppsErrorAndFinishes() throws Exception {
        queueErrorEndsTheScreen("vallanix");
    }

    /** The LandaLia queue's first ask fails: no device, so the game must not start. */
    @Test
    public void landaliaQueueErrorFromTheServerShowsTheAppsErrorAndFinishes() throws Exception {
        queueErrorEndsTheScreen("landalia");
    }
}
