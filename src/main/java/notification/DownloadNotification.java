/*
 * Posts or updates one progress notification. Every call uses the same notification id, so each
 * update replaces the previous one in place.
 */
package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * The notification that shows how far the update download is.
 */
public class DownloadNotification {
    private static final String CHANNEL_ID = "ehe_download";
    private static final int NOTIFICATION_ID = 0x5e1f;

    public static void showProgress(Context context, String title, String text, int progress) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8 and later the channel must exist before posting; creating it again with
            // the same id keeps its importance but may update its name to the latest title.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // Progress is out of 100, so callers pass a percentage; setOnlyAlertOnce keeps each update
        // from alerting again.
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(text)
                .setOnlyAlertOnce(true)
                .setProgress(100, progress, false);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
