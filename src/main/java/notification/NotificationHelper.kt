/*
 * Registers the default channel at app start on Android 8 and later, named after the app's label;
 * earlier versions need no channel and skip this.
 */
package notification

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

/**
 * Creates the app's notification channel, which its notifications are posted on.
 */
object NotificationHelper {
    const val CHANNEL_ID = "ehe_default"

    fun init(application: Application) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If no NotificationManager is available, init returns without creating a channel.
            val manager = application.getSystemService(NotificationManager::class.java) ?: return
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, application.applicationInfo.loadLabel(application.packageManager),
                    NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }
}
