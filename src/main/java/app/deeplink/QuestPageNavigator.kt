/*
 * Opens the /questPage route through PageRouter, without asking for a result.
 */
package app.deeplink

import android.content.Context

object QuestPageNavigator {
    fun openQuestPage(context: Context) {
        PageRouter.openPageByUrl(context, "/questPage", null, false, "")
    }
}
