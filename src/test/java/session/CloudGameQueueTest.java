/*
 * Tests that GameLinker.startQueue reports an error for bad setups against a local cloud-game
 * server. setUp starts the server, installs its cloud-game handlers and initialises GameLinker.
 * The queue helper starts a queue with a listener that stores any error or warning. It then polls
 * until one arrives or 10 seconds pass. Each test then checks the code it got: -2050 with no
 * provider session, -5001 for an empty package, and -1052 for a provider with an empty interceptor
 * list.
 */
package session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.assistant.cloudgame.api.bean.GameInitParams;
import com.tencent.assistant.cloudgame.api.errcode.CGError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.queue.QueueInfo;
import app.zennorio.linker.GameLinker;
import app.zennorio.linker.GameListener;
import app.zennorio.linker.GameRequest;
import app.zennorio.linker.QueueController;
import app.zennorio.linker.ZennoRioConfig;
import app.zennorio.queue.ZennoRioFactory;
import calterex.DeviceInfo;
import db.Interceptor;
import he.VallaNixPlatformFactory;
import localserver.CloudGameHandlers;
import localserver.LocalServer;

/** The cloud-game queue as ZennoRioEngine.enqueueGame starts it, against the cloud-game server. */
@RunWith(RobolectricTestRunner.class)
public class CloudGameQueueTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test: the server starts and gets its handlers before GameLinker is
        // initialised, with a config that puts in no platform session.
        LocalServer.start();
        CloudGameHandlers.install();
        GameLinker.init(RuntimeEnvironment.getApplication(), new ZennoRioConfig.Builder()
                .setNetwork(new ZennoRioFactory()).setSessionId("ehe").setSessionKey("YOUR_APP_ID").setServerUrl("guid")
                .setDownloadConfig(new DeviceInfo()).build(), null);
    }

    /**
     * The package, entrance id and VALLANIX platform go both on the request and into its
     * GameInitParams.
     */
    private static GameRequest request(String pkg, int entranceId) {
        GameInitParams params = new GameInitParams();
        params.setPackageName(pkg);
        params.setEntranceId(entranceId);
        params.setPlatform(ICGPlatform.VALLANIX);
        return new GameRequest.Builder().setPlatform(ICGPlatform.VALLANIX).setPackageName(pkg)
                .setEntranceId(entranceId).setInitParams(params).build();
    }

    /**
     * Blocks until the listener has stored an error or warning, or for about 10 seconds; returns
     * null if nothing arrived in time.
     */
    private static CGError queue(GameRequest request) throws InterruptedException {
        AtomicReference<CGError> error = new AtomicReference<>();
        GameLinker.startQueue(request, new GameListener() {
            @Override
            public void onCode(int queueSize) {
            }

            @Override
            public void onStage(QueueInfo current, QueueController next) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(CGError e) {
                // Errors and warnings share one slot, and a later call replaces an earlier value.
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
        // The deadline is the start time plus 10000 ms, and each pass sleeps 20 ms, so the loop
        // makes at most about 500 passes.
        for (long end = System.currentTimeMillis() + 10_000; error.get() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            // Idling the Robolectric main looper runs tasks posted to the main thread; a listener
            // call posted there would otherwise never run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return error.get();
    }

    /** With no provider session in the app, the server's provider choice fails and the queue ends with its error. */
    @Test
    public void serverWithoutProviderEndsTheQueue() throws Exception {
        // The setUp config has no platform session, so the provider choice fails; the error's
        // message becomes the assertion text.
        CGError error = queue(request("com.example.game", 1001));
        assertNotNull("the queue ended without an error", error);
        assertEquals(error.getMessage(), -2050, error.getCode());
    }

    /** A request without a package never reaches the server. */
    @Test
    public void invalidRequestIsRefused() throws Exception {
        // Counts the server's received requests first, so the last assert shows that the empty
        // package sent nothing.
        int before = LocalServer.received().size();
        CGError error = queue(request("", 1001));
        assertNotNull(error);
        assertEquals(-5001, error.getCode());
        assertEquals(before, LocalServer.received().size());
    }

    /** A provider that names no queue steps of its own ends the queue with an error instead of leaving it waiting. */
    @Test
    public void providerWithoutStepsEndsTheQueue() throws Exception {
        // Re-initialises with a VALLANIX session whose factory returns an empty interceptor list.
        GameLinker.init(RuntimeEnvironment.getApplication(), new ZennoRioConfig.Builder()
                .setNetwork(new ZennoRioFactory()).setSessionId("ehe").setSessionKey("YOUR_APP_ID").setServerUrl("guid")
                .setDownloadConfig(new DeviceInfo()).putPlatformSession(ICGPlatform.VALLANIX, new VallaNixPlatformFactory() {
                    @Override
                    public List<Interceptor> getInterceptor() {
                        return new ArrayList<>();
                    }
                }).build(), null);
        CGError error = queue(request("com.example.game", 1002));
        // Cancels the queue before the asserts, so it is stopped even when no error arrived within
        // the 10 seconds.
        GameLinker.cancelQueue();
        assertNotNull("the queue never ended", error);
        assertEquals(error.getMessage(), -1052, error.getCode());
    }
}
