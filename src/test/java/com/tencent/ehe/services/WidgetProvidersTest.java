/*
 * Runs the app's widget init task. Then, for each of five providers, it queues widget data,
 * creates a widget through Robolectric's ShadowAppWidgetManager and checks the drawn view. With an
 * empty BindData and no signed-in user, the login overlay must be visible. Clicking it must start
 * AppWidgetHandleActivity with the sixth notification id as its request code.
 */
package com.tencent.ehe.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tencent.ehe.R;
import com.tencent.ehe.widget.AppWidgetInitTask;
import com.tencent.ehe.widget.WidgetDataStore;
import com.tencent.ehe.widget.activity.AppWidgetHandleActivity;
import com.tencent.ehe.widget.provider.WidgetGameProviderFourAnTwo;
import com.tencent.ehe.widget.provider.WidgetProviderFourAnOne;
import com.tencent.ehe.widget.provider.WidgetProviderFourAnTwo;
import com.tencent.ehe.widget.provider.WidgetProviderOneAnOne;
import com.tencent.ehe.widget.provider.WidgetProviderTwoAnTwo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.List;

import app.constants.NotificationIds;
import binddata.BindData;

/**
 * Each widget provider draws the game widget's RemoteViews once the app's widget task has set up
 * its solution; signed out, the widget shows the login prompt, and tapping it opens the app's
 * widget handler with the login click.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetProvidersTest {

    @Test
    public void eachProviderDrawsTheWidgetAndItsClickOpensTheHandler() {
        Application app = RuntimeEnvironment.getApplication();
        // The task runs and the looper is idled before any widget is created, because the class
        // comment says the providers draw only after the task has set up its solution.
        new AppWidgetInitTask().start();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

        List<Class<? extends AppWidgetProvider>> providers = List.of(WidgetProviderOneAnOne.class,
                WidgetProviderTwoAnTwo.class, WidgetProviderFourAnOne.class, WidgetProviderFourAnTwo.class,
                WidgetGameProviderFourAnTwo.class);
        for (Class<? extends AppWidgetProvider> provider : providers) {
            // The same data, for id 1 under "playGame", is queued again before each widget,
            // whatever id createWidget returns.
            WidgetDataStore.INSTANCE.queueWidgetData(1, "playGame", new BindData(""));
            // Every provider gets the same appwidget_gameplay layout, so one overlay id is looked
            // up for all of them.
            int widgetId = widgets.createWidget(provider, R.layout.appwidget_gameplay);
            // Idling runs anything the provider posted to the main thread while the widget was
            // being created, before its view is read.
            shadowOf(Looper.getMainLooper()).idle();

            View login = widgets.getViewFor(widgetId).findViewById(R.id.overlay_login);
            // The provider's simple name is the assertion message, so a failure names the provider
            // that broke.
            assertNotNull(provider.getSimpleName(), login);
            assertEquals(provider.getSimpleName(), View.VISIBLE, login.getVisibility());

            login.performClick();
            // The start is read from the application's shadow. If nothing was started, the next
            // line fails with a NullPointerException rather than an assertion message.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(AppWidgetHandleActivity.class.getName(), started.getComponent().getClassName());
            // A missing extra reads as the default 0.
            assertEquals(NotificationIds.INSTANCE.getGetIdSixth(), started.getIntExtra("key_request_code", 0));
        }
    }
}
