package window;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import logging.Logger2;

/**
 * Hands the cloud game's WeChat pay requests to WeChat: the play screen is attached while a game
 * plays, and a pay scheme that the cloud device sends is opened from it once the data channel is up.
 */
public final class WindowHelper {

    private static final String TAG = "WindowHelper";
    private static final WindowHelper INSTANCE = new WindowHelper();

    private WeakReference<Activity> activity = new WeakReference<>(null);
    private boolean started;
    private String pendingScheme;

    private WindowHelper() {
    }

    public static WindowHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void attach(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /** The game ended: nothing is opened any more until the next attach and start. */
    public synchronized void detach() {
        activity = new WeakReference<>(null);
        started = false;
        pendingScheme = null;
    }

    /** The data channel is up: a pay scheme that came before is opened now. */
    public synchronized void start() {
        started = true;
        if (pendingScheme != null) {
            String scheme = pendingScheme;
            pendingScheme = null;
            startPay(scheme);
        }
    }

    public synchronized void startPay(String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return;
        }
        Activity current = activity.get();
        if (!started || current == null) {
            pendingScheme = scheme;
            return;
        }
        Logger2.info(TAG, "startPay " + scheme);
        current.runOnUiThread(() -> {
            try {
                current.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(scheme)));
            } catch (Exception e) {
                Logger2.error(TAG, "no app handles the pay scheme: " + e.getMessage());
            }
        });
    }
}
