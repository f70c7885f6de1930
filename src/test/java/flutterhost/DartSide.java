package flutterhost;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The Dart side of an engine, for tests: calls methods on named channels, listens to event channels. */
public final class DartSide {
    private static final StandardMethodCodec CODEC = StandardMethodCodec.INSTANCE;

    /** What the platform answered: "success" (value), "error" (code, message) or "notImplemented". */
    public static final class Reply {
        public final String kind;
        public final Object value;
        public final String code;
        public final String message;

        Reply(String kind, Object value, String code, String message) {
            this.kind = kind;
            this.value = value;
            this.code = code;
            this.message = message;
        }

        @Override
        public String toString() {
            return kind + "(" + (code != null ? code + ": " + message : value) + ")";
        }
    }

    private final DartExecutor executor;

    public DartSide(FlutterEngine engine) {
        executor = engine.getDartExecutor();
    }

    /** Calls method on channel as Dart would and waits (running the main looper) for the handler's reply. */
    public Reply invoke(String channel, String method, Object arguments) {
        AtomicReference<Reply> reply = new AtomicReference<>();
        executor.handleMessageFromDart(channel, CODEC.encodeMethodCall(new MethodCall(method, arguments)), bytes -> {
            if (bytes == null) {
                reply.set(new Reply("notImplemented", null, null, null));
                return;
            }
            try {
                reply.set(new Reply("success", CODEC.decodeEnvelope(bytes), null, null));
            } catch (FlutterException e) {
                reply.set(new Reply("error", e.details, e.code, e.getMessage()));
            }
        });
        return await(reply, channel + "#" + method);
    }

    /** Listens on an event channel; the list fills with each event (a value, or an error envelope's Reply). */
    public List<Object> listen(String channel) {
        List<Object> events = new ArrayList<>();
        executor.setDartMessageHandler(channel, (message, r) -> {
            try {
                events.add(CODEC.decodeEnvelope(message));
            } catch (FlutterException e) {
                events.add(new Reply("error", e.details, e.code, e.getMessage()));
            }
            r.reply(null);
        });
        Reply reply = invoke(channel, "listen", null);
        if (!"success".equals(reply.kind)) {
            throw new AssertionError("listen on " + channel + ": " + reply);
        }
        return events;
    }

    /** Collects the method calls the platform makes on channel; each is answered with success(answer). */
    public List<MethodCall> receive(String channel, Object answer) {
        List<MethodCall> calls = new ArrayList<>();
        executor.setDartMessageHandler(channel, (message, r) -> {
            calls.add(CODEC.decodeMethodCall(message));
            r.reply(CODEC.encodeSuccessEnvelope(answer));
        });
        return calls;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T await(AtomicReference<T> ref, String what) {
        long end = System.currentTimeMillis() + 10_000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            idle();
            if (ref.get() == null) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        if (ref.get() == null) {
            throw new AssertionError("no reply from " + what);
        }
        return ref.get();
    }
}
