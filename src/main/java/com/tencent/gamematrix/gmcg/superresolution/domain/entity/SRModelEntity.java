/*
 * Immutable description of one game's super-resolution model, which the preference data source
 * stores as JSON. It parses its embedded config string lazily and derives the model file paths and
 * model-type checks from its fields.
 */
package com.tencent.gamematrix.gmcg.superresolution.domain.entity;

import android.text.TextUtils;

import com.tencent.gamematrix.gmcg.base.utils.CGJsonUtil;
import com.tencent.gamematrix.gmcg.superresolution.model.SuperResConfig;

import java.io.File;

public class SRModelEntity {
    public final String gameId;
    public final String packageName;
    public final String superResConfigStr;
    public final int srcResWidth;
    public final int srcResHeight;
    public final String rootPath;
    public final int srType;
    public final long modelFileLastModified;

    /**
     * Being transient, Gson leaves this field out of the stored JSON, and it is rebuilt from
     * superResConfigStr on first use.
     */
    private transient SuperResConfig superResConfig;

    public SRModelEntity(String gameId, String packageName, int srcResWidth, int srcResHeight, String superResConfigStr, String rootPath, int srType) {
        // Uses -1 as the last-modified time when none is given.
        this(gameId, packageName, srcResWidth, srcResHeight, superResConfigStr, rootPath, srType, -1L);
    }

    public SRModelEntity(String gameId, String packageName, int srcResWidth, int srcResHeight, String superResConfigStr, String rootPath, int srType, long fileLastModifiedTime) {
        this.gameId = gameId;
        this.packageName = packageName;
        this.srcResWidth = srcResWidth;
        this.srcResHeight = srcResHeight;
        this.superResConfigStr = superResConfigStr;
        this.rootPath = rootPath;
        this.srType = srType;
        this.modelFileLastModified = fileLastModifiedTime;
    }

    /**
     * A successful parse is cached. If the string is empty or parsing gives null, the field stays
     * null and each later call tries again.
     */
    public SuperResConfig superResConfig() {
        if (superResConfig != null) {
            return superResConfig;
        }
        if (!TextUtils.isEmpty(superResConfigStr)) {
            superResConfig = CGJsonUtil.fromJson(superResConfigStr, SuperResConfig.class);
        }
        return superResConfig;
    }

    /**
     * Returns an empty string when there is no config; the two getters below follow the same rule.
     */
    public String getModelFileMd5() {
        SuperResConfig config = superResConfig();
        if (config != null) {
            return config.model_md5;
        }
        return "";
    }

    public String getReasonConfigEncoded() {
        SuperResConfig config = superResConfig();
        if (config != null) {
            return config.getReasonConfigEncoded();
        }
        return "";
    }

    public String getModelFileDownloadUrl() {
        SuperResConfig config = superResConfig();
        if (config != null) {
            return config.getModelFileDownloadUrl();
        }
        return "";
    }

    public String getModelFilePath() {
        // For example, rootPath "/r", package "com.a.b" and md5 "abc" give
        // "/r/sr_models/com.a.b/abc.zip". With no config, the file name becomes ".zip".
        return rootPath + File.separator + "sr_models" + File.separator + packageName + File.separator + getModelFileMd5() + ".zip";
    }

    public String getModelFileUnZipPath() {
        // This is the zip path without the ".zip" suffix, for example "/r/sr_models/com.a.b/abc".
        // With no config, it is the package directory followed by a separator.
        return rootPath + File.separator + "sr_models" + File.separator + packageName + File.separator + getModelFileMd5();
    }

    /**
     * srType 1 is AI, 2 is FSR and 0 is none; any other value makes all three checks false.
     */
    public boolean isAI() {
        return srType == 1;
    }

    public boolean isFSR() {
        return srType == 2;
    }

    public boolean isNone() {
        return srType == 0;
    }

    @Override
    public String toString() {
        // Because it includes the derived paths, building this string parses superResConfigStr if
        // the config is not yet cached.
        return "SRModelEntity{" +
                "gameId='" + gameId + '\'' +
                ", packageName='" + packageName + '\'' +
                ", superResConfigStr='" + superResConfigStr + '\'' +
                ", srcResWidth=" + srcResWidth +
                ", srcResHeight=" + srcResHeight +
                ", rootPath='" + rootPath + '\'' +
                ", srType=" + srType +
                ", modelFilePath=" + getModelFilePath() +
                ", modelFileUnZipPath=" + getModelFileUnZipPath() +
                ", modelFileLastModified=" + modelFileLastModified +
                '}';
    }
}
