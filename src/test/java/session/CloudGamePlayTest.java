package session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.protobuf.ByteString;
import com.tencent.ehe.R;
import com.tencent.ehe.chief.EheChiefActivity;
import com.tencent.ehe.service.application.LaunchTaskManager;
import com.tencent.ehe.zennorio.ZennoRioEngine;
import com.tencent.ehe.zennorio.ZennoRioPlayActivity;
import com.tencent.trpcprotocol.ehe.user_service.user_auth.UserAuthPB.LoginUserType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

/** A cloud game from the app's home screen: open, queue, first frame, exit. */
@RunWith(RobolectricTestRunner.class)
public class CloudGamePlayTest {
    private Activity home;
    private ZennoRioPlayActivity play;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        CloudGameHandlers.install();
        LandaLiaHandlers.install();
        if (!PrivatePolicy.getInstance().isAgreed()) {
            PrivatePolicy.getInstance().agree();
        }
        UserSession.getInstance().setToken(LoginUserType.WX, ByteString.copyFromUtf8("ehe-token"),
                Long.MAX_VALUE, ByteString.copyFromUtf8("access"), 3600, true);
        home = Robolectric.buildActivity(EheChiefActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        if (play != null) {
            play.finish();
        }
        ZennoRioEngine.INSTANCE.releaseGame();
        UserSession.getInstance().resetToken();
        System.clearProperty("localserver.cloudGameQueue.vallanix");
        System.clearProperty("localserver.cloudGameQueue.landalia");
    }

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** The play screen the launcher started, as Android would create it. */
    private ZennoRioPlayActivity playScreen() {
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull("no screen started", started);
        assertEquals(ZennoRioPlayActivity.class.getName(), started.getComponent().getClassName());
        play = Robolectric.buildActivity(ZennoRioPlayActivity.class, started).setup().get();
        return play;
    }

    /** Opens a game from Flutter; the server sends it to the provider with the shorter queue. */
    private ZennoRioPlayActivity openAndPlay(String provider) throws InterruptedException {
        System.setProperty("localserver.cloudGameQueue." + provider, "2");
        System.setProperty("localserver.cloudGameQueue." + ("vallanix".equals(provider) ? "landalia" : "vallanix"), "9");
        Map<String, Object> args = new HashMap<>();
        args.put("entranceId", 1001);
        args.put("pkgName", "com.example.game");
        args.put("gameName", "Example");
        args.put("screenDirection", 2);
        assertEquals("success", new DartSide(LaunchTaskManager.flutterEngine).invoke("zennoRioChannel", "openGame", args).kind);
        ZennoRioPlayActivity play = playScreen();
        TextView queueText = play.findViewById(R.id.queue_text);
        List<String> ranks = new ArrayList<>();
        waitFor("the first frame ends the loading view", () -> {
            String text = String.valueOf(queueText.getText());
            if (!text.isEmpty() && (ranks.isEmpty() || !ranks.get(ranks.size() - 1).equals(text))) {
                ranks.add(text);
            }
            return play.findViewById(R.id.progress_view) == null || !play.findViewById(R.id.progress_view).isShown();
        });
        assertTrue("queue rank shown: " + ranks, ranks.stream().anyMatch(r -> r.endsWith(" 1 位")));
        return play;
    }

    @Test
    public void vallanixGameQueuesAndPlays() throws Exception {
        openAndPlay("vallanix");
    }

    @Test
    public void landaliaGameQueuesAndPlays() throws Exception {
        openAndPlay("landalia");
    }
}
