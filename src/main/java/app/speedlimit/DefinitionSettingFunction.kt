package app.speedlimit

import app.delivery.DeliveryManager
import app.zennorio.linker.GameSession
import com.tencent.assistant.cloudgame.api.ICGPlatform
import com.tencent.assistant.cloudgame.api.playdownload.ICGDownloadSpeedCalculator
import com.tencent.assistant.cloudgame.core.speedlimit.calculator.LimitDownloadRemoteConfig
import com.tencent.assistant.cloudgame.core.speedlimit.calculator.LimitDownloadRemoteConfigAll
import com.tencent.assistant.cloudgame.core.speedlimit.calculator.MinSpeedCalculator
import com.tencent.assistant.cloudgame.core.speedlimit.calculator.NoLimitSpeedCalculator
import com.tencent.assistant.cloudgame.core.speedlimit.calculator.OnlySafeSpeedCalculator
import com.tencent.ehe.base.AABaseApplication
import com.tencent.ehe.utils.GsonUtil

/**
 * The download speed limit's remote config (a delivery config value), and the calculator it names
 * for the game's platform.
 */
object DefinitionSettingFunction {
    private const val CONFIG_KEY = "cg_limit_download_config"

    @JvmStatic
    fun getConfig(): LimitDownloadRemoteConfigAll? {
        val json = DeliveryManager.getInstance(AABaseApplication.getGlobalContext()).getString(CONFIG_KEY)
        return GsonUtil.fromJson(json, LimitDownloadRemoteConfigAll::class.java)
    }

    /**
     * Null when the config has nothing for this platform and game, or names a calculator this app
     * does not have.
     */
    @JvmStatic
    fun createCalculator(
        config: LimitDownloadRemoteConfigAll,
        platform: ICGPlatform?,
        configForCgPlatform: Map<String, LimitDownloadRemoteConfig>?
    ): ICGDownloadSpeedCalculator? {
        val platformConfig = configForCgPlatform?.get(platform?.platFormString) ?: return null
        if (!platformConfig.appliesTo(GameSession.getInstance().engine?.record?.packageName)) {
            return null
        }
        val calculator = when (platformConfig.speedType) {
            ICGDownloadSpeedCalculator.DownloadSpeedCalculatorType.MAX.toString() -> NoLimitSpeedCalculator()
            ICGDownloadSpeedCalculator.DownloadSpeedCalculatorType.MIN.toString() -> MinSpeedCalculator()
            ICGDownloadSpeedCalculator.DownloadSpeedCalculatorType.ONLY_SAFE.toString() -> OnlySafeSpeedCalculator()
            else -> null
        }
        calculator?.setRemoteConfig(config)
        return calculator
    }
}
