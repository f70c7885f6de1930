/*
 * Calls the method channels that LaunchTaskManager registers on a FlutterEngine, through DartSide,
 * the way Dart code would, and checks each reply's kind, value or error code. Each test gets a
 * fresh engine from the @Before method. Singletons such as AppGlobal, CrashManager and LocalServer
 * keep their state across tests, so tests that depend on them set that state first. Refusals show
 * up as the error code "-1", and unknown methods as the kind "notImplemented".
 */
package com.tencent.ehe.service.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.tencent.ehe.utils.AppGlobal;
import com.tencent.ehe.zennorio.ladder.LadderManager;

import app.crash.CrashManager;
import kotlin.Unit;
import localserver.LocalServer;
import localserver.TopicHandlers;
import router.FlutterPageActivity;

import flutterhost.DartSide;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Each channel the app registers on its engine, called as the Dart side calls it. */
@RunWith(RobolectricTestRunner.class)
public class FlutterChannelsTest {
    private DartSide dart;

    @Before
    public void registerOnAnEngine() throws Exception {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        // Registration must happen on this engine before any invoke, or the channel calls below
        // find no handler.
        LaunchTaskManager.onFlutterEngineReady(engine);
        dart = new DartSide(engine);
    }

    /**
     * Pairs alternating keys and values, so args("tag", "t", "level", 3) gives {tag=t, level=3}.
     * An odd count throws ArrayIndexOutOfBoundsException on the last key, and a non-String key
     * throws ClassCastException.
     */
    private static Map<String, Object> args(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @Test
    public void logChannelLogsAndKnowsOnlyLog() {
        assertEquals("success", dart.invoke("logChannel", "log", args("tag", "t", "level", 3, "message", "m")).kind);
        assertEquals("notImplemented", dart.invoke("logChannel", "print", null).kind);
    }

    @Test
    public void configChannelAnswersAnEmptyConfigForNoKey() {
        // An empty key answers an empty JSON object, but a call with no arguments at all is an
        // error rather than an empty config.
        assertEquals("{}", dart.invoke("configChannel", "getShiplyCloudConfig", args("configKey", "")).value);
        assertEquals("error", dart.invoke("configChannel", "getShiplyCloudConfig", null).kind);
    }

    @Test
    public void toggleChannelFallsBackToTheCallersDefault() {
        // Neither key is configured, so both the boolean and the string toggle hand back the
        // caller's defaultValue unchanged.
        assertEquals(true, dart.invoke("toggleChannel", "isToggleOn", args("toggleKey", "any_switch", "defaultValue", true)).value);
        assertEquals("dflt", dart.invoke("toggleChannel", "getString", args("toggleKey", "any_text", "defaultValue", "dflt")).value);
    }

    @Test
    public void systemChannelRefusesAnEmptyPermissionList() {
        assertEquals("-1", dart.invoke("systemChannel", "parseModelDataFromPerMissionString", args("permission", "")).code);
    }

    @Test
    public void nativeNetworkChannelBuildsTheRequestHead() {
        // The head is a map of request fields. The plugin version is the fixed "603", and
        // channelId must match AppGlobal's own value.
        Map<?, ?> head = (Map<?, ?>) dart.invoke("nativeNetworkChannel", "loadCGIHead", null).value;
        assertEquals("603", head.get("zennoRioPluginVersion"));
        assertEquals(AppGlobal.INSTANCE.getChannelId(), head.get("channelId"));
    }

    @Test
    public void appInfoChannelGivesThePackageInfo() {
        Map<?, ?> info = (Map<?, ?>) dart.invoke("appInfoChannel", "getPackageInfo", null).value;
        assertEquals("2.2.1", info.get("versionName"));
        assertEquals(AppGlobal.INSTANCE.getChannelId(), info.get("channelId"));
    }

    @Test
    public void appLifeChannelTellsTheBackground() {
        // The foreground flag lives in the shared AppGlobal, and isAppInBackground answers its
        // inverse.
        AppGlobal.INSTANCE.setForeground(true);
        assertEquals(false, dart.invoke("appLifeChannel", "isAppInBackground", null).value);
        AppGlobal.INSTANCE.setForeground(false);
        assertEquals(true, dart.invoke("appLifeChannel", "isAppInBackground", null).value);
    }

    @Test
    public void routeChannelRefusesAnEmptyUrl() {
        assertEquals("-1", dart.invoke("routeChannel", "routeWebUrl", args("url", "")).code);
    }

    @Test
    public void routeChannelRefusesAMissingUrlOrAppId() {
        // An activity is set up first so the route handlers have one to work with. A missing url
        // is still refused, and so is a mini game given only gameName.
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals("-1", dart.invoke("routeChannel", "routeWebUrl", args()).code);
        assertEquals("-1", dart.invoke("routeChannel", "routeMiniGame", args("gameName", "g")).code);
    }

    @Test
    public void debugChannelKeepsDebugModeShutInAReleaseBuild() {
        // Even after Dart asks to turn debug mode on, the reply and the later query are both false
        // in this build.
        assertEquals(false, dart.invoke("debugChannel", "setDebugMode", args("result", true)).value);
        assertEquals(false, dart.invoke("debugChannel", "isInDebugMode", null).value);
    }

    @Test
    public void updateChannelHasNoUpdateWithoutAStrategy() {
        // With no update strategy the reply is the map {result="0"}, not null or an error.
        assertEquals(Collections.singletonMap("result", "0"), dart.invoke("updateChannel", "getUpdate", null).value);
    }

    @Test
    public void performanceChannelAnswersForAnUnknownPhase() {
        // An unknown phase name is still answered with success rather than an error.
        assertEquals("success", dart.invoke("performanceChannel", "recordLaunchTimeStamp", args("phase", "NO_SUCH_PHASE")).kind);
    }

    @Test
    public void resHubChannelReportsAnUnloadedResource() {
        assertEquals(0, dart.invoke("res_hub_channel", "get_res_state", args("res_id", "never_loaded")).value);
    }

    @Test
    public void dayuChannelListsTheInstalledPackages() {
        Map<?, ?> reply = (Map<?, ?>) dart.invoke("dayuConfigChannel", "getDayuPkgList", null).value;
        // The reply's pkgList must include the app's own package name.
        assertTrue(((List<?>) reply.get("pkgList")).contains(RuntimeEnvironment.getApplication().getPackageName()));
    }

    @Test
    public void zennoRioChannelNeedsAnEntrance() {
        assertEquals("-1", dart.invoke("zennoRioChannel", "openGame", args("gameName", "g")).code);
    }

    @Test
    public void appStateChannelTellsTheForeground() {
        AppGlobal.INSTANCE.setForeground(true);
        assertEquals(true, ((Map<?, ?>) dart.invoke("appStateChannel", "getAppState", null).value).get("foreground"));
    }

    @Test
    public void nativeBridgeChannelNeedsAUrl() {
        assertEquals("-1", dart.invoke("nativeBridgeChannel", "openPage", args()).code);
    }

    @Test
    public void topicListChannelAsksForThePageItWasGiven() throws Exception {
        // The local server and its topic handlers must be running before the call, because the
        // channel sends the body to the given endpoint.
        LocalServer.start();
        TopicHandlers.install();
        Map<?, ?> reply = (Map<?, ?>) dart.invoke("topicList_channel", "requestTopicList", args("endpoint", "/v1/game/get-topics",
                "body", "{\"pageIndex\":1,\"pageCount\":2,\"state\":\"page-1\"}")).value;
        assertEquals(0, reply.get("errorCode"));
        String data = (String) reply.get("data");
        // With pageIndex 1 and pageCount 2 the reply holds Topic 3 and Topic 4 but not Topic 1, so
        // the handler skips one page of two. The data string is the failure message.
        assertTrue(data, data.contains("Topic 3") && data.contains("Topic 4") && !data.contains("Topic 1"));
    }

    @Test
    public void loginChannelHasNoLoginAtStart() {
        assertEquals(false, dart.invoke("loginChannel", "isLogin", null).value);
    }

    @Test
    public void widgetChannelAnswersWhetherTheGameWidgetIsPinned() {
        // Other tests in the same run may pin widgets: the reply is the widget service's answer.
        boolean pinned = com.tencent.raft.raftframework.RAFT.get(com.tencent.ehe.widget.api.WidgetManagerService.class)
                .hasWidgetId(1, "playGame");
        assertEquals(pinned, dart.invoke("widget", "hasGameRequestPinAppWidget", null).value);
    }

    @Test
    public void shareChannelDeclinesQqWithoutQq() {
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(false, dart.invoke("shareChannel", "shareToQQ", args("title", "t")).value);
    }

    @Test
    public void exceptionChannelKeepsTheSceneTag() {
        // The second call with an empty tag must not replace the tag recorded before it.
        dart.invoke("flutterExceptionChannel", "userSceneTag", args("sceneTag", "home_feed"));
        dart.invoke("flutterExceptionChannel", "userSceneTag", args("sceneTag", ""));
        List<String> tags = CrashManager.INSTANCE.getRecentTags();
        assertEquals("home_feed", tags.get(tags.size() - 1));
    }

    @Test
    public void adChannelFollowsTheDeliverySwitch() {
        // With the delivery switch in its default state ads are on, and any unknown method answers
        // notImplemented.
        assertEquals(true, dart.invoke("adChannel", "isADEnabled", null).value);
        assertEquals("notImplemented", dart.invoke("adChannel", "noSuchMethod", null).kind);
    }

    @Test
    public void leftTimeChannelShowsNoLeftTimeBeforeTheServerAnswers() {
        assertEquals(false, dart.invoke("leftTimeMethodChannel", "enableLeftTime", null).value);
    }

    @Test
    public void ladderManagerAsksDartForTheChallenge() {
        // receive records each call Dart gets on ladderChannel and answers with the given map.
        // queryChallengeInfo(3, ...) must send getChallengeInfo with challengeNum 3. DartSide.idle
        // runs before the asserts so the answer has reached the callback and info is set.
        // Returning Unit.INSTANCE satisfies the Kotlin callback type.
        List<MethodCall> calls = dart.receive("ladderChannel", Collections.singletonMap("title", "Level 3"));
        AtomicReference<Map<?, ?>> info = new AtomicReference<>();
        LadderManager.INSTANCE.queryChallengeInfo(3, answer -> {
            info.set(answer);
            return Unit.INSTANCE;
        });
        DartSide.idle();
        assertEquals("getChallengeInfo", calls.get(0).method);
        assertEquals(Integer.valueOf(3), calls.get(0).argument("challengeNum"));
        assertEquals("Level 3", info.get().get("title"));
    }

    @Test
    public void videoChannelLetsTheScreenTurn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dart.invoke("eheVideoChannel", "enableVideoAutoRotate", args("videoRotateEnabled", true));
        // Enabling auto-rotate sets the current activity's requested orientation to full sensor.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, activity.getRequestedOrientation());
    }

    @Test
    public void campaignChannelOpensTheQuestPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(true, dart.invoke("campaignChannel", "openQuestPage", null).value);
        // The call answers true and starts FlutterPageActivity from the current activity.
        assertEquals(FlutterPageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nativeAdChannelHasNoAdWithoutALoader() {
        Robolectric.buildActivity(Activity.class).setup();
        // With no ad loader the slot query answers an empty ad id rather than an error.
        assertEquals("", dart.invoke("eheNativeAdMethodChannel", "queryAdDataId", args("postIdType", "x", "postIndex", "y")).value);
    }

}
