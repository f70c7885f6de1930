package helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.ehe.utils.AALogUtil;

/**
 * Common entry of the app's broadcast receivers: logs each broadcast received.
 */
public class BroadcastReceiverHelper {

    public static void onReceive(BroadcastReceiver receiver, Context context, Intent intent) {
        AALogUtil.info("BroadcastReceiverHelper", receiver.getClass().getSimpleName() + " received " + intent);
    }
}
