/*
 * Hosts a Flutter route inside a TRouterFragment, adds a native ad platform view to the engine and
 * reports widget state to Dart. configureFlutterEngine runs the parent setup before it registers
 * the view factory under a fixed view type. onCreate records a launch phase before the parent
 * creates the fragment. Each onResume asks the widget service about one widget and sends a
 * visibility event over the widget channel.
 */
package com.tencent.ehe.flutter.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import channel.FlutterChannels;

import com.tencent.ehe.performance.launch.LaunchPhase;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.widget.api.WidgetManagerService;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.trouter.container.TRouterFragment;

import ad.nativead.NativeAdViewFactory;
import app.launch.monitor.LaunchMonitor;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.HashMap;

public class EheFlutterFragment extends TRouterFragment {
    private static final String TAG = "EheFlutterFragment";

    /**
     * Dart code that creates a platform view with the view type ehe_native_ad_view gets its views
     * from this factory, so the string has to match the Dart side exactly.
     */
    private void registerViewFactorys(@NonNull FlutterEngine flutterEngine) {
        flutterEngine.getPlatformViewsController().getRegistry().registerViewFactory(
                "ehe_native_ad_view", new NativeAdViewFactory());
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        registerViewFactorys(flutterEngine);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Any exception thrown by the parent attach is logged and swallowed here, so it does not
        // propagate out of onAttach.
        try {
            super.onAttach(context);
        } catch (Exception e) {
            AALogUtil.errorWithThrowable(TAG, e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The phase is recorded before super.onCreate, so its timestamp comes before the parent's
        // creation work.
        LaunchMonitor.INSTANCE.recordPhase(LaunchPhase.FRAGMENT_CREATE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        AALogUtil.debug(TAG, "onResume");
        final WidgetManagerService widgetManagerService = RAFT.get(WidgetManagerService.class);
        // visible is true only when hasWidgetId returns false for the arguments 1 and playGame, so
        // the entrance is reported hidden while that widget exists.
        final boolean visible = !widgetManagerService.hasWidgetId(1, "playGame");
        final HashMap arguments = new HashMap<>();
        arguments.put("visible", visible);
        // The event is sent on every resume, so Dart receives the current value each time the
        // fragment comes back to the foreground.
        FlutterChannels.widgetChannel.sendEvent("widgetEntranceVisible", arguments);
    }
}
