package trial.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.cloudgame.endgame.model.InitEndgameConfig;
import com.tencent.assistant.zennorio.endgame.BattleManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.tencent.ehe.R;

import app.zennorio.linker.GameLinker;
import app.zennorio.linker.GameSession;
import app.zennorio.linker.ZennoRioConfig;
import endgame.EndgameCallback;
import endgame.EndgameTrailUI;
import endgame2.DeviceChannel;

/** The play screen's endgame: the device's end-of-battle message acks back and shows the result view over the game. */
@RunWith(RobolectricTestRunner.class)
public class MitaRixEngineResultTest {

    private final DeviceChannel device = new DeviceChannel();

    private static View resultView(ViewGroup root) {
        return root.findViewById(R.id.result);
    }

    @Test
    public void endOfBattleIsAckedAndShowsTheResult() throws Exception {
        GameLinker.init(RuntimeEnvironment.getApplication(), new ZennoRioConfig.Builder()
                .setAppId("guid").setCookie("").setClientToken("").setClientId("").setUserToken("")
                .setSessionId("yyb").setSessionKey("").setServerUrl("").build(), null);
        // The play screen's engine start sets up the image loader the result view draws with.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        BattleManager.getInstance().setMidGameEnded(false); // as a new process has it, after other tests' battles
        CGRecord record = new CGRecord();
        record.setMidgame(true);
        GameSession.getInstance().setEngine(device.engine(record));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        EndgameCallback callback = DeviceChannel.proxy(EndgameCallback.class, (p, m, a) -> DeviceChannel.zero(m.getReturnType()));
        EndgameTrailUI trailUI = DeviceChannel.proxy(EndgameTrailUI.class, (p, m, a) -> DeviceChannel.zero(m.getReturnType()));
        BattleSession video = DeviceChannel.proxy(BattleSession.class, (p, m, a) -> DeviceChannel.zero(m.getReturnType()));

        MitaRixEngine endgame = new MitaRixEngine(new InitEndgameConfig.Build().setActivity(activity)
                .setEndgameCallback(callback).setEndgameTrailUI(trailUI).setTrailVideo(video).setMidGameMode("").setShareKey("").build());
        endgame.showBattleLayout(root);
        endgame.attachLayouts(root, root);
        assertNotEquals(View.VISIBLE, resultView(root).getVisibility());

        // The start button counts down three seconds, then the begin message goes out and the device acks it.
        root.findViewById(R.id.start_challenge).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        DeviceChannel.await(() -> !device.sent.isEmpty());
        JSONObject begin = new JSONObject((String) device.sent.get(0)[3]);
        assertEquals("CG_GAME_EVENT_MIDGAME_BEGIN", begin.getString("type"));
        device.deviceSends("{\"type\":\"CG_GAME_EVENT_RELIABLE_ACK\",\"ack\":\"" + begin.getLong("seq") + "\",\"seq\":\"0\"}");

        String end = "{\"type\":\"CG_GAME_EVENT_MIDGAME_END\",\"seq\":\"43\",\"retry_times\":0,\"data\":{\"missionCode\":1001}}";
        device.deviceSends(end);
        DeviceChannel.await(() -> device.sent.size() > 1);
        assertEquals(2, device.sent.size());
        DeviceChannel.await(() -> resultView(root).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, resultView(root).getVisibility());
    }
}
