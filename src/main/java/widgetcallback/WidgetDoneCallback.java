package widgetcallback;

/**
 * Told when a widget's views are bound, images included.
 */
public interface WidgetDoneCallback {
    void onDone();
}
