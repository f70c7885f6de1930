/*
 * Drives the router method channel between native page containers and Dart, with DartSide playing
 * the Dart end. Each test inits FlutterPageManager and then builds one container: a
 * TRouterFragment bound to a named engine, a FlutterPageActivity built from an IntentBuilder
 * intent, or a TRouterView added to a layout. DartSide.receive records the calls the platform
 * makes to Dart, such as openPage when a page starts. DartSide.invoke sends getCurrentPage, the
 * back-key switches, openPage and closePage. closePage with an unknown uniqueId answers error code
 * -1100. Closing a fragment page finishes its host, while closing a view only removes it from its
 * layout.
 */
package com.tencent.trouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.tencent.trouter.container.TRouterFragment;
import com.tencent.trouter.engine.EngineManager;

import flutterhost.DartSide;
import flutterpage.EngineCallback;
import flutterpage.FlutterPageManager;
import flutterpage.RouteDelegate;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TRouterChannelTest {
    /**
     * Both directions use this name, so receive and invoke must be given the same channel for the
     * calls to meet.
     */
    private static final String CHANNEL = "com.tencent.trouter/router_channel";

    @Test
    public void dartRoutesPagesOfANativeContainer() {
        List<FlutterEngine> created = new ArrayList<>();
        // The callback collects every engine that init reports as created.
        FlutterPageManager.init(RuntimeEnvironment.getApplication(), new EngineCallback() {
            @Override
            public void onEngineCreated(FlutterEngine engine) {
                created.add(engine);
            }

            @Override
            public void onEngineCreateFailed(int reason) {
            }
        }, false);
        // The engine held by createEngineHolder(null) must be one of those the init callback
        // reported.
        assertTrue(created.contains(EngineManager.INSTANCE.createEngineHolder(null).getEngine()));

        // The delegate records each call as a string built from Map.toString, so the assertions
        // compare against forms such as "{id=7}".
        List<String> opened = new ArrayList<>();
        List<String> closed = new ArrayList<>();
        FlutterPageManager.setRouteDelegate(new RouteDelegate() {
            @Override
            public void openPage(Context context, String route, Map<String, ?> params, boolean isFullscreen, String uniqueId) {
                opened.add(route + " " + params + " " + uniqueId);
            }

            @Override
            public void closePage(String route, String type, Map<String, ?> params) {
                closed.add(route + " " + params);
            }
        });

        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        // The listener is installed before the engine is bound and the fragment is added, so the
        // openPage call sent on attach is captured. Each call is answered with success(null).
        List<MethodCall> toDart = new DartSide(engine).receive(CHANNEL, null);
        // The fragment finds this engine through the id "test_page_engine" that is set on it
        // below.
        EngineManager.INSTANCE.bindEngine(engine, "test_page_engine");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        TRouterFragment page = new TRouterFragment();
        page.setUrl("/detail");
        page.setEngineId("test_page_engine");
        // commitNow attaches the fragment at once, and DartSide.idle then runs the main-looper
        // work so that the openPage call has arrived.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        DartSide.idle();
        String id = page.getUniqueId();

        // The first call to Dart is the page's openPage, which carries the url and the uniqueId
        // the fragment generated.
        MethodCall opening = toDart.get(0);
        assertEquals("openPage", opening.method);
        assertEquals("/detail", opening.argument("url"));
        assertEquals(id, opening.argument("uniqueId"));

        // Dart's calls go through the engine the page actually uses.
        DartSide dart = new DartSide(page.getEngine());
        assertEquals(id, ((Map<?, ?>) dart.invoke(CHANNEL, "getCurrentPage", null).value).get("uniqueId"));

        // The back-key switches take the bare uniqueId as their argument, not a map.
        // callBackPressed returns false while the key is disabled and true once it is enabled
        // again.
        assertEquals(true, dart.invoke(CHANNEL, "disableBackKey", id).value);
        assertFalse(page.callBackPressed());
        assertEquals(true, dart.invoke(CHANNEL, "enableBackKey", id).value);
        assertTrue(page.callBackPressed());

        Map<String, Object> open = new HashMap<>();
        open.put("url", "/game");
        open.put("params", Collections.singletonMap("id", 7));
        // openPage reaches the RouteDelegate with the url, the params and the uniqueId of the
        // current page.
        assertEquals(true, dart.invoke(CHANNEL, "openPage", open).value);
        assertEquals(Collections.singletonList("/game {id=7} " + id), opened);

        // An id that matches no page is answered with an error whose code is "-1100", not with a
        // success.
        DartSide.Reply unknown = dart.invoke(CHANNEL, "closePage", Collections.singletonMap("uniqueId", "nope"));
        assertEquals("-1100", unknown.code);

        Map<String, Object> close = new HashMap<>();
        close.put("uniqueId", id);
        close.put("result", Collections.singletonMap("ok", true));
        // Closing with the page's own id passes the result map to the delegate as params, together
        // with the page's route "/detail", and finishes the host activity.
        assertEquals(true, dart.invoke(CHANNEL, "closePage", close).value);
        assertTrue(host.get().isFinishing());
        assertEquals(Collections.singletonList("/detail {ok=true}"), closed);
    }

    @Test
    public void activityContainerOpensItsPageFromTheIntent() {
        FlutterPageManager.init(RuntimeEnvironment.getApplication(), new EngineCallback() {
            @Override
            public void onEngineCreated(FlutterEngine engine) {
            }

            @Override
            public void onEngineCreateFailed(int reason) {
            }
        }, false);
        // Listens on the singleton engine, which the activity container is expected to talk
        // through.
        FlutterEngine engine = EngineManager.INSTANCE.getSingletonEngine().getEngine();
        List<MethodCall> toDart = new DartSide(engine).receive(CHANNEL, null);
        Intent intent = new router.FlutterPageActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                .url("/game").urlParams(Collections.singletonMap("id", 7)).build();

        ActivityController<router.FlutterPageActivity> page = Robolectric.buildActivity(router.FlutterPageActivity.class, intent).setup();
        // Reads the last call rather than the first, so only the newest openPage, the one from
        // this activity, is checked.
        MethodCall opening = toDart.get(toDart.size() - 1);
        assertEquals("openPage", opening.method);
        assertEquals("/game", opening.argument("url"));
        // The map given to urlParams arrives unchanged as the call's params argument.
        assertEquals(Collections.singletonMap("id", 7), opening.argument("params"));
        assertEquals(page.get().getUniqueId(), opening.argument("uniqueId"));

        // The back key is not disabled here, so a back key down finishes the activity.
        page.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void routerViewShowsAPageInALayoutUntilDartClosesIt() {
        FlutterPageManager.init(RuntimeEnvironment.getApplication(), new EngineCallback() {
            @Override
            public void onEngineCreated(FlutterEngine engine) {
            }

            @Override
            public void onEngineCreateFailed(int reason) {
            }
        }, false);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        android.widget.FrameLayout layout = new android.widget.FrameLayout(host.get());
        host.get().setContentView(layout);
        List<Map<String, ?>> closedWith = new ArrayList<>();

        // The factory adds the view to the layout and takes closedWith::add as the callback that
        // receives the close result.
        com.tencent.trouter.container.TRouterView view = router.RouterViewFactory.INSTANCE.createRouterView(host.get(), layout,
                host.get().getLifecycle(), "/ladderTools", Collections.singletonMap("challengeNum", 3), closedWith::add);
        assertEquals(view, layout.getChildAt(0));
        DartSide dart = new DartSide(view.getEngine());
        Map<String, Object> close = new HashMap<>();
        close.put("uniqueId", view.getUniqueId());
        close.put("result", Collections.singletonMap("again", true));
        // The result map given to closePage is what the callback receives.
        assertEquals(true, dart.invoke(CHANNEL, "closePage", close).value);

        // After the close, the layout is empty and the host keeps running. A second close with the
        // same id is then answered with -1100, because that page no longer exists.
        assertEquals(0, layout.getChildCount());
        assertEquals(Collections.singletonList(Collections.singletonMap("again", true)), closedWith);
        assertTrue(!host.get().isFinishing());
        assertEquals("-1100", dart.invoke(CHANNEL, "closePage", close).code);
    }
}
