// Stand-in for the Flutter engine's FlutterEngineGroup: creates engines and keeps the live ones in activeEngines
// until they are destroyed.
package io.flutter.embedding.engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FlutterEngineGroup {
    private final List<FlutterEngine> activeEngines = new ArrayList<>();

    public FlutterEngineGroup(Context context) {
    }

    public FlutterEngine createAndRunEngine(Options options) {
        // Each engine here is new and runs no Dart, unlike Flutter, which spawns later engines
        // from the first live one.
        FlutterEngine engine = new FlutterEngine(options.context);
        activeEngines.add(engine);
        engine.addEngineLifecycleListener(new FlutterEngine.EngineLifecycleListener() {
            @Override
            public void onPreEngineRestart() {
            }

            @Override
            public void onEngineWillDestroy() {
                activeEngines.remove(engine);
            }
        });
        return engine;
    }

    public static class Options {
        private final Context context;

        public Options(Context context) {
            this.context = context;
        }
    }
}
