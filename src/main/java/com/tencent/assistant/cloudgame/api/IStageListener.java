/*
 * Lets a listener follow a game start step by step. The listener is given each stage and the time
 * it was reached, covering parameter checks, train info, quality check, instructions, engine init,
 * queueing and device connection.
 */
package com.tencent.assistant.cloudgame.api;

/**
 * Receives each stage a game start passes through, with the time it was reached.
 */
public interface IStageListener {

    void onStage(STAGE stage, long time);

    /**
     * Several steps have separate outcome constants, such as GET_TRAIN_INFO_OK, _EMPTY and _ERROR,
     * so a listener can tell which result each step reached.
     */
    enum STAGE {
        ENTER_PARAMS_CHECK,
        PARAMS_INVALIDATE,
        PARAMS_CHECK_OK,
        GAME_IN_QUEUE,
        CHANGE_GAME,
        ENTER_GET_TRAIN_INFO,
        GET_TRAIN_INFO_NET_RESULT,
        GET_TRAIN_INFO_OK,
        GET_TRAIN_INFO_EMPTY,
        GET_TRAIN_INFO_ERROR,
        GET_TRAIN_INFO_GAME_OVER,
        START_CHECK_QUALITY,
        AFTER_CHECK_QUALITY,
        CHECK_QUALITY_ERROR,
        EXECUTE_INSTRUCTIONS,
        EXIT_GAME_AFTER_EXECUTE_INSTRUCTIONS,
        EXIT_GAME_AFTER_EXECUTE_REAL_NAME_INSTRUCTIONS,
        ENGINE_INIT,
        ENGINE_INIT_OK,
        ENGINE_ERROR,
        DETECT_RESULT,
        QUEUE_START,
        QUEUE_UPDATE,
        QUEUE_OK,
        QUEUE_ERROR,
        CONNECT_DEVICE_SUCCESS
    }
}
