/*
 * Singleton that decides whether client-side super-resolution runs in a cloud game session, and
 * which bitrate scale and mode go with it. init reads remote switches and a per-package JSON
 * strategy list from the config toggle, then turns the SDK's FSR on or off. When the main switch
 * is off, init may instead set up the LandaLia path through CGMetaHubSRManager. The later calls
 * depend on each other: updateSupportSRType must mark client SR as supported before
 * setValidOfOwnBitrate can move srMode to 3 or 4, and getBitrateScale depends on the strategy that
 * init stored. release puts every instance field back to its default.
 */
package com.tencent.assistant.cloudgame.privelin.sr;

import com.tencent.assistant.cloudgame.api.CGConfig;
import com.tencent.assistant.cloudgame.api.CGGlobalConfig;
import com.tencent.assistant.cloudgame.api.CGManager;
import com.tencent.assistant.cloudgame.api.SwitchProvider;
import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo;
import com.tencent.assistant.cloudgame.api.executors.ThreadManager;
import logging.Logger2;
import com.tencent.assistant.cloudgame.common.toggle.ICGConfigToggle;
import com.tencent.assistant.cloudgame.common.utils.CollectionUtils;
import com.tencent.assistant.cloudgame.common.utils.JsonParser2;
import com.tencent.assistant.cloudgame.superresolution.CGMetaHubSRManager;
import com.tencent.gamematrix.gmcg.sdk.GmCgSdk;

import java.util.List;

/**
 * 顾客端超分管理器
 */
public class CGSRManager {
    private static final String TAG = "CGSRManager";

    /**
     * 策略不为保证消费时使用的码率缩放倍率
     */
    private static final float DEFAULT_BITRATE_SCALE = 1.0f;

    /**
     * 是否使用MetaHub超分
     */
    private static final boolean ENABLE_META_HUB_SR = false;

    /**
     * volatile is needed for the double-checked locking in getInstance, so that a thread never
     * sees a reference to a half-built instance.
     */
    private static volatile CGSRManager instance = null;

    /**
     * The first null check skips the lock once the instance exists. The second check, made inside
     * the lock, stops two threads that both saw null from each building an instance.
     */
    public static CGSRManager getInstance() {
        if (instance == null) {
            synchronized (CGSRManager.class) {
                if (instance == null) {
                    instance = new CGSRManager();
                }
            }
        }

        return instance;
    }

    /**
     * 是否开启MetaHub超分，默认关闭
     */
    private boolean isEnableLandaLiaSR = false;
    /**
     * 是否开启自研超分，默认关闭
     */
    private boolean isEnableMatrixSR = false;

    // 0: 关闭, 2: 客户端超分, 3: 客户端超分且码率有效, 4: 客户端超分且码率无效
    private int srMode = 0;
    // 码率是否为自己下发的有效码率
    private boolean isValidOfOwnBitrate = false;
    private MatrixSRStrategy strategy = null;

    private CGSRManager() {

    }

    /**
     * 初始化超分，CG项目自研，和 landaLia 互斥
     * 1. 若开关开启，并且有单独配置策略，策略优先
     * 2. 若开关开启，但没有单独配置策略，以全局开关为主
     */
    public void init() {
        // A per-package strategy takes precedence over the keep-bitrate and guaranteed-cost
        // switches. Keep-bitrate is checked before guaranteed cost. When the main switch is off,
        // LandaLia is the only path left, so the two are never both set up by init.
        if (isEnableMatrixFSR()) {
            // Returns null when there is no toggle, when the parsed list is empty, when there is
            // no train info, or when no entry matches the current package.
            strategy = getSRStrategy();
            if (strategy != null) {
                Logger2.i(TAG, "strategy = " + strategy);
                // The strategy's own enableFsr flag decides, even when it is false.
                GmCgSdk.enableFSR(strategy.enableFsr());
            } else if (isEnableKeepBitrate()) {
                // 保持码率
                Logger2.i(TAG, "init fsr keep bitrate");
                GmCgSdk.enableFSR(true);
            } else if (isEnableGuaranteedCost()) {
                // 保证消费
                Logger2.i(TAG, "init fsr enable guaranteed cost");
                GmCgSdk.enableFSR(true);
            } else {
                Logger2.i(TAG, "not init fsr");
                GmCgSdk.enableFSR(false);
            }
        } else {
            Logger2.i(TAG, "not init fsr, not open switch");
            GmCgSdk.enableFSR(false);
            // 是否开启 LandaLia 超分
            if (isEnableLandaLiaSRFromSwitch()) {
                initLandaLiaSR();
            }
        }
    }

