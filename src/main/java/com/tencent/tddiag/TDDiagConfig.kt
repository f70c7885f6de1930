/*
 * Holds the settings handed to TDDiag.init and builds them through a nested Builder. The Builder
 * writes straight into one TDDiagConfig, since the properties have private setters. build checks
 * that appId, appKey and loggerAdapter were given and throws IllegalStateException otherwise. When
 * no device adapter was set, it falls back to one that reads Build.BRAND and DeviceInfo.model.
 */
package com.tencent.tddiag

import android.os.Build
import com.tencent.tddiag.protocol.DeviceInfoAdapter
import com.tencent.tddiag.protocol.LoggerAdapter
import java.util.concurrent.TimeUnit
import com.tencent.ehe.utils.DeviceInfo

public class TDDiagConfig {
  public lateinit var appId: String
    private set

  public lateinit var appKey: String
    private set

  public var appVersion: String? = null
    private set

  public lateinit var loggerAdapter: LoggerAdapter
    private set

  public lateinit var deviceInfoAdapter: DeviceInfoAdapter
    private set

  public val serverUrl: String = "https://content.rconfig.example/"

  public var labels: Set<String>? = null
    private set

  public val defaultLimit: Pair<Long, Long>? = null

  /**
   * Pair of limit and period in milliseconds, which stays null unless Builder.rateLimit is called.
   */
  public var rateLimit: Pair<Long, Long>? = null
    private set

  public companion object

  public class Builder() {
    private val config: TDDiagConfig

    init {
      this.config = TDDiagConfig()
    }

    public fun build(): TDDiagConfig {
      if (!config::appId.isInitialized) {
        throw IllegalStateException("appId must set")
      }
      if (!config::appKey.isInitialized) {
        throw IllegalStateException("appKey must set")
      }
      if (!config::loggerAdapter.isInitialized) {
        throw IllegalStateException("loggerAdapter must set")
      }
      if (!config::deviceInfoAdapter.isInitialized) {
        config.deviceInfoAdapter = DefaultDeviceInfoAdapter()
      }
      // Returns the builder's own instance, not a copy, so setters called after build also change
      // a config already returned.
      return config
    }

    public fun rateLimit(
      limit: Long,
      period: Long,
      timeUnit: TimeUnit
    ): TDDiagConfig.Builder {
      if (limit <= 0L) {
        throw IllegalStateException("expect limit > 0")
      }
      if (period <= 0L) {
        throw IllegalStateException("expect period > 0")
      }
      // The period is converted to milliseconds, so rateLimit(5, 1, TimeUnit.MINUTES) stores the
      // pair 5 to 60000, and TimeUnit.toMillis saturates at Long.MAX_VALUE on overflow.
      config.rateLimit = limit to timeUnit.toMillis(period)
      return this
    }

    public fun appId(appId: String): TDDiagConfig.Builder {
      config.appId = appId
      return this
    }

    public fun appKey(appKey: String): TDDiagConfig.Builder {
      config.appKey = appKey
      return this
    }

    public fun appVersion(appVersion: String): TDDiagConfig.Builder {
      config.appVersion = appVersion
      return this
    }

    public fun deviceInfoAdapter(deviceInfoAdapter: DeviceInfoAdapter): TDDiagConfig.Builder {
      config.deviceInfoAdapter = deviceInfoAdapter
      return this
    }

    public fun labels(vararg labels: String): TDDiagConfig.Builder {
      // Duplicates collapse in the set, and calling with no arguments stores an empty set rather
      // than null.
      config.labels = setOf(*labels)
      return this
    }

    public fun loggerAdapter(loggerAdapter: LoggerAdapter): TDDiagConfig.Builder {
      config.loggerAdapter = loggerAdapter
      return this
    }

    private class DefaultDeviceInfoAdapter() : DeviceInfoAdapter {
      public override fun getBrand(): String {
        return Build.BRAND
      }

      public override fun getModel(): String {
        return DeviceInfo.model
      }
    }
  }
}
