/*
 * Process-wide singleton that picks a download speed calculator and pushes the speeds it reports
 * into the session config's speed-limit proxy. updateSpeedLimit resets state, then either builds a
 * calculator from the config returned by DefinitionSettingFunction, when that config asks for
 * remote config, or requests a play-download config and picks the calculator from its type. Every
 * calculator's speed change goes to applySpeedLimit, which writes the limit only while limiting is
 * enabled.
 */
package app.speedlimit;

import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.assistant.cloudgame.api.bean.PlayDownloadConfigReq;
import com.tencent.assistant.zennorio.api.bean.PlayDownloadConfigRsp;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.playdownload.ICGDownloadSpeedCalculator;
import com.tencent.assistant.cloudgame.core.speedlimit.calculator.ConfigDownloadSpeedCalculator;
import com.tencent.assistant.cloudgame.core.speedlimit.calculator.DefaultDownloadSpeedCalculator;
import com.tencent.assistant.cloudgame.core.speedlimit.calculator.LimitDownloadRemoteConfigAll;

import app.zennorio.linker.ZennoRioConfig;
import app.zennorio.linker.ZennoRioEnv;
import app.zennorio.linker.GameSession;

import zennorio.http.ResponseCallback;

import config.PlayDownloadConfigRequester;

import logging.Logger2;

/**
 * 云游戏限速管理类
 */
public class SpeedLimitManager {
  /**
   * Volatile so the double-checked locking in getInstance never exposes a partly built instance.
   */
  private static volatile SpeedLimitManager instance = null;

  /**
   * Replaced on every update; on the requested-config path it is assigned later, from the response
   * callback, after updateSpeedLimit has returned.
   */
  private ICGDownloadSpeedCalculator calculator = null; // 用于计算下载速度的计算器
  private LimitDownloadRemoteConfigAll speedLimitConfig = null; // 限速配置信息对象

  private SpeedLimitManager() {}

  public static SpeedLimitManager getInstance() {
    if (null == instance) {
      synchronized (SpeedLimitManager.class) {
        if (null == instance) {
          instance = new SpeedLimitManager();
        }
      }
    }
    return instance;
  }

  // 应用下载速度限制
  private void applySpeedLimit(boolean isInit, double speed) {
    // isInit bypasses the enabled check; the cast truncates toward zero, e.g. 50.9 becomes 50.
    if (isInit || GameSession.getInstance().getConfig().getSpeedLimitProxy().isSpeedLimitEnabled()) {
      Logger2.info("CGSdk.ZennoRioSpeedLimitManager", "setDownloadSpeedLimit:"+speed);
      GameSession.getInstance().getConfig().getSpeedLimitProxy().setDownloadSpeedLimit((int) speed);
    }
  }

  /**
   * 获取平台
   *
   * @return platform
   */
  public ICGPlatform getPlatform() {
    // Returns null when the session has no engine, and that null is what createCalculator then
    // receives.
    final GameEngine engine = GameSession.getInstance().getEngine();
    if (null == engine) {
      Logger2.info("CGSdk.ZennoRioSpeedLimitManager", "isLandaLiaService engine is null...");
      return null;
    }
    return engine.getPlatform();
  }

  /**
   * 获取限速算法名称
   */
  public String getCalculatorName() {
    if (null == calculator) {
      // "unknown" is reported until a calculator has been assigned.
      return "unknown";
    }
    return calculator.getName();
  }

  /**
   * 获取限速算法配置名称
   *
   * @return config name
   */
  public String getConfigName() {
    if (null != speedLimitConfig) {
      return speedLimitConfig.getConfigTag();
    }
    return null;
  }

