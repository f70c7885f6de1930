package trial.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.cloudgame.api.connection.CGConnectionReceiveDataType;
import com.tencent.assistant.cloudgame.api.connection.ConnectionBridge;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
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

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import com.tencent.ehe.R;

import app.zennorio.linker.GameLinker;
import app.zennorio.linker.GameSession;
import app.zennorio.linker.ZennoRioConfig;
import endgame.EndgameCallback;
import endgame.EndgameTrailUI;

/** The play screen's endgame: the device's end-of-battle message acks back and shows the result view over the game. */
@RunWith(RobolectricTestRunner.class)
public class MitaRixEngineResultTest {

    private final List<Object[]> sent = new CopyOnWriteArrayList<>();

    private final AtomicReference<ConnectionBridge.ConnectionReceiver.ConnectionMessageCallback<Object, CGConnectionReceiveDataType, String>> channel =
            new AtomicReference<>();

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(MitaRixEngineResultTest.class.getClassLoader(), new Class<?>[]{type}, handler);
    }

    /** What a fake answers: zero, false, "", an enum's first value, or another fake for an interface. */
    private static Object zero(Class<?> type) {
        if (type.isInterface()) {
            return proxy(type, (p, m, a) -> zero(m.getReturnType()));
        }
        if (type.isEnum()) {
            return type.getEnumConstants()[0];
        }
        return type == long.class ? (Object) 0L : type == int.class ? (Object) 0 : type == boolean.class ? (Object) false
                : type == double.class ? (Object) 0d : type == float.class ? (Object) 0f : type == String.class ? "" : null;
    }

    @SuppressWarnings("unchecked")
    private GameEngine engine(CGRecord record) {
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
        return proxy(GameEngine.class, (p, m, a) -> m.getName().equals("getConnection") ? connection
                : m.getName().equals("getRecord") ? record : zero(m.getReturnType()));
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
        GameSession.getInstance().setEngine(engine(record));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        EndgameCallback callback = proxy(EndgameCallback.class, (p, m, a) -> zero(m.getReturnType()));
        EndgameTrailUI trailUI = proxy(EndgameTrailUI.class, (p, m, a) -> zero(m.getReturnType()));
        BattleSession video = proxy(BattleSession.class, (p, m, a) -> zero(m.getReturnType()));

        MitaRixEngine endgame = new MitaRixEngine(new InitEndgameConfig.Build().setActivity(activity)
                .setEndgameCallback(callback).setEndgameTrailUI(trailUI).setTrailVideo(video).setMidGameMode("").setShareKey("").build());
        endgame.showBattleLayout(root);
        endgame.attachLayouts(root, root);
        assertNotEquals(View.VISIBLE, resultView(root).getVisibility());

        // The start button counts down three seconds, then the begin message goes out and the device acks it.
        root.findViewById(R.id.start_challenge).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        await(() -> !sent.isEmpty());
        JSONObject begin = new JSONObject((String) sent.get(0)[3]);
        assertEquals("CG_GAME_EVENT_MIDGAME_BEGIN", begin.getString("type"));
        deviceSends("{\"type\":\"CG_GAME_EVENT_RELIABLE_ACK\",\"ack\":\"" + begin.getLong("seq") + "\",\"seq\":\"0\"}");

        String end = "{\"type\":\"CG_GAME_EVENT_MIDGAME_END\",\"seq\":\"43\",\"retry_times\":0,\"data\":{\"missionCode\":1001}}";
        deviceSends(end);
        await(() -> sent.size() > 1);
        assertEquals(2, sent.size());
        await(() -> resultView(root).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, resultView(root).getVisibility());
    }
}
