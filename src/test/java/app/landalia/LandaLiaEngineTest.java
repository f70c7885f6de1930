/*
 * Runs a LandaLia game end to end through GameLinker against the local command server, with both
 * the cloud-game and the LandaLia handlers installed. setUp registers a LandaLiaPlatformFactory
 * for the LANDALIA platform. The test queues a request, takes the engine that GameSession holds
 * afterwards, gives it an activity, starts its stats and waits for a first frame and a version
 * request on the data channel. tearDown releases the engine and waits until the server has seen a
 * new cancel and the device is no longer held, so the next test does not start with a device left
 * over.
 */
package app.landalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.landalia.sdk.ShadowMediaPlayerImpl;
import com.landalia.sdk.pull.LandaLiaPullStream;
import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.assistant.cloudgame.api.engine.EmptyPlayStatusObserver;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.api.errcode.CGError;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.queue.QueueInfo;
import app.zennorio.linker.GameLinker;
import app.zennorio.linker.GameListener;
import app.zennorio.linker.GameRequest;
import app.zennorio.linker.GameSession;
import app.zennorio.linker.QueueController;
import app.zennorio.linker.ZennoRioConfig;
import app.zennorio.queue.ZennoRioFactory;
import calterex.DeviceInfo;
import localserver.CloudGameHandlers;
import localserver.LandaLiaHandlers;
import localserver.LocalServer;
import vf.LandaLiaPlatformFactory;

/**
 * A LandaLia game as GameLinker queues and starts it: the LandaLia engine gets a device from the
 * queue, plays its stream through the native player's stand-in to the first frame, and the
 * connection id the device sends on the data channel reaches the engine through the app's
 * receiver, which has the command server verify it.
 */
@RunWith(RobolectricTestRunner.class)
public class LandaLiaEngineTest {

    /**
     * Set once the queue has finished; tearDown releases only an engine that is not null.
     */
    private GameEngine engine;
    /**
     * Session id taken from the VerifyStream request; tearDown waits until it leaves DEVICES.
     */
    private String session;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        CloudGameHandlers.install();
        LandaLiaHandlers.install();
        Application app = RuntimeEnvironment.getApplication();
        GameLinker.init(app, new ZennoRioConfig.Builder()
                .setNetwork(new ZennoRioFactory()).setSessionId("ehe").setSessionKey("YOUR_APP_ID")
                .setServerUrl("guid").setAppId("guid-1").setAppVersion("user-1")
                .putPlatformSession(ICGPlatform.LANDALIA, new LandaLiaPlatformFactory())
                .setDownloadConfig(new DeviceInfo()).build(), null);
    }

    @After
    public void tearDown() throws Exception {
        // The property is cleared whether or not the test got as far as the engine, so its setting
        // does not carry over to the next test.
        System.clearProperty("localserver.landaliaQueue");
        if (engine != null) {
            // The release cancels the queue and stops the device; both reach the server before the next test.
            long cancels = count("/cmd/CancelLandaLiaQueue");
            engine.release();
            // Because the count was taken before the release, only a cancel sent after it can
            // satisfy the wait.
            waitFor(() -> count("/cmd/CancelLandaLiaQueue") > cancels && !LandaLiaHandlers.DEVICES.contains(session));
        }
    }

    /**
     * Returns quietly after 10 seconds even if the condition never held, and leaves the failure to
     * the caller's assertions.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static long count(String path) {
        return LocalServer.received().stream().filter(request -> request.path.equals(path)).count();
    }

    /**
     * Returns null when no request matched, unlike the helper of the same name in
     * LandaLiaCommandsTest, so a getString on the result would then throw NullPointerException.
     */
    private static JSONObject lastBody(String command) throws Exception {
        for (int i = LocalServer.received().size() - 1; i >= 0; i--) {
            LocalServer.Request request = LocalServer.received().get(i);
            if (request.path.equals("/cmd/" + command)) {
                return new JSONObject(request.bodyText());
            }
        }
        return null;
    }

    /** Once the connection is verified, the engine asks the device for its version (107). */
    private static boolean versionRequested() {
        // latest() is null until a player exists; otherwise this looks on the CG label for any
        // message whose first byte is 107.
        ShadowMediaPlayerImpl device = ShadowMediaPlayerImpl.latest();
        return device != null && device.received(LandaLiaPullStream.DATA_CHANNEL_LABEL_CG).stream()
                .anyMatch(message -> message[0] == 107);
    }

    @Test
    public void queuedGamePlaysToFirstFrameAndItsConnectionIdIsVerified() throws Exception {
        // Set to "0" before queueing; tearDown clears it again.
        System.setProperty("localserver.landaliaQueue", "0");
        AtomicBoolean queued = new AtomicBoolean();
        AtomicReference<CGError> error = new AtomicReference<>();
        GameRequest request = new GameRequest.Builder().setPlatform(ICGPlatform.LANDALIA)
                .setPackageName("com.example.game").setEntranceId(1001).build();
        // Only onFinish, onError and onWarning record anything, and a warning is stored as an
        // error too, so the assertions below fail on either one.
        GameLinker.startQueue(request, new GameListener() {
            @Override
            public void onCode(int queueSize) {
            }

            @Override
            public void onStage(QueueInfo current, QueueController next) {
            }

            @Override
            public void onFinish() {
                queued.set(true);
            }

            @Override
            public void onError(CGError e) {
                error.set(e);
            }

            @Override
            public void onWarning(CGError warning) {
                error.set(warning);
            }

            @Override
            public boolean isReady() {
                return false;
            }
        });
        // Waiting ends as soon as the queue finishes or the first error or warning arrives.
        waitFor(() -> queued.get() || error.get() != null);
        assertNull(error.get());
        assertTrue(queued.get());

        // The finished queue leaves its engine in GameSession, where the test picks it up.
        engine = GameSession.getInstance().getEngine();
        assertEquals(ICGPlatform.LANDALIA, engine.getPlatform());
        AtomicBoolean firstFrame = new AtomicBoolean();
        engine.addPlayStatusObserver(new EmptyPlayStatusObserver() {
            @Override
            public void onFirstFrameRendered() {
                firstFrame.set(true);
            }
        });
        // As the play screen launches the game: the engine gets the screen, then its stream starts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameLinker.start(activity);
        shadowOf(Looper.getMainLooper()).idle();
        engine.getStats().onStart();
        // Both conditions are needed: the first frame comes from the stream, and the version
        // request comes only after the connection id has been verified.
        waitFor(() -> firstFrame.get() && versionRequested());

        assertTrue(firstFrame.get());
        assertTrue(versionRequested());
        ShadowMediaPlayerImpl device = ShadowMediaPlayerImpl.latest();
        // The verify request carries the connection id the player handed out, which shows that the
        // app's receiver forwarded it to the command server.
        JSONObject verify = lastBody("VerifyStream");
        assertEquals(device.connId(), verify.getString("connid"));
        assertEquals(1001, verify.getInt("entrance_id"));
        session = verify.getString("session_id");
        assertTrue(LandaLiaHandlers.DEVICES.contains(session));
        // The SDK acknowledges the connection id to the device.
        assertEquals(87, device.received(LandaLiaPullStream.DATA_CHANNEL_LABEL_CG).get(0)[0]);
    }
}
