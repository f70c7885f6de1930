/*
 * Plays a midgame's trial battle to its result on the play screen, with the test acting as the
 * game. setUp reuses a RunningGameJobsTest instance and adds the download routes and the queue
 * properties. battleEndedWith opens the midgame and taps start, then waits until the battle's
 * count-down window shows. It then sends the game's end event with a given result and checks that
 * the app shows the result picture and acknowledges that exact event. One test runs a pass and
 * then a fail in the same process; another checks that a shield region blocks touches even without
 * a lock icon.
 */
package ingame;

import static ingame.RunningGameJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalia.sdk.ShadowMediaPlayerImpl;
import com.tencent.assistant.cg.minisdk.protocol.CGMetaHubProtocol;
import com.tencent.assistant.zennorio.api.bean.GenericMidGameInfo;
import com.tencent.assistant.zennorio.endgame.view.BattleConditionView;
import com.tencent.assistant.zennorio.endgame.view.BattleFloatManager;
import com.tencent.ehe.R;
import com.tencent.ehe.zennorio.ZennoRioPlayActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Collections;

import localserver.PlayDownloadHandlers;
import login.WeChatPlayer;

/** A midgame's trial battle on the LandaLia engine, played to its result on the play screen; the test is the game's side. */
@RunWith(RobolectricTestRunner.class)
public class MidgameBattleTest {
    /**
     * Held rather than extended; its setUp and tearDown are called from this class's own.
     */
    private final RunningGameJobsTest game = new RunningGameJobsTest();

    @Before
    public void setUp() throws Exception {
        // The shared play-screen setup runs first; this test's routes and properties are added
        // after it.
        game.setUp();
        PlayDownloadHandlers.install();
        // Marks the package as a midgame, so the play screen shows the challenge controls.
        System.setProperty("localserver.midgamePackages", "com.example.midgame");
        System.setProperty("localserver.cloudGameQueue.vallanix", "99");
        System.setProperty("localserver.cloudGameQueue.landalia", "0");
        System.setProperty("localserver.landaliaQueue", "0");
    }

    @After
    public void tearDown() {
        game.tearDown();
        System.clearProperty("localserver.landaliaQueue");
    }

    /** Opens the midgame, taps start and, once the battle runs, ends it from the game's side with this result. */
    private ZennoRioPlayActivity battleEndedWith(JSONObject result) throws Exception {
        // runningGame returns the launched play screen, which holds the start button and the
        // result views.
        ZennoRioPlayActivity screen = game.runningGame("com.example.midgame");
        screen.findViewById(R.id.start_challenge).performClick();
        // After the start count-down the begin goes out; once the device acknowledges it, the battle counts down from
        // the condition's 60 seconds.
        ShadowWindowManagerImpl windows = Shadow.extract(screen.getSystemService(Context.WINDOW_SERVICE));
        // The pattern takes 0 through 59, so "60" does not match and "59" or "7" do; at least one
        // tick of the 60-second count has passed.
        waitFor("the battle runs", () -> windows.getViews().stream().anyMatch(v -> v instanceof BattleConditionView
                && ((TextView) v.findViewById(R.id.count_text)).getText().toString().matches("[1-5]?[0-9]")));
        // The returned id is what the app must echo in its acknowledgement.
        long end = ShadowMediaPlayerImpl.gameSends("CG_GAME_EVENT_MIDGAME_END", result);
        ImageView picture = screen.findViewById(R.id.result);
        waitFor("the result view shows its picture", () -> picture.isShown() && picture.getDrawable() != null);
        // The trailing comma in the match stops an id of 12 from matching an ack of 123.
        assertTrue("the app acknowledges the end", ShadowMediaPlayerImpl.latest().received("cg_sdk_endgame").stream()
                .anyMatch(m -> CGMetaHubProtocol.fromBytes(m).getData().contains("\"ack\":" + end + ",")));
        return screen;
    }

    @Test
    public void passThenFailInTheSameProcessEachShowTheirResultAndExitEndsThePlayScreen() throws Exception {
        WeChatPlayer.signIn(RuntimeEnvironment.getApplication());
        ZennoRioPlayActivity screen = battleEndedWith(new JSONObject().put("isPass", true).put("missionCode", 1001));
        assertEquals("Challenge passed", ((TextView) screen.findViewById(R.id.succ)).getText().toString());
        TextView exit = screen.findViewById(R.id.latter_choice);
        assertEquals(screen.getString(R.string.endgame_exit_text), exit.getText().toString());
        // Exit finishes the screen; the controller is then destroyed and the looper idled, so the
        // second battle starts on a fresh screen.
        exit.performClick();
        waitFor("the play screen ends", screen::isFinishing);
        game.play.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // A fail result with a negative mission code shows the failure text and offers the start
        // button again.
        screen = battleEndedWith(new JSONObject().put("isPass", false).put("missionCode", -1001));
        assertEquals("Challenge failed", ((TextView) screen.findViewById(R.id.fail_des)).getText().toString());
        assertTrue(screen.findViewById(R.id.start_challenge).isShown());
    }

    @Test
    public void aShieldRegionWithoutALockIconStillBlocksTouches() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // A bare container with one 100 by 100 box whose lock flag is false; the single child
        // added is the view that blocks touches.
        BattleFloatManager floats = new BattleFloatManager();
        floats.setContainer(container);
        GenericMidGameInfo.CoordinateBox box = new GenericMidGameInfo.CoordinateBox();
        box.setWidth(100);
        box.setHeight(100);
        floats.configSGameTouchLimitedArea(activity,
                Collections.singletonList(new GenericMidGameInfo.GenericMidGameBox(box, false)), null, false);
        assertEquals(1, container.getChildCount());
    }
}
