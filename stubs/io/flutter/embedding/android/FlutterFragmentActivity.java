// Stand-in for the Flutter engine's FlutterFragmentActivity: a FragmentActivity that shows the FlutterFragment made by
// createFlutterFragment().
package io.flutter.embedding.android;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

public class FlutterFragmentActivity extends FragmentActivity {
    private static final int FRAGMENT_CONTAINER_ID = 0x0F1F0001;
    private static final String TAG_FLUTTER_FRAGMENT = "flutter_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(FRAGMENT_CONTAINER_ID);
        setContentView(container);
        if (getSupportFragmentManager().findFragmentByTag(TAG_FLUTTER_FRAGMENT) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(FRAGMENT_CONTAINER_ID, createFlutterFragment(), TAG_FLUTTER_FRAGMENT)
                    .commit();
        }
    }

    protected FlutterFragment createFlutterFragment() {
        // A plain fragment here, while Flutter builds it from the intent's extras, such as a
        // cached engine id or render mode.
        return new FlutterFragment();
    }
}
