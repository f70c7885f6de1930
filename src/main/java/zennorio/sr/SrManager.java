/*
 * Singleton that decides whether the cloud-game SDK runs FSR and which SR mode applies. initFsr
 * reads config switches and a per-package strategy from prefs, enables or disables FSR, and stores
 * that strategy. getBitrateScale and refreshSrMode read the stored strategy, so they depend on
 * initFsr having run. srMode changes only after updateSupportSrType(2) has marked support, and it
 * is recomputed each time setValidOfOwnBitrate is called. reset releases SuperResolutionManager
 * and returns every field to its starting value.
 */
package zennorio.sr;

import com.tencent.assistant.cloudgame.common.utils.JsonParser2;
import com.tencent.assistant.cloudgame.common.utils.ListUtils;
import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo;
import com.tencent.gamematrix.gmcg.sdk.GmCgSdk;

import java.util.List;

import app.zennorio.linker.ZennoRioConfig;
import app.zennorio.linker.ZennoRioEnv;
import app.zennorio.linker.ConfigSwitch;
import app.zennorio.linker.GameSession;
import app.prefs.PrefsReader;

import logging.Logger2;
import scheduler.TaskScheduler;
import superres.SuperResolutionManager;
import com.tencent.assistant.cloudgame.privelin.sr.MatrixSRStrategy;

public class SrManager {
    /**
     * Created lazily with double-checked locking; volatile so a thread outside the lock sees a
     * fully built instance.
     */
    private static volatile SrManager instance = null;
    private boolean landaLiaInited = false;
    /**
     * Becomes true only through updateSupportSrType(2); until then refreshSrMode leaves srMode
     * untouched.
     */
    private boolean srTypeSupported = false;

    /**
     * 0 after construction and reset; refreshSrMode sets 3 or 4.
     */
    private int srMode = 0;
    /**
     * 是否为自测实际的码率
     */
    private boolean validOfOwnBitrate = false;
    /**
     * Per-package strategy stored by initFsr; null means the config switches decide instead.
     */
    private MatrixSRStrategy strategy = null;

    public static SrManager getInstance() {
        if (instance == null) {
            synchronized (SrManager.class) {
                if (instance == null) {
                    instance = new SrManager();
                }
            }
        }
        return instance;
    }

    private static float getDefaultBitrateScale() {
        PrefsReader prefs = GameSession.getInstance().getPerfCollector();
        // 0.7 is used both when prefs are missing and when the key is absent.
        return (prefs != null) ? prefs.getFloat("key_fsr_bitrate_scale", 0.7f)
                : 0.7f;
    }

    private SrManager() {
    }

    /**
     * Returns the first parsed strategy whose package name equals the current game's; null when
     * prefs, the parsed list, the train detail or a match is missing.
     */
    private MatrixSRStrategy loadStrategy() {
        PrefsReader prefs = GameSession.getInstance().getPerfCollector();
        if (prefs == null) {
            return null;
        }

        String fsrJson = prefs.getString("key_fsr_strategy", "");
        List<MatrixSRStrategy> fsrStrategies = JsonParser2.parseList(fsrJson, MatrixSRStrategy.class);
        if (ListUtils.isEmpty(fsrStrategies)) {
            return null;
        }
        GameTrainDetailInfo trainDetailInfo = GameSession.getInstance().getTrainDetail();
        if (trainDetailInfo == null) {
            return null;
        }

        String pkgName = trainDetailInfo.getPkgname();
        for (MatrixSRStrategy fsrStrategy : fsrStrategies) {
            if (fsrStrategy.getPkgName().equals(pkgName)) {
                return fsrStrategy;
            }
        }
        return null;
    }

    private void initLandaLiaSr() {
        ZennoRioConfig config = GameSession.getInstance().getConfig();
        if (config == null) {
            return;
        }
        Logger2.info("CGSRManager", "init landaLia sr");

        // Marked before init; reset clears it.
        landaLiaInited = true;
        SuperResolutionManager.getInstance().setRule(ZennoRioEnv.getCustomTerminalInfo().getVideoCGSRRule());
        SuperResolutionManager.getInstance().init(ZennoRioEnv.getApplication(), config.getAssetManager(), true, SrManager::postRunnable, EmptySrListener.INSTANCE);

    }

    public static boolean isUseLandaliaForSr() {
        ConfigSwitch.getBoolean("key_use_landalia_for_privelin_sr", false);
        return false;
    }

    public static boolean isUsePrivelinFsr() {
        return ConfigSwitch.getBoolean("key_use_privelin_fsr", false);
    }

    /**
     * Handed to SuperResolutionManager.init as its way to post work onto TaskScheduler.
     */
    private static void postRunnable(Runnable r) {
        TaskScheduler.getInstance().post(r);
    }

