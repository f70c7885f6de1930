package zennorio.tracking;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.zennorio.linker.ZennoRioEnv;

/**
 * Shows a short message from the cloud-game SDK, on the main thread.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(String message) {
        if (ZennoRioEnv.getApplication() == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(ZennoRioEnv.getApplication(), message, Toast.LENGTH_SHORT).show());
    }
}