  // 根据条件更新下载速度限制
  public void updateSpeedLimit(boolean isInit) {
    // When limiting is unsupported nothing happens, not even a reset.
    if (!GameSession.getInstance().getConfig().getSpeedLimitProxy().isSpeedLimitSupported()) {
      return;
    }
    if (!(GameSession.getInstance().getConfig().getSpeedLimitProxy().isSpeedLimitEnabled() || isInit)) {
      return;
    }
    // Reset clears the stored config and resets the previous calculator before a new one is
    // chosen.
    reset();

    speedLimitConfig = DefinitionSettingFunction.getConfig();
    // Only a config present with getUseRemoteConfig true takes this branch; a null config or false
    // flag requests the config over the network instead.
    if (null != speedLimitConfig && speedLimitConfig.getUseRemoteConfig()) {
      calculator = DefinitionSettingFunction.createCalculator(speedLimitConfig, getPlatform(),
              speedLimitConfig.getConfigForCgPlatform());
      // A null calculator from the config falls back to the default calculator, so the listener
      // below always has a target.
      if (null == calculator) {
        Logger2.info("CGSdk.ZennoRioSpeedLimitManager", "use DefaultDownloadSpeedCalculator");
        calculator = new DefaultDownloadSpeedCalculator();
      }
      calculator.setSpeedChangeListener(speed -> onSpeedChanged(speed));
    } else {
      PlayDownloadConfigRequester requester = new PlayDownloadConfigRequester();
      // The request is asynchronous, so the calculator keeps its previous, just-reset value until
      // the response or error arrives.
      requester.requestConfig(new PlayDownloadConfigReq(ZennoRioEnv.getAppId()),
              new ResponseCallback<PlayDownloadConfigRsp>() {
        @Override
        public void onResponse(PlayDownloadConfigRsp rsp) {
          int playDownloadType = rsp.getPlayDownloadType();
          Logger2.info("CGSdk.ZennoRioSpeedLimitManager", "GetPlayDownloadConfig playDownloadType: "
              + playDownloadType + ", limitDownloadRemoteConfig is null...");
          // Type 1 uses the returned speed-limit params, type 2 uses a config calculator with null
          // params, and any other type uses the default calculator.
          if (playDownloadType == 1) {
            calculator = new ConfigDownloadSpeedCalculator(rsp.getSpeedLimitParams());
          } else if (playDownloadType == 2) {
            calculator = new ConfigDownloadSpeedCalculator(null);
          } else {
            calculator = new DefaultDownloadSpeedCalculator();
          }
          // 为速度计算器设置一个变化监听器，当速度发生变化时会调用onResponseSpeedChanged(speed)方法。
          calculator.setSpeedChangeListener(speed -> onResponseSpeedChanged(speed));
        }

        @Override
        public void onError(CGError error) {
          Logger2.error("CGSdk.ZennoRioSpeedLimitManager",
              "GetPlayDownloadConfig error, errorCode = " + error.errorCode
                  + " errorMsg = " + error.message
                  + " errorType = " + error.errorType);
          // On error the default calculator is used, so speed changes still reach applySpeedLimit.
          calculator = new DefaultDownloadSpeedCalculator();
          Logger2.info("CGSdk.ZennoRioSpeedLimitManager", "use DefaultDownloadSpeedCalculator onError");
          calculator.setSpeedChangeListener(speed -> onErrorSpeedChanged(speed));
        }

        private void onResponseSpeedChanged(double speed) {
          applySpeedLimit(false, speed);
        }

        private void onErrorSpeedChanged(double speed) {
          applySpeedLimit(false, speed);
        }
      });
    }
    // Reaching here means limiting is enabled or isInit is true, so 50.0 is applied at once as the
    // starting limit, before any asynchronous config answer arrives.
    applySpeedLimit(isInit, 50.0);
  }

  // 重置
  public void reset() {
    // Clearing the config makes isLimitEnabled false until the next update reads a config.
    speedLimitConfig = null;
    if (null != calculator) {
      calculator.reset();
    }
    ZennoRioConfig config = GameSession.getInstance().getConfig();
    // Config or proxy may be missing during reset, and each is checked before use.
    if (null != config && null != config.getSpeedLimitProxy()) {
      config.getSpeedLimitProxy().resetSpeedLimit();
    }
  }

  // 是否启用限制
  public boolean isLimitEnabled() {
    if (null != speedLimitConfig) {
      // On the requested-config path speedLimitConfig is either null or has the flag false, so
      // this is true only after the local-config branch was taken.
      return speedLimitConfig.getUseRemoteConfig();
    }
    return false;
  }

  private void onSpeedChanged(double speed) {
    // Passes false, so speeds are applied only while limiting is enabled.
    applySpeedLimit(false, speed);
  }
}
