// Stand-in for the Flutter engine's FlutterFragment: a Fragment that hosts a Flutter engine (through the delegate) and
// shows the placeholder FlutterView.
package io.flutter.embedding.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragment extends Fragment implements FlutterActivityAndFragmentDelegate.Host {
    private FlutterActivityAndFragmentDelegate delegate;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        delegate = new FlutterActivityAndFragmentDelegate(this);
        delegate.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return delegate.onCreateView(inflater.getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        delegate.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        delegate.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (delegate != null) {
            delegate.onDetach();
            delegate = null;
        }
    }

    public FlutterEngine getFlutterEngine() {
        return delegate == null ? null : delegate.getFlutterEngine();
    }

    public void onBackPressed() {
        if (delegate != null) {
            delegate.onBackPressed();
        }
    }

    public void onNewIntent(Intent intent) {
        if (delegate != null) {
            delegate.onNewIntent(intent);
        }
    }

    @Override
    public String getCachedEngineId() {
        // Always null, unlike Flutter's fragment, which reads the cached engine id from its
        // arguments.
        return null;
    }

    @Override
    public FlutterEngine provideFlutterEngine(Context context) {
        // Always null here, while Flutter's fragment takes the engine from its activity when that
        // activity provides one.
        return null;
    }

    /**
     * Empty, unlike Flutter, which hands the engine to the activity when the activity configures
     * engines.
     */
    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    @Override
    public RenderMode getRenderMode() {
        return RenderMode.surface;
    }

    @Override
    public TransparencyMode getTransparencyMode() {
        return TransparencyMode.transparent;
    }

    public boolean shouldAttachEngineToActivity() {
        return true;
    }

    @Override
    public boolean shouldDestroyEngineWithHost() {
        return getCachedEngineId() == null;
    }

    @Override
    public void onFlutterTextureViewCreated(FlutterTextureView flutterTextureView) {
    }

    @Override
    public void onFlutterUiDisplayed() {
    }

    @Override
    public void onFlutterUiNoLongerDisplayed() {
    }
}
