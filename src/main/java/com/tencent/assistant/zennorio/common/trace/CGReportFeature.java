/*
 * Fixed set of report feature identifiers, each carrying the string that getFeature returns for
 * use as the reported feature name.
 */
package com.tencent.assistant.zennorio.common.trace;

/**
 * report识别符
 */
public enum CGReportFeature {

    IME("ime"),
    PAY("pay"),
    AUDIO("audio"),
    FACE_IDENTIFY("faceIdentity"),
    QQ_INTENT_FORWARD("qqIntentForward"),
    FIRST_FRAME_NO_TIMEOUT("firstFrameNoTimeout"),
    ENTER_PIP("enterPip"),
    RENDER_RESOLUTION_NO_MATCH("renderResolutionNoMatch"),
    ENTER_TRACE("enterTrace"),
    PROVIDER_ERROR("providerError"),
    PLAY_TRACE("playTrace"),
    GAME_INNER_LOGIN("gameInnerLoginTrace"),
    TIP("tip"),
    LANDALIA_SR_GAME_1("MetaHubSrGame1"),
    LANDALIA_SR_GAME_2("MetaHubSrGame2"),
    GET_GAME_TRAIN_INFO("getGameTrainInfo"),
    ;

    /**
     * String value for each constant, which can differ from the constant name: GAME_INNER_LOGIN
     * maps to "gameInnerLoginTrace".
     */
    private final String feature;

    private CGReportFeature(String feature) {
        this.feature = feature;
    }

    public String getFeature() {
        return feature;
    }
}
