// Stand-in for the Flutter engine's FlutterView: no Dart UI renders here, so the view is a plain placeholder, one
// solid colour (with a texture child in texture mode, clear when the host asks for transparency).
package io.flutter.embedding.android;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class FlutterView extends FrameLayout {
    final FlutterTextureView textureView;

    public FlutterView(Context context, RenderMode renderMode, TransparencyMode transparencyMode) {
        super(context);
        setBackgroundColor(transparencyMode == TransparencyMode.transparent ? Color.TRANSPARENT : Color.rgb(0x1E, 0x3A, 0x5F));
        textureView = renderMode == RenderMode.texture ? new FlutterTextureView(context) : null;
        if (textureView != null) {
            addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