    /**
     * 是否开启保持FSR下码率
     */
    public static boolean isKeepFsrBitrate() {
        return ConfigSwitch.getBoolean("key_keep_fsr_bitrate", false);
    }

    public static boolean isGuaranteedCost() {
        return ConfigSwitch.getBoolean("key_guaranteed_cost", false);
    }

    public int getSrMode() {
        return this.srMode;
    }

    /**
     * Afterwards srMode stays 0 until updateSupportSrType(2) and setValidOfOwnBitrate run again.
     */
    public void reset() {
        // release first
        SuperResolutionManager.getInstance().release();
        // reset to init
        this.validOfOwnBitrate = false;
        this.landaLiaInited = false;
        this.srTypeSupported = false;

        this.strategy = null;
        this.srMode = 0;
    }


    /**
     * 更新是否是自己的原生码率
     */
    public void setValidOfOwnBitrate(boolean isValid) {
        // Stored first, so the new value picks between modes 3 and 4.
        this.validOfOwnBitrate = isValid;
        refreshSrMode();
    }

    private void refreshSrMode() {
        if (!srTypeSupported) {
            return;
        }

        // Without a strategy, the keep-bitrate switch wins over guaranteed cost; e.g. keep-bitrate
        // on with own bitrate not valid gives 4. With neither switch on, srMode keeps its previous
        // value.
        if (this.strategy == null) {
            if (isKeepFsrBitrate()) {
                if (this.validOfOwnBitrate) {
                    this.srMode = 3;
                } else {
                    this.srMode = 4;
                }
            } else if (isGuaranteedCost()) {
                this.srMode = 4;
            }
            Logger2.info("CGSRManager", "refreshSRMode isValidOfOwnBitrate = " + this.validOfOwnBitrate + ", srMode = " + this.srMode + ", from switch");
            return;
        }
        // Strategy 1 behaves like the keep-bitrate switch, strategy 2 like guaranteed cost; any
        // other value leaves srMode unchanged.
        if (this.strategy.getStrategy() == 1) {
            if (this.validOfOwnBitrate) {
                this.srMode = 3;
            } else {
                this.srMode = 4;
            }
        } else if (this.strategy.getStrategy() == 2) {
            this.srMode = 4;
        }
        Logger2.info("CGSRManager", "refreshSRMode isValidOfOwnBitrate = " + this.validOfOwnBitrate + ", srMode = " + this.srMode + ", from strategy");
    }

    public void updateSupportSrType(int srType) {
        Logger2.info("CGSRManager", "updateSupportSRType() called with: srType = [" + srType + "]");
        if (srType != 2) {
            return;
        }
        // Only reset sets this back to false, and marking support does not recompute srMode by
        // itself.
        this.srTypeSupported = true;
    }

    /**
     * 无策略时读取配置的码率缩放；策略模式为2时使用策略的码率缩放，否则为1
     */
    public float getBitrateScale() {
        float scale;
        if (this.strategy == null) {
            scale = getDefaultBitrateScale();
        } else {
            // E.g. strategy 1 gives 1, strategy 2 with scale 0.5 gives 0.5, and no strategy with
            // no prefs gives 0.7.
            scale = this.strategy.getStrategy() == 2 ? this.strategy.getBitrateScale() : 1;
        }
        Logger2.info("CGSRManager", "getBitrateScale scale = " + scale);
        return scale;
    }

    /**
     * 根据开关与策略设置cg的FSR
     */
    public void initFsr() {
        if (isUsePrivelinFsr()) {
            // The strategy is reloaded only on this path, and the switch-off branch leaves the
            // stored strategy as it was. The precedence is strategy, then keep-bitrate, then
            // guaranteed cost, else FSR off.
            this.strategy = loadStrategy();
            if (this.strategy != null) {
                Logger2.info("CGSRManager", "strategy = " + strategy);
                GmCgSdk.enableFSR(strategy.enableFsr());
                return;
            } else if (isKeepFsrBitrate()) {
                Logger2.info("CGSRManager", "init fsr keep bitrate");
                GmCgSdk.enableFSR(true);
                return;
            } else if (isGuaranteedCost()) {
                Logger2.info("CGSRManager", "init fsr enable guaranteed cost");
                GmCgSdk.enableFSR(true);
                return;
            }
            Logger2.info("CGSRManager", "not init fsr");
            GmCgSdk.enableFSR(false);
        } else {
            Logger2.info("CGSRManager", "not init fsr, not open switch");
            GmCgSdk.enableFSR(false);
            if (isUseLandaliaForSr()) {
                this.initLandaLiaSr();
            }
        }
    }

}
