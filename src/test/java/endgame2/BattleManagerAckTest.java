package endgame2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.endgame.BattleMessage;
import com.tencent.assistant.zennorio.endgame.BattleManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.zennorio.linker.GameLinker;
import app.zennorio.linker.ZennoRioConfig;

/** A mid-game message goes out over the engine's data channel and is done once the device acks it; the battle's end comes back as a result. */
@RunWith(RobolectricTestRunner.class)
public class BattleManagerAckTest {

    private final DeviceChannel device = new DeviceChannel();

    private final List<String> events = new CopyOnWriteArrayList<>();

    @Test
    public void beginIsAckedAndTheEndComesBackAsResult() throws Exception {
        GameLinker.init(RuntimeEnvironment.getApplication(), new ZennoRioConfig.Builder()
                .setAppId("guid").setCookie("").setClientToken("").setClientId("").setUserToken("")
                .setSessionId("yyb").setSessionKey("").setServerUrl("").build(), null);
        GameEngine engine = device.engine(new CGRecord());
        BattleManager manager = BattleManager.getInstance();
        manager.setMidGameEnded(false);
        manager.initReceiveEvent(engine, DeviceChannel.proxy(BattleManager.BattleListener.class, (p, m, a) -> {
            if (m.getName().equals("onMidGameEnd")) {
                events.add("end:" + a[1]);
            }
            return null;
        }));
        DeviceChannel.await(device::listening);
        assertTrue(device.listening());

        manager.sendMidGameWebRtcMsg(new BattleMessage.Builder().setEventName("CG_GAME_EVENT_MIDGAME_BEGIN")
                .setEngine(engine).setEntranceId("12").setTimestamp(42L).setRetryTimes(1).setCmdType("START_CMD")
                .setResultListener(new BattleManager.ResultCallback() {
                    @Override
                    public void onSuccess() {
                        events.add("success");
                    }

                    @Override
                    public void onFailed() {
                        events.add("failed");
                    }

                    @Override
                    public void onFinished() {
                        events.add("finished");
                    }
                }).build(), null);
        DeviceChannel.await(() -> !device.sent.isEmpty());
        Object[] begin = device.sent.get(0);
        assertEquals("CMD_ANDROID_EVENT", begin[1]);
        JSONObject body = new JSONObject((String) begin[3]);
        assertEquals("CG_GAME_EVENT_MIDGAME_BEGIN", body.getString("type"));
        assertEquals(42L, body.getLong("seq"));

        device.deviceSends("{\"type\":\"CG_GAME_EVENT_RELIABLE_ACK\",\"ack\":\"42\",\"seq\":\"0\"}");
        DeviceChannel.await(() -> events.contains("finished"));
        assertEquals(List.of("success", "finished"), events);

        device.deviceSends("{\"type\":\"CG_GAME_EVENT_MIDGAME_END\",\"seq\":\"43\",\"data\":{\"missionCode\":1001}}");
        assertEquals("end:succ", events.get(2));
        assertEquals(1, device.sent.size());
    }
}
