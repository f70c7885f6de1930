package endgame2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.cloudgame.api.connection.CGConnectionReceiveDataType;
import com.tencent.assistant.cloudgame.api.connection.ConnectionBridge;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.endgame.BattleMessage;
import com.tencent.assistant.zennorio.endgame.BattleManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.zennorio.linker.GameLinker;
import app.zennorio.linker.ZennoRioConfig;

/** A mid-game message goes out over the engine's data channel and is done once the device acks it; the battle's end comes back as a result. */
@RunWith(RobolectricTestRunner.class)
public class BattleManagerAckTest {

    private final List<Object[]> sent = new CopyOnWriteArrayList<>();

    private final AtomicReference<ConnectionBridge.ConnectionReceiver.ConnectionMessageCallback<Object, CGConnectionReceiveDataType, String>> channel =
            new AtomicReference<>();

    private final List<String> events = new CopyOnWriteArrayList<>();

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(BattleManagerAckTest.class.getClassLoader(), new Class<?>[]{type}, handler);
    }

    @SuppressWarnings("unchecked")
    private GameEngine engine() {
        ConnectionBridge.ConnectionSender sender = proxy(ConnectionBridge.ConnectionSender.class, (p, m, a) -> {
            sent.add(a);
            return null;
        });
        ConnectionBridge.ConnectionReceiver<?, ?, ?> receiver = proxy(ConnectionBridge.ConnectionReceiver.class, (p, m, a) -> {
            if (m.getName().equals("onReceiveReply") && "END_GAME".equals(a[0])) {
                channel.set((ConnectionBridge.ConnectionReceiver.ConnectionMessageCallback<Object, CGConnectionReceiveDataType, String>) a[1]);
            }
            return null;
        });
        ConnectionBridge connection = proxy(ConnectionBridge.class,
                (p, m, a) -> m.getName().equals("getSender") ? sender : m.getName().equals("getReceiver") ? receiver : null);
        CGRecord record = new CGRecord();
        return proxy(GameEngine.class, (p, m, a) -> m.getName().equals("getConnection") ? connection
                : m.getName().equals("getRecord") ? record : null);
    }

    private void deviceSends(String data) {
        channel.get().onMessage(new ConnectionBridge.ConnectionMessage<Object, CGConnectionReceiveDataType, String>(data) {
            @Override
            public CGConnectionReceiveDataType getMessage() {
                return CGConnectionReceiveDataType.END_GAME;
            }

            @Override
            public String getMessageData() {
                return data;
            }
        });
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void beginIsAckedAndTheEndComesBackAsResult() throws Exception {
        GameLinker.init(RuntimeEnvironment.getApplication(), new ZennoRioConfig.Builder()
                .setAppId("guid").setCookie("").setClientToken("").setClientId("").setUserToken("")
                .setSessionId("yyb").setSessionKey("").setServerUrl("").build(), null);
        GameEngine engine = engine();
        BattleManager manager = BattleManager.getInstance();
        manager.setMidGameEnded(false);
        manager.initReceiveEvent(engine, proxy(BattleManager.BattleListener.class, (p, m, a) -> {
            if (m.getName().equals("onMidGameEnd")) {
                events.add("end:" + a[1]);
            }
            return null;
        }));
        await(() -> channel.get() != null);
        assertNotNull(channel.get());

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
        await(() -> !sent.isEmpty());
        Object[] begin = sent.get(0);
        assertEquals("CMD_ANDROID_EVENT", begin[1]);
        JSONObject body = new JSONObject((String) begin[3]);
        assertEquals("CG_GAME_EVENT_MIDGAME_BEGIN", body.getString("type"));
        assertEquals(42L, body.getLong("seq"));

        deviceSends("{\"type\":\"CG_GAME_EVENT_RELIABLE_ACK\",\"ack\":\"42\",\"seq\":\"0\"}");
        await(() -> events.contains("finished"));
        assertEquals(List.of("success", "finished"), events);

        deviceSends("{\"type\":\"CG_GAME_EVENT_MIDGAME_END\",\"seq\":\"43\",\"data\":{\"missionCode\":1001}}");
        assertEquals("end:succ", events.get(2));
        assertEquals(1, sent.size());
    }
}
