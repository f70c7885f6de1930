package crash;

import com.tencent.ehe.performance.crash.EHECrashScene;

/**
 * The scene the app is in, handed to the crash reporter; leaving it goes back to DEFAULT.
 */
public class CrashSceneManager {
    private static EHECrashScene scene = EHECrashScene.DEFAULT;

    public static synchronized void enterScene(EHECrashScene entered) {
        scene = entered;
        CrashReporter.INSTANCE.setScene(entered);
    }

    public static synchronized void exitScene(EHECrashScene left) {
        if (scene == left) {
            enterScene(EHECrashScene.DEFAULT);
        }
    }

    public static synchronized EHECrashScene getScene() {
        return scene;
    }
}
