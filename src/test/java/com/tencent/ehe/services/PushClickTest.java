/*
 * Delivers XGPush click results to the app and checks what gets started. A click whose JSON
 * content carries data.url starts EheChiefActivity with that Uri, and the running home screen
 * forwards it as one pushRouteInformation navigation call. A click with empty content starts
 * nothing. The home screen and the navigation recorder come from DeepLinkTest's helpers.
 */
package com.tencent.ehe.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.tencent.android.tpush.NotificationAction;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.ehe.chief.EheChiefActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;

/**
 * A push notification click reaches the app's receiver (AlphaReceiver) and opens the page it names: the running home
 * screen hands it to the Dart side's navigation.
 */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest {

    @Test
    public void clickedNotificationOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<EheChiefActivity> home = DeepLinkTest.home();
        List<MethodCall> navigation = DeepLinkTest.navigation(home.get());
        String url = "ehe://ehe-app/gameDetail?gameId=42";
        // The content puts the page link under data.url in the JSON.
        XGPushManager.deliver(app, new XGPushClickedResult(NotificationAction.clicked.getType(), "title",
                "{\"data\":{\"url\":\"" + url + "\"}}"));
        // Idling the main looper lets the click handling run before the started activity is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The activity is started from the application rather than from an activity, so the
        // application's shadow is the one queried.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(EheChiefActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Uri.parse(url), started.getData());

        // As in the deep link path, the started intent goes to the running home activity, which
        // must turn it into one route call.
        home.newIntent(started);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, navigation.size());
        assertEquals("pushRouteInformation", navigation.get(0).method);
        assertEquals(Map.of("location", url), navigation.get(0).arguments);
    }

    @Test
    public void clickedNotificationWithoutContentOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // Empty content carries no link, so no activity may be started.
        XGPushManager.deliver(app, new XGPushClickedResult(NotificationAction.clicked.getType(), "title", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