    /**
     * 获取当前超分模式
     */
    public int getSRMode() {
        return this.srMode;
    }

    /**
     * 开启MetaHub超分，不考虑平台是否支持，因此调用前需要考虑“是否需要设置、平台是否支持”
     *
     * @param immediatelySR 是否立刻SR
     */
    public void enableSr(boolean enabled, boolean immediatelySR) {
        // This stays a no-op unless initLandaLiaSR got a non-null config. Until release, srMode is
        // not touched from here.
        if (!this.isEnableLandaLiaSR) {
            return;
        }
        Logger2.i(TAG, "enableSr() called with: enabled = [" + enabled + "], immediatelySR = [" + immediatelySR + "]");
        if (enabled) {
            if (immediatelySR) {
                CGMetaHubSRManager.getInstance().startSRImmediately();
            } else {
                CGMetaHubSRManager.getInstance().startAnimation();
            }
        } else {
            CGMetaHubSRManager.getInstance().stopAnimation();
        }
        // The LandaLia path only ever sets 2 or 0. The mode is pushed to the rule after the
        // animation has started or stopped.
        this.srMode = enabled ? 2 : 0;
        CGMetaHubSRManager.getInstance().getSRRule().updateSRMode(srMode);
    }

    /**
     * 更新支持的超分类型，类型为客户端超分时开启自研超分
     *
     * @param srType 超分类型
     */
    public void updateSupportSRType(int srType) {
        Logger2.i(TAG, "updateSupportSRType() called with: srType = [" + srType + "]");
        // Only the value 2 sets the flag. Other values never clear a flag set earlier; only
        // release does that.
        if (srType == 2) {
            this.isEnableMatrixSR = true;
        }
    }

    /**
     * 更新码率是否有效，并刷新超分模式
     *
     * @param isValidOfOwnBitrate 码率是否为自己下发的有效码率
     */
    public void setValidOfOwnBitrate(boolean isValidOfOwnBitrate) {
        this.isValidOfOwnBitrate = isValidOfOwnBitrate;
        // srMode only changes here if updateSupportSRType(2) was called before, because
        // refreshSRMode returns early otherwise.
        refreshSRMode();
    }

    /**
     * 释放MetaHub超分资源并重置状态
     */
    public void release() {
        CGMetaHubSRManager.getInstance().reset();
        this.isValidOfOwnBitrate = false;
        this.isEnableLandaLiaSR = false;
        this.isEnableMatrixSR = false;
        this.strategy = null;
        srMode = 0;
    }

    /**
     * 获取码率缩放倍率
     */
    public float getBitrateScale() {
        // Example: with no strategy, the scale is the toggle's key_fsr_bitrate_scale, or 0.7. With
        // strategy 1 the scale is 1.0. With strategy 2 it is the strategy's own scale.
        float scale;
        if (strategy == null) {
            scale = getFSRBitrateScale();
        } else if (strategy.getStrategy() != 2) {
            scale = DEFAULT_BITRATE_SCALE;
        } else {
            scale = strategy.getBitrateScale();
        }
        Logger2.i(TAG, "getBitrateScale scale = " + scale);
        return scale;
    }

