/*
 * Wraps the platform AppWidgetManager so callers can push RemoteViews to a placed widget and ask
 * the launcher to pin a new one, with the API level checks kept in one place.
 */
package widgetupdate;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

/**
 * The launcher's widget host as the app uses it: update a widget, ask to pin one.
 */
public class AppWidgetUpdater {
    private final AppWidgetManager manager;

    private AppWidgetUpdater(Context context) {
        manager = AppWidgetManager.getInstance(context);
    }

    public static AppWidgetUpdater get(Context context) {
        // Each call builds a new wrapper; nothing is cached.
        return new AppWidgetUpdater(context);
    }

    public void updateAppWidget(int appWidgetId, RemoteViews views) {
        manager.updateAppWidget(appWidgetId, views);
    }

    public boolean isSupported() {
        // The SDK check runs first, so the pin query is made only on Android 8.0 or later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.isRequestPinAppWidgetSupported();
    }

    public boolean requestPin(Context context, ComponentName provider, Bundle extras, PendingIntent successCallback) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && manager.requestPinAppWidget(provider, extras, successCallback);
    }
}
