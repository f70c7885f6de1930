// Stand-in for the Flutter engine's PlatformViewsController: answers the Dart side's "create"/"dispose" calls on
// flutter/platform_views with the registered factories, decoding the creation params with the factory's codec.
package io.flutter.plugin.platform;

import android.content.Context;
import android.view.View;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class PlatformViewsController {
    private final PlatformViewRegistry registry = new PlatformViewRegistry();
    private final Map<Integer, PlatformView> views = new HashMap<>();
    private Context context;

    public PlatformViewRegistry getRegistry() {
        return registry;
    }

    /** Views are made with this context from now on (the engine's, then the hosting activity's). */
    public void attach(Context context, BinaryMessenger messenger) {
        this.context = context;
        new MethodChannel(messenger, "flutter/platform_views").setMethodCallHandler((call, result) -> {
            if ("create".equals(call.method)) {
                Integer id = call.argument("id");
                String viewType = call.argument("viewType");
                PlatformViewFactory factory = registry.factories.get(viewType);
                if (factory == null) {
                    result.error("error", "Trying to create a platform view of unregistered type: " + viewType, null);
                    return;
                }
                byte[] params = call.argument("params");
                Object args = params == null ? null : factory.getCreateArgsCodec().decodeMessage(ByteBuffer.wrap(params));
                // The engine refuses an id that already has a view. This stub replaces the old
                // view in the map without disposing it.
                views.put(id, factory.create(this.context, id, args));
                result.success(id);
            } else if ("dispose".equals(call.method)) {
                PlatformView view = views.remove(call.<Integer>argument("id"));
                if (view == null) {
                    result.error("error", "Trying to dispose a platform view that does not exist", null);
                    return;
                }
                view.dispose();
                result.success(null);
            } else {
                // The engine's channel also handles further calls, such as "resize" and "touch";
                // this stub answers all of them with notImplemented.
                result.notImplemented();
            }
        });
    }

    public View getPlatformViewById(int id) {
        PlatformView view = views.get(id);
        return view == null ? null : view.getView();
    }

    public void detach() {
        for (PlatformView view : views.values()) {
            view.dispose();
        }
        views.clear();
    }
}
