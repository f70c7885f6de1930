/*
 * Drives a LandaLia pull stream under Robolectric and joins its player callbacks to a
 * LandaLiaConnection, using a proxy GameEngine that only records play status observers. Player
 * states, errors and rendered frames are added to events; data-channel messages go to the
 * connection's receiver, whose decoded messages land in received under their type; a ready channel
 * calls onExit on every recorded observer. Each test plays the stream and polls the main looper
 * until the expected message or frame arrives, and tearDown destroys the stream.
 */
package app.landalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.landalia.sdk.ILandaLiaPlayStream;

import com.landalia.sdk.MediaDefine;
import com.landalia.sdk.ShadowMediaPlayerImpl;
import com.landalia.sdk.pull.ILandaLiaPullStream;
import com.landalia.sdk.pull.LandaLiaPullEventListener;
import com.landalia.sdk.pull.LandaLiaPullStream;
import com.tencent.assistant.cloudgame.api.connection.CGConnectionReceiveDataType;
import com.tencent.assistant.cloudgame.api.connection.CGConnectionSendDataType;
import com.tencent.assistant.cloudgame.api.connection.ConnectionBridge;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.landalia.connection.LandaLiaConnection;
import media.InboundPacket;

/**
 * A LandaLia pull stream played through the native player's stand-in, joined to the app's
 * connection as the LandaLia engine joins them: each data-channel message goes to the receiver,
 * and a ready data channel lets the sender's queued messages go out.
 */
@RunWith(RobolectricTestRunner.class)
public class LandaLiaPullStreamTest {

    /**
     * Holds PlayStreamState values, PullStreamError values and the string "frame", in the order
     * they arrive.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    /**
     * Keyed by receive type, so only the latest payload of each type is kept.
     */
    private final Map<CGConnectionReceiveDataType, String> received = new ConcurrentHashMap<>();
    /**
     * Filled through the proxy whenever addPlayStatusObserver is called on it.
     */
    private final List<GameEngine.PlayStatusObserver> observers = new CopyOnWriteArrayList<>();
    private LandaLiaConnection connection;
    private ILandaLiaPullStream stream;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Every call on the proxy returns null; addPlayStatusObserver also keeps its observer so
        // that OnPlayerMsgChannelReady can notify it.
        GameEngine engine = (GameEngine) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GameEngine.class}, (proxy, method, args) -> {
                    if (method.getName().equals("addPlayStatusObserver")) {
                        observers.add((GameEngine.PlayStatusObserver) args[0]);
                    }
                    return null;
                });
        stream = LandaLiaPullStream.createLandaLiaPullStream(app, new MediaDefine.MediaLogConfig(),
                new LandaLiaPullEventListener.IPlayerListener() {
                    @Override
                    public void OnPlayerState(MediaDefine.PlayStreamState state) {
                        events.add(state);
                    }

                    @Override
                    public void OnPlayerError(MediaDefine.PullStreamError error, int code, MediaDefine.ErrorType type) {
                        events.add(error);
                    }

                    @Override
                    public void OnPlayerMsgChannelReady(int ready) {
                        // The engine reports a ready channel to its observers through onExit.
                        observers.forEach(GameEngine.PlayStatusObserver::onExit);
                    }

                    @Override
                    public void OnPlayerMsgChannelRecv(String label, byte[] data, int len) {
                        // The label travels with the bytes, so the receiver can tell which channel
                        // a message came from.
                        connection.getReceiver().onReceiveSource(new InboundPacket(label, data));
                    }

                    @Override
                    public void OnVideoRendedFrame(long pts) {
                        events.add("frame");
                    }
                });
        // Created after the stream because it takes the stream; it gets the proxy engine as the
        // engine.
        connection = new LandaLiaConnection(engine, stream);
        ConnectionBridge.ConnectionReceiver<InboundPacket, CGConnectionReceiveDataType, String> receiver =
                connection.getReceiver();
        // Stores the data of each decoded message under its message type.
        receiver.onReceive(message -> received.put(message.getMessage(), message.getMessageData()));
        stream.setView(new SurfaceView(app), MediaDefine.RenderFillMode.KEEP_RATION_BLACK);
        // The URL sets a 1920x1080 stream, the same size the touch test lays the view out at.
        stream.setPullUrl("https://stream.example/play?session_id=s1&resw=1920&resh=1080");
    }

    @After
    public void tearDown() {
        LandaLiaPullStream.destroyLandaLiaPullStream(stream);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void messagesQueuedBeforeTheChannelIsReadyAreSentOnceItIs() throws Exception {
        // Sent before play(), while the channel is not yet ready, so the message has to wait in
        // the sender until the ready callback.
        connection.getSender().sendMessage(CGConnectionSendDataType.GET_VERSION, null);
        assertTrue(stream.play());
        waitFor(() -> received.containsKey(CGConnectionReceiveDataType.LANDALIA_GET_VERSION_ACK));

        // The reply's payload is compared in full, as exact text.
        assertEquals("version=standin&iaas=standin", received.get(CGConnectionReceiveDataType.LANDALIA_GET_VERSION_ACK));

        stream.stop();
        shadowOf(Looper.getMainLooper()).idle();
        // After stop and an idle of the main looper, the last recorded event must be the STOPED
        // state.
        assertEquals(MediaDefine.PlayStreamState.STOPED, events.get(events.size() - 1));
    }

    @Test
    public void aTouchAtTheStreamsBottomRightCornerIsSentAtThatCorner() throws Exception {
        assertTrue(stream.play());
        waitFor(() -> events.contains("frame"));
        View view = (View) ((ILandaLiaPlayStream) stream.getInnerPlayer()).getView();
        // Laying the view out at the stream's own 1920x1080 size puts the touch at (1920, 1080) on
        // the far bottom-right edge.
        view.layout(0, 0, 1920, 1080);

        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1920, 1080, 0));

        List<byte[]> sent = ShadowMediaPlayerImpl.latest().received(LandaLiaPullStream.DATA_CHANNEL_LABEL_CG);
        byte[] touch = sent.get(sent.size() - 1);
        assertEquals(80, touch[0]);
        // Bytes 2-3 and 4-5 are read as little-endian 16-bit values: x=1920 of width 1920 and
        // y=1080 of height 1080 must both come out at full scale, 0xffff.
        assertEquals(0xffff, (touch[2] & 0xff) | (touch[3] & 0xff) << 8);
        assertEquals(0xffff, (touch[4] & 0xff) | (touch[5] & 0xff) << 8);
    }

    @Test
    public void wireTypesThatDifferFromTheirNamesAreRecognised() {
        // getReceiveDataType has to map the wire name END_GAME to YYB_AGENT, whose name differs
        // from it.
        assertEquals(com.tencent.assistant.zennorio.api.connection.CGConnectionReceiveDataType.YYB_AGENT,
                com.tencent.assistant.zennorio.api.connection.CGConnectionReceiveDataType.getReceiveDataType("END_GAME"));
    }
}
