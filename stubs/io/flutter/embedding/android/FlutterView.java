// Stand-in for the Flutter engine's FlutterView: no Dart UI renders here, so the view is a plain placeholder, one
// solid colour (with a texture child in texture mode, clear when the host asks for transparency).
package io.flutter.embedding.android;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterView extends FrameLayout {
    final FlutterTextureView textureView;
    private FlutterEngine attachedEngine;

    public FlutterView(Context context, RenderMode renderMode, TransparencyMode transparencyMode) {
        super(context);
        setBackgroundColor(transparencyMode == TransparencyMode.transparent ? Color.TRANSPARENT : Color.rgb(0x1E, 0x3A, 0x5F));
        textureView = renderMode == RenderMode.texture ? new FlutterTextureView(context) : null;
        if (textureView != null) {
            addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** The engine whose UI this view shows. */
    public void attachToFlutterEngine(FlutterEngine flutterEngine) {
        attachedEngine = flutterEngine;
    }

    public void detachFromFlutterEngine() {
        attachedEngine = null;
    }

    public FlutterEngine getAttachedFlutterEngine() {
        return attachedEngine;
    }
}
