/*
 * Registers the data-report, report and game-state channel handlers on one fresh engine per test,
 * in the way LaunchTaskManager registers them, and calls them through DartSide as Dart would.
 * Replies are checked directly. Reports are checked in the BeaconReport log lines, which
 * beaconLineFor polls for up to 10 s because a line may appear after the call returns.
 */
package com.tencent.ehe.flutter.channel.methodchannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.assistant.zennorio.core.model.gameevent.ZennoRioState;

import app.tracking.PageTracker;
import flutterhost.DartSide;
import io.flutter.embedding.engine.FlutterEngine;
import report.ReportManager;
import state.ZennoRioStateReporter;
import zennorio.ZennoRioStateChannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

/** The report and game-state channels, registered on an engine as LaunchTaskManager registers them, called as Dart calls them. */
@RunWith(RobolectricTestRunner.class)
public class ReportChannelsTest {
    private DartSide dart;

    @Before
    public void registerOnAnEngine() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        DataReportChannelHandler.INSTANCE.registerChannel(engine);
        ReportManager.INSTANCE.register(engine);
        ZennoRioStateChannel.INSTANCE.register(engine);
        dart = new DartSide(engine);
    }

    /**
     * Takes alternating keys and values, e.g. args("k", "v") gives {k=v}; keys must be Strings and
     * the count must be even.
     */
    private static Map<String, Object> args(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static String beaconLineFor(String eventCode) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BeaconReport")) {
                // Spaces on both sides keep a code from matching a longer code that starts with
                // it.
                if (item.msg.contains(" " + eventCode + " ")) {
                    return item.msg;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no report of " + eventCode);
    }

    @Test
    public void dataReportChannelSendsTheReportWithTheCommonParams() throws Exception {
        // A common param set first must show up in the later report's line next to the report's
        // own k=v.
        assertEquals("success", dart.invoke("dataReportChannel", "addCommonParam", args("commonKey", "flutter_ver", "commonValue", "7")).kind);
        Map<?, ?> reply = (Map<?, ?>) dart.invoke("dataReportChannel", "report",
                args("eventCode", "ehe_channel_test", "reportData", args("k", "v"))).value;
        assertEquals(0, reply.get("code"));
        String line = beaconLineFor("ehe_channel_test");
        assertTrue(line, line.contains("flutter_ver=7") && line.contains("k=v"));
    }

    @Test
    public void reportChannelTracksTheExposedPage() throws Exception {
        assertEquals("success", dart.invoke("reportChannel", "reportPageExposure",
                args("pageId", "page_home", "eventParams", args("tab", "1"))).kind);
        assertEquals("page_home", PageTracker.INSTANCE.getCurrentPage());
        assertTrue(beaconLineFor("ehe_page_exposure").contains("page_id=page_home"));
        // An unknown method gets notImplemented, not an error.
        assertEquals("notImplemented", dart.invoke("reportChannel", "reportNothing", null).kind);
    }

    @Test
    public void zennoRioStateChannelGivesTheLatestSceneCode() {
        // The reporter is a single instance, so states from earlier tests in this process are
        // cleared first.
        ZennoRioStateReporter.getInstance().reset();
        ZennoRioStateReporter.getInstance().addGameState(ZennoRioState.fromPackageAndScene("com.example.game", "queue"));
        // An empty scene added after "queue" must not replace it in the answer.
        ZennoRioStateReporter.getInstance().addGameState(ZennoRioState.fromPackageAndScene("com.example.game", ""));
        assertEquals("queue", dart.invoke("zennoRioStateChannel", "getGameStateCode", null).value);
    }
}
