package endgame2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.cloudgame.api.connection.CGConnectionReceiveDataType;
import com.tencent.assistant.cloudgame.api.connection.ConnectionBridge;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** A fake engine whose data channel records what the app sends and hands the app what the device sends. */
public class DeviceChannel {

    public final List<Object[]> sent = new CopyOnWriteArrayList<>();

    private final AtomicReference<ConnectionBridge.ConnectionReceiver.ConnectionMessageCallback<Object, CGConnectionReceiveDataType, String>> channel =
            new AtomicReference<>();

    @SuppressWarnings("unchecked")
    public static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(DeviceChannel.class.getClassLoader(), new Class<?>[]{type}, handler);
    }

    /** What a fake answers: zero, false, "", an enum's first value, or another fake for an interface. */
    public static Object zero(Class<?> type) {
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
    public GameEngine engine(CGRecord record) {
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

    /** Whether the app listens on the channel yet. */
    public boolean listening() {
        return channel.get() != null;
    }

    public void deviceSends(String data) {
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

    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