    /**
     * Maps the switches or the strategy, plus bitrate validity, onto srMode. Example: with no
     * strategy, keep-bitrate on and an invalid own bitrate, the mode is 4; the same case with a
     * valid own bitrate gives 3. If neither switch is on, or the strategy type is neither 1 nor 2,
     * srMode keeps its previous value.
     */
    private void refreshSRMode() {
        if (!isEnableMatrixSR) {
            return;
        }
        if (strategy == null) {
            if (isEnableKeepBitrate()) {
                if (isValidOfOwnBitrate) {
                    srMode = 3;
                } else {
                    srMode = 4;
                }
            } else if (isEnableGuaranteedCost()) {
                // 保证消费不判断是否支持
                srMode = 4;
            }
            Logger2.i(TAG, "refreshSRMode isValidOfOwnBitrate = " + isValidOfOwnBitrate
                    + ", srMode = " + srMode + ", from switch");
            return;
        }
        // 策略 1: 保持码率, 2: 保证消费
        if (strategy.getStrategy() == 1) {
            if (isValidOfOwnBitrate) {
                srMode = 3;
            } else {
                srMode = 4;
            }
        } else if (strategy.getStrategy() == 2) {
            // 保证消费不判断是否支持
            srMode = 4;
        }

        Logger2.i(TAG, "refreshSRMode isValidOfOwnBitrate = " + isValidOfOwnBitrate
                + ", srMode = " + srMode + ", from strategy");
    }

    /**
     * 初始化 LandaLia 超分
     */
    private void initLandaLiaSR() {
        CGConfig cgConfig = CGManager.getInstance().getCgConfig();
        // Without a config nothing is initialized and isEnableLandaLiaSR stays false, so enableSr
        // keeps returning early.
        if (cgConfig == null) {
            return;
        }
        Logger2.i(TAG, "init landaLia sr");
        isEnableLandaLiaSR = true;
        // The SR rule from the custom terminal info is handed over before initialize is called.
        CGMetaHubSRManager.getInstance().updateCgSrRule(CGGlobalConfig.getCustomTerminalInfo().getVideoCGSRRule());
        // The executor lambda posts work to ThreadManager, and switch lookups go to
        // SwitchProvider, so CGMetaHubSRManager uses the same threads and switches as this class.
        CGMetaHubSRManager.getInstance().initialize(CGGlobalConfig.getApplication(), cgConfig.getAssetManager(), true,
                runnable -> ThreadManager.getInstance().post(runnable),
                (key, defaultValue) -> SwitchProvider.getBoolean(key, defaultValue));
    }

    public static boolean isEnableLandaLiaSRFromSwitch() {
        // Both the remote switch and the ENABLE_META_HUB_SR constant must be true.
        return SwitchProvider.getBoolean("key_use_landalia_for_privelin_sr", false) && ENABLE_META_HUB_SR;
    }

    public static boolean isEnableMatrixFSR() {
        return SwitchProvider.getBoolean("key_use_privelin_fsr", false);
    }

    public static boolean isEnableKeepBitrate() {
        return SwitchProvider.getBoolean("key_keep_fsr_bitrate", false);
    }

    public static boolean isEnableGuaranteedCost() {
        return SwitchProvider.getBoolean("key_guaranteed_cost", false);
    }

    private static float getFSRBitrateScale() {
        ICGConfigToggle toggle = CGManager.getInstance().getCgConfigToggle();
        if (toggle != null) {
            return toggle.getFloat("key_fsr_bitrate_scale", 0.7f);
        }
        // This fallback, used when there is no toggle, matches the toggle's own default of 0.7.
        return 0.7f;
    }

    /**
     * Picks the first strategy whose package name equals the current game's package exactly. Later
     * duplicates for the same package are ignored.
     */
    private MatrixSRStrategy getSRStrategy() {
        ICGConfigToggle toggle = CGManager.getInstance().getCgConfigToggle();
        if (toggle == null) {
            return null;
        }
        String strategyStr = toggle.getString("key_fsr_strategy", "");
        List<MatrixSRStrategy> strategyList = JsonParser2.json2ObjList(strategyStr, MatrixSRStrategy.class);
        if (CollectionUtils.isEmpty(strategyList)) {
            return null;
        }
        GameTrainDetailInfo trainDetailInfo = CGManager.getInstance().getTrainDetailInfo();
        if (trainDetailInfo == null) {
            return null;
        }
        String pkgName = trainDetailInfo.getPkgname();
        for (MatrixSRStrategy matrixSRStrategy : strategyList) {
            if (matrixSRStrategy.getPkgName().equals(pkgName)) {
                return matrixSRStrategy;
            }
        }
        return null;
    }
}
