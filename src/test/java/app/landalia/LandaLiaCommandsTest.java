/*
 * Exercises the LandaLia command classes against a local command server: queue fetching,
 * cancelling, stream verification, link reporting and device release. Before each test the server
 * starts, its LandaLia handlers are installed and GameLinker is initialised with a config whose
 * values ("guid-1", "user-1") the tests later find in request bodies. Helpers turn the callbacks
 * into futures, poll the main looper until those complete, and read back the JSON body of the
 * latest request for a command. Each test then checks both the callback's outcome and what was
 * sent.
 */
package app.landalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.assistant.cloudgame.api.errcode.CGError;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.zennorio.linker.GameLinker;
import app.zennorio.linker.ZennoRioConfig;
import localserver.LandaLiaHandlers;
import localserver.LocalServer;
import zennorio.landalia.LandaLiaQueueInfo;

/** The LandaLia queue, cancel, verify, report and release commands against the command server. */
@RunWith(RobolectricTestRunner.class)
public class LandaLiaCommandsTest {

    /**
     * Nothing here clears LocalServer.received(), so requests from earlier tests can still be
     * listed, which is why lastBody searches from the newest request backwards.
     */
    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        LandaLiaHandlers.install();
        GameLinker.init(RuntimeEnvironment.getApplication(), new ZennoRioConfig.Builder()
                .setAppId("guid-1").setAppVersion("user-1").setCookie("").setClientToken("").setClientId("")
                .setUserToken("").setSessionId("yyb").setSessionKey("").setServerUrl("").build(), null);
        // The config has no setter for the value applyConfig copies into the open id.
        app.zennorio.linker.ZennoRioEnv.setOpenId("");
    }

    /** The body of the last request the server got for a command. */
    private static JSONObject lastBody(String command) throws Exception {
        List<LocalServer.Request> requests = LocalServer.received();
        // Scanning from the end makes the most recent matching request win when several polls have
        // sent the same command; with no match the test fails with an AssertionError that names
        // the command.
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals("/cmd/" + command)) {
                return new JSONObject(requests.get(i).bodyText());
            }
        }
        throw new AssertionError("no " + command);
    }

    /**
     * Polls for up to 10 seconds and idles the main looper each round so that callbacks posted
     * there can run; if the future is still not done, the final get with its 1 ms timeout throws
     * TimeoutException, which fails the test instead of hanging it.
     */
    private static <T> T await(CompletableFuture<T> future) throws Exception {
        for (long end = System.currentTimeMillis() + 10_000; !future.isDone() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return future.get(1, TimeUnit.MILLISECONDS);
    }

    /**
     * The future completes with either a LandaLiaQueueInfo or a CGError, so callers cast to the
     * outcome they expect; the tests pass null for a first request and a returned queue id to poll
     * again.
     */
    private static CompletableFuture<Object> fetch(String queueId) {
        CompletableFuture<Object> result = new CompletableFuture<>();
        // Game "game-7", entrance 7, user "user-1" and guid "guid-1" are what the tests later find
        // as game_id, entrance_id, user_id and guid in the body.
        LandaLiaQueueRequest request = new LandaLiaQueueRequest.Builder("game-7", 7, "user-1")
                .setGuid("guid-1").setLandaliaQueueId(queueId).build();
        new LandaLiaQueueFetcher().fetchQueue(request, new LandaLiaQueueFetcher.GetQueueCallback() {
            @Override
            public void onSuccess(LandaLiaQueueInfo info) {
                result.complete(info);
            }

            @Override
            public void onError(CGError error) {
                result.complete(error);
            }
        });
        return result;
    }

    /**
     * Fetches again with the returned queue id until the server no longer asks to queue, then
     * returns the handed-out device's session id; as queuePollsUntilADeviceIsHandedOut shows, that
     * takes three fetches: rank 2, rank 1, then a device.
     */
    private static String allocateDevice() throws Exception {
        LandaLiaQueueInfo info = (LandaLiaQueueInfo) await(fetch(null));
        while (info.isNeedQueue()) {
            info = (LandaLiaQueueInfo) await(fetch(info.getLandaLiaQueueId()));
        }
        return info.getSessionId();
    }

    @Test
    public void queuePollsUntilADeviceIsHandedOut() throws Exception {
        // The first fetch is queued at rank 2, the next poll reports rank 1, and the third hands
        // out a device that the handlers then list in DEVICES.
        LandaLiaQueueInfo first = (LandaLiaQueueInfo) await(fetch(null));
        assertTrue(first.isNeedQueue());
        assertEquals(2, first.getQueueRank());
        JSONObject body = lastBody("GetLandaLiaQueue");
        assertEquals("user-1", body.getString("user_id"));
        assertEquals("game-7", body.getString("game_id"));
        assertEquals(7, body.getInt("entrance_id"));
        assertEquals("guid-1", body.getString("guid"));
        assertTrue(body.getBoolean("support_lock_device"));

        LandaLiaQueueInfo second = (LandaLiaQueueInfo) await(fetch(first.getLandaLiaQueueId()));
        assertEquals(1, second.getQueueRank());
        // The poll must send back the queue id the first answer gave, under landalia_queue_id.
        assertEquals(first.getLandaLiaQueueId(), lastBody("GetLandaLiaQueue").getString("landalia_queue_id"));
        LandaLiaQueueInfo device = (LandaLiaQueueInfo) await(fetch(first.getLandaLiaQueueId()));
        assertFalse(device.isNeedQueue());
        assertTrue(LandaLiaHandlers.DEVICES.contains(device.getSessionId()));
    }

    @Test
    public void aQueueErrorCarriesTheServersCode() throws Exception {
        // An unknown queue id gives a CGError, and the test checks two separate fields of it,
        // getCode and getErrorCode.
        CGError error = (CGError) await(fetch("no-such-queue"));
        assertEquals(-4031, error.getCode());
        assertEquals(1002, error.getErrorCode());
    }

    @Test
    public void cancelSendsTheGuidAndQueueId() throws Exception {
        LandaLiaQueueInfo queued = (LandaLiaQueueInfo) await(fetch(null));
        // cancelQueue takes no callback, so the test has to find its request in the server's
        // received list.
        new LandaLiaQueueCanceler().cancelQueue("guid-1", "open-1", queued.getLandaLiaQueueId());
        // Another test's engine may cancel its own queue meanwhile: this cancel is the one with this queue id.
        String queueId = "\"landalia_queue_id\":\"" + queued.getLandaLiaQueueId() + "\"";
        JSONObject body = null;
        // Stops at the first matching cancel or after 10 seconds; in the second case body stays
        // null and the first assertion below throws NullPointerException.
        for (long end = System.currentTimeMillis() + 10_000; body == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            for (LocalServer.Request r : LocalServer.received()) {
                if (r.path.equals("/cmd/CancelLandaLiaQueue") && r.bodyText().contains(queueId)) {
                    body = new JSONObject(r.bodyText());
                }
            }
        }
        assertEquals("guid-1", body.getString("guid"));
        assertEquals("open-1", body.getString("open_id"));
        assertEquals(queued.getLandaLiaQueueId(), body.getString("landalia_queue_id"));
        assertEquals("user-1", body.getString("user_id"));
        // Polling the cancelled queue afterwards fails with the same errorCode as an unknown queue
        // id, which shows the server has dropped it.
        CGError error = (CGError) await(fetch(queued.getLandaLiaQueueId()));
        assertEquals(1002, error.getErrorCode());
    }

    @Test
    public void verifyAcceptsAConnectionOnlyForAHandedOutDevice() throws Exception {
        String session = allocateDevice();
        CompletableFuture<CGError> ok = new CompletableFuture<>();
        // ok::complete serves as the verification callback, and a successful result is recognised
        // with CGError.isSuccess.
        new StreamVerifier().verifyStream(7, "guid-1", session, "conn-1", ok::complete);
        assertTrue(CGError.isSuccess(await(ok)));
        JSONObject body = lastBody("VerifyStream");
        assertEquals(7, body.getInt("entrance_id"));
        assertEquals("guid-1", body.getString("guid"));
        assertEquals(session, body.getString("session_id"));
        assertEquals("conn-1", body.getString("connid"));
        assertEquals("user-1", body.getString("user_id"));

        CompletableFuture<CGError> unknown = new CompletableFuture<>();
        // A session id the server never handed out is refused with its own code.
        new StreamVerifier().verifyStream(7, "guid-1", "session-gone", "conn-1", unknown::complete);
        assertEquals(-4032, await(unknown).getCode());
    }

    @Test
    public void reportLinkSendsTheOutcome() throws Exception {
        CompletableFuture<Boolean> done = new CompletableFuture<>();
        // The runnable is called when the report is done; the test only waits for it and then
        // inspects the body that was sent.
        new LandaLiaLinkReporter().reportLink("guid-1", "open-1", "queue-1", "game-7", true, () -> done.complete(true));
        assertTrue(await(done));
        JSONObject body = lastBody("ReportLandaLiaLink");
        assertEquals("guid-1", body.getString("guid"));
        assertEquals("open-1", body.getString("open_id"));
        assertEquals("queue-1", body.getString("queue_id"));
        assertTrue(body.getBoolean("is_link_succ"));
        assertEquals("game-7", body.getString("game_id"));
        assertEquals("user-1", body.getString("user_id"));
    }

    @Test
    public void releaseStopsTheDevice() throws Exception {
        String session = allocateDevice();
        new DeviceReleaser().releaseDevice(7, "guid-1", session);
        // releaseDevice has no callback, so this waits up to 10 seconds for the handlers to drop
        // the session from DEVICES; unlike await, it does not idle the main looper.
        for (long end = System.currentTimeMillis() + 10_000; LandaLiaHandlers.DEVICES.contains(session)
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        assertFalse(LandaLiaHandlers.DEVICES.contains(session));
        JSONObject body = lastBody("StopGame");
        assertEquals(7, body.getInt("entrance_id"));
        assertEquals("guid-1", body.getString("guid"));
        assertEquals(session, body.getString("session_id"));
        assertEquals("user-1", body.getString("user_id"));
    }
}
