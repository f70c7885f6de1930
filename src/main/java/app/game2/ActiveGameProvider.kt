/*
 * Returns SessionInfo.DEFAULT while the app-wide session reports itself active, and null
 * otherwise.
 */
package app.game2

import app.report.AppContext
import session.SessionInfo

object ActiveGameProviderImpl {
    fun get(): SessionInfo? {
        val active = AppContext.instance.session().isActive()
        return if (active) SessionInfo.DEFAULT else null
    }
}
