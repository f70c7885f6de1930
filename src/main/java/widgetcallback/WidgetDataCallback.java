package widgetcallback;

import com.tencent.ehe.widget.WidgetEntry;

/**
 * Gets the data for a widget just added to the desk, or null when there is none.
 */
public interface WidgetDataCallback {
    void onResult(WidgetEntry widget);
}
