package com.tencent.assistant.cloudgame.api.tracer;

/**
 * The steps of a game start that the start trace times.
 */
public enum TraceType {
    GET_TRAIN_INFO,
    DAY_CARD,
    NET_DETECT,
    GET_GAME_ID,
    GET_GAME_TOKEN,
    INIT_PROVIDER_SDK,
    PROVIDER_LOGIN,
    ALLOCATE_BY_MATRIX,
    QUEUING_BY_MATRIX,
    QUEUING_BY_MATRIX_WITH_PRIVILEGE_CARD,
    ALLOCATE_BY_LANDALIA,
    QUEUING_BY_LANDALIA,
    DEVICE_READY,
    CREATE_PROVIDER_SESSION,
    FIRST_FRAME
}
