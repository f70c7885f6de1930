package com.tencent.ehe.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

import com.tencent.ehe.chief.EheChiefActivity;
import com.tencent.ehe.service.application.LaunchTaskManager;
import com.tencent.ehe.utils.ActivityHolder;
import com.tencent.ehe.widget.provider.WidgetGameProviderFourAnTwo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import flutterhost.DartSide;
import login.WeChatPlayer;

/** The Dart side's widget request of a signed-out user asks the launcher to pin the game widget. */
@RunWith(RobolectricTestRunner.class)
public class WidgetPinTest {

    @Test
    public void signedOutRequestAsksTheLauncherToPin() {
        Application app = RuntimeEnvironment.getApplication();
        WeChatPlayer.signedOut(app);
        EheChiefActivity home = Robolectric.buildActivity(EheChiefActivity.class).setup().get();
        DartSide.idle();
        // The app's lifecycle registry holds the resumed screen; it is registered once a process, with the first
        // test's application, so a later test's screen is handed to the holder as the registry would.
        ActivityHolder.INSTANCE.setActivity(home);
        // the launcher as the screen that the app holds in front reaches it
        AppWidgetManager launcher = AppWidgetManager.getInstance(ActivityHolder.INSTANCE.getAABaseActivity());
        shadowOf(launcher).setRequestPinAppWidgetSupported(true);
        ComponentName gameWidget = new ComponentName(app, WidgetGameProviderFourAnTwo.class);
        int pinned = launcher.getAppWidgetIds(gameWidget).length;

        assertEquals("success", new DartSide(LaunchTaskManager.flutterEngine).invoke("widget", "requestWidget", null).kind);
        DartSide.idle();
        assertEquals(pinned + 1, launcher.getAppWidgetIds(gameWidget).length);
    }
}
