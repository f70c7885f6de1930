/*
 * Fetches per-codec bitrate gears from the cloud-game config service and applies the min/max range
 * for the current definition to the GameEngine. requestBitrateGearsFromCgServer picks the H.265 or
 * H.264 gears from a successful response, stores them and reapplies the current definition. It
 * then reports to SrManager whether that definition has a valid range. updateDefinition can be
 * called at any time, but it changes the engine's range only once gears have arrived. Definition
 * and gear state are shared between the network callback and outside callers, and the synchronized
 * methods guard them with the object's lock.
 */
package com.tencent.assistant.cloudgame.privelin.bitrate;

import app.zennorio.linker.ZennoRioEnv;
import app.zennorio.linker.GameSession;
import com.tencent.assistant.zennorio.api.bean.Definition;
import com.tencent.assistant.zennorio.api.bean.DefinitionInfo;
import com.tencent.assistant.zennorio.api.bean.GetConfigStrategyRsp;
import com.tencent.assistant.zennorio.api.bean.bitrate.BitrateGears;
import com.tencent.assistant.zennorio.api.bean.bitrate.BitrateRange;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import zennorio.http.ResponseCallback;
import logging.Logger2;
import com.tencent.assistant.cloudgame.privelin.model.config.GetConfigStrategyModel;
import zennorio.sr.SrManager;

/**
 * 负责向云端请求设置码率的网络模块
 */
public class CgServerBitrateAdjuster {
    private static final String TAG = "CgServerBitrateAdjuster";

    private final GameEngine engine;
    private final GetConfigStrategyModel getConfigStrategyModel;

    /**
     * Null until the first successful config response; every range lookup returns null while it
     * stays null.
     */
    private BitrateGears bitrateGears;

    /**
     * Stays AUTO unless the session supplies a default definition.
     */
    private Definition currentDefinition = Definition.AUTO;

    /**
     * Last range pushed to the engine; both stay -1 until a range is first applied.
     */
    private int min = -1;
    private int max = -1;

    public CgServerBitrateAdjuster(GameEngine engine) {
        this.engine = engine;
        getConfigStrategyModel = new GetConfigStrategyModel();

        // The session's default definition is read once here; initRule can override it later.
        DefinitionInfo definitionInfo = GameSession.getInstance().getDefinitionInfo();
        if (definitionInfo != null) {
            currentDefinition = Definition.convertToDefinition(definitionInfo.getDefaultDefinition());
        }
    }

    /**
     * 向云游戏后台发送请求获取码率配置
     */
    public void requestBitrateGearsFromCgServer(String appId, String openId, boolean enableH265, String token) {
        String guid = ZennoRioEnv.getGuid();
        GetConfigStrategyModel.GetConfigStrategyReq req = new GetConfigStrategyModel.GetConfigStrategyReq(guid,
                -1,
                ZennoRioEnv.getPrivacyInfo().getBuildModel(),
                appId,
                openId,
                token);
        Logger2.d(TAG, "配置发出的请求： " + req);
        // The response arrives asynchronously; until it does, updateDefinition returns false and
        // the engine keeps its existing range.
        getConfigStrategyModel.getConfigStrategy(req, new ResponseCallback<GetConfigStrategyRsp>() {
            @Override
            public void onError(CGError CGError) {
                Logger2.e(TAG, CGError != null ? CGError.toString() : "CGError is null");
            }

            @Override
            public void onResponse(GetConfigStrategyRsp getConfigStrategyRsp) {
                if (getConfigStrategyRsp != null && getConfigStrategyRsp.getCode() == 0) {
                    Logger2.d(TAG, "配置请求结果： " + getConfigStrategyRsp + " useH265 = " + enableH265);
                    // Only the gears for the chosen codec are kept, so using the other codec needs
                    // a new request.
                    updateBitrateGears(enableH265 ?
                            getConfigStrategyRsp.getBitrateConfig().h265 : getConfigStrategyRsp.getBitrateConfig().h264);
                } else {
                    Logger2.e(TAG, getConfigStrategyRsp != null ? getConfigStrategyRsp.toString() : "getConfigStrategyRsp is null");
                }

                // Reported for every response, and a null or non-zero-code response reports false;
                // network failures go to onError instead and report nothing.
                SrManager.getInstance().setValidOfOwnBitrate(isValidResponse(getConfigStrategyRsp));
            }
        });
    }

    private boolean isValidResponse(GetConfigStrategyRsp getConfigStrategyRsp) {
        if (getConfigStrategyRsp != null && getConfigStrategyRsp.getCode() == 0) {
            BitrateRange bitrateRange = getBitrateRangeByDefinition(currentDefinition);
            // Validity is judged only for the definition current at response time, not for every
            // gear.
            return bitrateRange != null && bitrateRange.isValid();
        }
        return false;
    }

    /**
     * The definition is stored even when no valid range exists, so a later gears response applies
     * it; the method returns true only when the engine range was changed.
     */
    public synchronized boolean updateDefinition(Definition definition) {
        this.currentDefinition = definition;

        BitrateRange bitrateRange = getBitrateRangeByDefinition(definition);
        if (bitrateRange != null && bitrateRange.isValid()) {
            Logger2.d("CgDefinition", "updateDefinition by definition = " + definition.name());
            updateBitrateRange(bitrateRange.min, bitrateRange.max);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Starts from the given default definition id (SD, HD, FHD or AUTO), when there is one.
     */
    public synchronized void initRule(String rule, String defaultRule, boolean nativeManualDef, String defaultId) {
        // A null or empty id keeps the current definition.
        if (defaultId != null && !defaultId.isEmpty()) {
            currentDefinition = Definition.convertToDefinition(defaultId);
        }
    }

    public synchronized Definition getCurrentDefinition() {
        return currentDefinition;
    }

    private void updateBitrateRange(int min, int max) {
        Logger2.d(TAG, "updateBitrateRange min = " + min + " max = " + max);
        engine.setPlayVideoBitrateRange(min, max);
        this.min = min;
        this.max = max;
    }

    /**
     * Reapplies the stored definition so the new gears take effect at once; holding the lock keeps
     * a concurrent updateDefinition from interleaving with the swap.
     */
    private synchronized void updateBitrateGears(BitrateGears bitrateGearsToBeUpdated) {
        this.bitrateGears = bitrateGearsToBeUpdated;

        //根据当前清晰度更新码率
        updateDefinition(currentDefinition);
    }

    private BitrateRange getBitrateRangeByDefinition(Definition definition) {
        if (bitrateGears == null) {
            Logger2.d(TAG, "no bitrateGears");
            return null;
        }

        //定义为单档位
        if (definition == Definition.SD) {
            return this.bitrateGears.sd;
        } else if (definition == Definition.HD) {
            return this.bitrateGears.hd;
        } else if (definition == Definition.FHD) {
            return this.bitrateGears.uhd;
        }

        //定义为多档位，走默认逻辑
        if (this.bitrateGears.sd == null || this.bitrateGears.hd == null || this.bitrateGears.uhd == null) {
            return null;
        }
        return new BitrateRange(
                Math.min(this.bitrateGears.uhd.min, Math.min(this.bitrateGears.sd.min, this.bitrateGears.hd.min)),
                Math.max(this.bitrateGears.uhd.max, Math.max(this.bitrateGears.sd.max, this.bitrateGears.hd.max))
        );
    }
}
