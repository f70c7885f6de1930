// Stand-in for the Flutter engine's FlutterActivityAndFragmentDelegate: what a Flutter activity or fragment does with
// its engine: take the cached, provided or a new engine, let the host configure it, show the FlutterView, tell the
// host when the UI shows, push a new intent's URI to the Dart side as a route, and destroy the engine with the host
// when the host asks for that.
package io.flutter.embedding.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

class FlutterActivityAndFragmentDelegate {
    interface Host {
        String getCachedEngineId();

        FlutterEngine provideFlutterEngine(Context context);

        void configureFlutterEngine(FlutterEngine flutterEngine);

        RenderMode getRenderMode();

        TransparencyMode getTransparencyMode();

        boolean shouldDestroyEngineWithHost();

        void onFlutterTextureViewCreated(FlutterTextureView flutterTextureView);

        void onFlutterUiDisplayed();

        void onFlutterUiNoLongerDisplayed();
    }

    private final Host host;
    private FlutterEngine flutterEngine;
    private FlutterView flutterView;

    FlutterActivityAndFragmentDelegate(Host host) {
        this.host = host;
    }

    FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    void onAttach(Context context) {
        String cachedEngineId = host.getCachedEngineId();
        if (cachedEngineId != null) {
            flutterEngine = FlutterEngineCache.getInstance().get(cachedEngineId);
            if (flutterEngine == null) {
                throw new IllegalStateException("The requested cached FlutterEngine did not exist in the FlutterEngineCache: '" + cachedEngineId + "'");
            }
        } else {
            flutterEngine = host.provideFlutterEngine(context);
            if (flutterEngine == null) {
                flutterEngine = new FlutterEngine(context);
            }
        }
        flutterEngine.getPlatformViewsController().attach(context, flutterEngine.getDartExecutor());
        host.configureFlutterEngine(flutterEngine);
    }

    View onCreateView(Context context) {
        flutterView = new FlutterView(context, host.getRenderMode(), host.getTransparencyMode());
        flutterView.attachToFlutterEngine(flutterEngine);
        if (flutterView.textureView != null) {
            host.onFlutterTextureViewCreated(flutterView.textureView);
        }
        return flutterView;
    }

    void onStart() {
        host.onFlutterUiDisplayed();
    }

    void onStop() {
        host.onFlutterUiNoLongerDisplayed();
    }

    void onBackPressed() {
        new MethodChannel(flutterEngine.getDartExecutor(), "flutter/navigation").invokeMethod("popRoute", null);
    }

    /** As the embedding does: the intent's URI is pushed to the Dart side as a route on the navigation channel. */
    void onNewIntent(Intent intent) {
        Uri data = intent.getData();
        if (flutterEngine != null && data != null) {
            Map<String, String> message = new HashMap<>();
            message.put("location", data.toString());
            new MethodChannel(flutterEngine.getDartExecutor(), "flutter/navigation").invokeMethod("pushRouteInformation", message);
        }
    }

    void onDetach() {
        if (flutterEngine != null && host.shouldDestroyEngineWithHost()) {
            flutterEngine.destroy();
        }
        flutterEngine = null;
    }
}
