/*
 * Answers one Flutter method on a channel that register creates per engine. init stores an
 * application context, and the handler opens the quest page from the resumed activity, or from
 * that context when no activity is resumed. init should therefore run before requests arrive.
 */
package campaign

import android.annotation.SuppressLint
import android.content.Context
import app.deeplink.QuestPageNavigator
import app.lifecycle3.ActivityMonitor
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/** The app's campaigns (quests) for the Flutter side ("campaignChannel"): openQuestPage opens the quest page. */
@SuppressLint("StaticFieldLeak")
object CampaignManager {
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun register(flutterEngine: FlutterEngine) {
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "campaignChannel").setMethodCallHandler { call, result ->
            when (call.method) {
                "openQuestPage" -> {
                    val from = ActivityMonitor.getResumedActivity() ?: context
                    // from is null only when no activity is resumed and init has not run; the
                    // Flutter side then gets error code -1 instead of a page.
                    if (from == null) {
                        result.error("-1", "campaigns are not initialised", null)
                    } else {
                        QuestPageNavigator.openQuestPage(from)
                        result.success(true)
                    }
                }
                else -> result.notImplemented()
            }
        }
    }
}
