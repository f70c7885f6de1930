/*
 * Lists the sources that decide whether login may be skipped. Each constant carries an int code
 * and a fixed string label.
 */
package com.tencent.assistant.zennorio.api.bean;

public enum SkipLoginType {
    /**
     * 默认不跳过登陆
     */
    DEFAULT(0),
    /**
     * 是否跳过登陆由tmast得出
     */
    SKIP_FROM_TMAST(1),

    /**
     * 是否跳登陆由getTrainInfo的返回值得出
     */
    SKIP_FROM_GET_TRAIN_INFO(2),

    SKIP_FROM_CONFIG(3),

    SKIP_FROM_ZENNORIO_SOURCE(4);

    int skipLoginType;

    SkipLoginType(int type) {
        this.skipLoginType = type;
    }

    /**
     * Compares int codes, so every constant other than DEFAULT returns true.
     */
    public boolean canSkipLogin() {
        return skipLoginType != DEFAULT.getSkipLoginType();
    }

    public int getSkipLoginType() {
        return skipLoginType;
    }

    /**
     * Each label equals the constant's own name; default is only a fallback the switch needs to
     * return a value.
     */
    public String getSkipLoginTypeStr() {
        switch (this) {
            case SKIP_FROM_TMAST:
                return "SKIP_FROM_TMAST";
            case SKIP_FROM_GET_TRAIN_INFO:
                return "SKIP_FROM_GET_TRAIN_INFO";
            case SKIP_FROM_CONFIG:
                return "SKIP_FROM_CONFIG";
            case SKIP_FROM_ZENNORIO_SOURCE:
                return "SKIP_FROM_ZENNORIO_SOURCE";
            case DEFAULT:
            default:
                return "DEFAULT";
        }
    }
}
