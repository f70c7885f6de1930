/*
 * Each subclass draws one widget kind from BindData into RemoteViews and answers its lifecycle
 * events through the abstract hooks. The host builds it with a layout and provider type, sets the
 * widget type, then calls bindViews. The click PendingIntents it builds carry the widget id, type,
 * request id and game fields as extras, and the static getters read the first three back from the
 * Intent that AppWidgetHandleActivity receives.
 */
package widgetbase;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.tencent.ehe.widget.activity.AppWidgetHandleActivity;

import binddata.BindData;
import widgetcallback.WidgetDataCallback;
import widgetcallback.WidgetDoneCallback;

/**
 * Draws one kind of widget: its layout, its data, and the clicks that open AppWidgetHandleActivity
 * with the widget's id, type and request id.
 */
public abstract class WidgetSolution {
    /**
     * createGameIntent writes these three keys and the static getters read them, so a change must
     * keep both sides the same.
     */
    private static final String KEY_WIDGET_ID = "key_widget_id";
    private static final String KEY_WIDGET_TYPE = "key_widget_type";
    private static final String KEY_WIDGET_REQ_ID = "key_widget_req_id";

    private final int layoutId;
    protected final int widgetProviderType;
    private int widgetType;

    public WidgetSolution(int layoutId, int widgetProviderType) {
        this.layoutId = layoutId;
        this.widgetProviderType = widgetProviderType;
    }

    public static int getWidgetId(Intent intent) {
        // Returns 0 when the extra is absent, so a 0 cannot be told apart from a missing id.
        return intent.getIntExtra(KEY_WIDGET_ID, 0);
    }

    public static int getWidgetType(Intent intent) {
        return intent.getIntExtra(KEY_WIDGET_TYPE, 0);
    }

    public static String getWidgetReqId(Intent intent) {
        // Null when the extra is absent.
        return intent.getStringExtra(KEY_WIDGET_REQ_ID);
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getWidgetProviderType() {
        return widgetProviderType;
    }

    public int getWidgetType() {
        return widgetType;
    }

    public void setWidgetType(int widgetType) {
        // The value is copied into each click intent when that intent is built, so it must be set
        // before any click is created. Intents built earlier keep the old value, and it is 0 until
        // set.
        this.widgetType = widgetType;
    }

    /** Binds the widget's views from its data; done runs once they are bound. */
    public void bindViews(Context context, int appWidgetId, String widgetReqId, RemoteViews views, BindData data,
                          boolean isPreview, Runnable done) {
        // The method reference adapts the Runnable to WidgetDoneCallback. A null done throws
        // NullPointerException here, before onBindWidgetData runs.
        onBindWidgetData(context, appWidgetId, widgetReqId, views, data, isPreview, done::run);
    }

    /** A click that opens the handler with this widget and the click's id. */
    protected PendingIntent createClickIntent(Context context, int appWidgetId, String widgetReqId, String gameId,
                                              String gameName, int clickId) {
        // An empty package name is passed, so the handler receives an empty key_game_pkgName
        // extra.
        return createGameIntent(context, appWidgetId, widgetReqId, gameId, gameName, "", clickId);
    }

    protected PendingIntent createGameIntent(Context context, int appWidgetId, String widgetReqId, String gameId,
                                             String gameName, String pkgName, int clickId) {
        Intent intent = new Intent(context, AppWidgetHandleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_WIDGET_ID, appWidgetId);
        intent.putExtra(KEY_WIDGET_TYPE, widgetType);
        intent.putExtra(KEY_WIDGET_REQ_ID, widgetReqId);
        intent.putExtra("key_request_code", clickId);
        intent.putExtra("key_game_id", gameId);
        intent.putExtra("key_game_name", gameName);
        intent.putExtra("key_game_pkgName", pkgName);
        // Intents that differ only in extras count as one PendingIntent, and FLAG_UPDATE_CURRENT
        // would overwrite its extras, so the request code keeps clicks apart. For example, widget
        // 5 with click 2 gives 5 * 31 + 2 = 157.
        int requestCode = appWidgetId * 31 + clickId;
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public abstract void addWidgetFromDesk(int itemId, WidgetDataCallback callback);

    public abstract void onBindWidgetData(Context context, int appWidgetId, String widgetReqId, RemoteViews bindView,
                                          BindData bindData, boolean isPreview, WidgetDoneCallback callback);

    public abstract void onApplyWidgetTimeout(String widgetReqId, BindData bindData);

    public abstract void onApplyWidgetSuccess(String widgetReqId, BindData bindData);

    public abstract void onWidgetClick(String widgetType, BindData bindData, int clickId, String gameId, String gameName);

    public abstract void onWidgetUpdate(String widgetReqId, BindData bindData);

    public abstract void onRefreshWidgetData(String widgetReqId);

    public abstract void onDeleteWidget(String widgetReqId, BindData bindData);

    public abstract void onWidgetUpdateFail(String widgetType, BindData bindData);
}
