// Stand-in for the Flutter engine's FlutterTextureView: the texture a Flutter view draws into in texture mode.
package io.flutter.embedding.android;

import android.content.Context;
import android.view.TextureView;

public class FlutterTextureView extends TextureView {
    public FlutterTextureView(Context context) {
        super(context);
    }
}
