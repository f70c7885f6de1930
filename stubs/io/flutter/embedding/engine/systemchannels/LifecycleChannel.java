// Stand-in for the Flutter engine's LifecycleChannel: tells the Dart side the app's lifecycle state.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StandardMessageCodec;

public class LifecycleChannel {
    private final DartExecutor dartExecutor;

    public LifecycleChannel(DartExecutor dartExecutor) {
        this.dartExecutor = dartExecutor;
    }

    public void appIsPaused() {
        dartExecutor.send("flutter/lifecycle", StandardMessageCodec.INSTANCE.encodeMessage("AppLifecycleState.paused"));
    }
}
