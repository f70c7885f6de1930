package ci

import app.zennorio.linker.GameSession

/**
 * The cloud-game login type of a package: the running game's, when it is that package; 0 (the
 * game's own login) otherwise.
 */
object ZennoRioLoginTypes {
    fun getZennoRioLoginType(packageName: String?): Int {
        val record = GameSession.getInstance().engine?.record ?: return 0
        return if (record.packageName == packageName) record.loginType else 0
    }
}
