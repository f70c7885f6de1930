/*
 * Shared keys and codes for room requests and responses: JSON field names, negative error codes,
 * room status strings, update_type values and the keys of the nested objects that go with them.
 * UpdateRoomModel, JoinOrLeaveRoomModel, RoomBattleReqHelper and RoomQueueRequestParam all read
 * from here, so changing a value changes every request that uses it.
 */
package com.tencent.assistant.cloudgame.endgame.model;

public class RoomBattleReqConstant {
    // choose queue result
    public static final String IS_QUEUE = "is_queue";
    /**
     * These queue keys serve both as SerializedName values in RoomQueueRequestParam and as the
     * field names UpdateRoomModel writes into the update_room_queue object.
     */
    public static final String WAIT_POS = "wait_pos";
    public static final String WAIT_NUM = "wait_num";
    public static final String WAIT_SEC = "wait_sec";
    public static final String DEVICE_ID = "device_id";
    public static final String FAIL = "fail";
    /**
     * V_ROOM_ID through APP_ID are the identity fields that RoomBattleReqHelper adds to every room
     * request.
     */
    public static final String V_ROOM_ID = "v_room_id";
    public static final String OPEN_ID = "open_id";
    public static final String TOKEN = "token";
    public static final String LOGIN_TYPE = "login_type";
    public static final String APP_ID = "app_id";
    //extra info:skip login and check room status
    public static final String SKIP_LOGIN = "skip_login";
    public static final String SKIP_CHECK_STATUS = "skip_check_status";
    //error code:room destroyed
    public static final int ROOM_DESTROY = -403;
    public static final int ROOM_NOT_EXIST = -402;
    public static final int PLAYER_LEAVE = -2067;
    public static final int PLAYER_NOT_EXIST = -404;
    public static final int PREPARED_ERROR = -2068;
    // 房间状态
    public static final String STATUS_READY = "Ready";
    public static final String STATUS_GAMING = "Gaming";
    public static final String STATUS_GAME_END = "GameEnd";
    public static final String STATUS_RESTART = "Restart";
    // 房间游戏暂停
    public static final int ROOM_SUSPEND_CODE = -202;

    public static final int RESTART_TIMEOUT = -2066;

    // update room fields
    // 整个房间，状态发生了变化
    public static final int UPDATE_TYPE_ROOM_TYPE = 0;
    // 整个房间，游戏状态发生了变化
    public static final int UPDATE_TYPE_ROOM_GAME = 1;
    // 排队
    public static final int UPDATE_TYPE_ROOM_QUEUEING = 3;
    public static final int UPDATE_TYPE_DEVICE_INFO = 4;
    public static final int UPDATE_TYPE_READY_STATUS = 5;
    public static final int UPDATE_TYPE_START_STATUS = 6;
    // 重开游戏
    public static final int UPDATE_TYPE_RESTART_STATUS = 7;
    // 取消排队
    public static final int UPDATE_TYPE_CANCEL_QUEUE = 8;
    // 游戏状态 - 暂停游戏、恢复游戏
    public static final int UPDATE_TYPE_GAME_STATUS = 9;
    /**
     * Declared out of numeric order, after 9; the value is 2.
     */
    public static final int UPDATE_TYPE_CANCEL_COUNT_DOWN = 2;
    // UPDATE TYPE FIELD
    public static final String UPDATE_TYPE = "update_type";
    public static final String ACTION = "action";

    // channel、device type
    public static final String CHANNEL = "channel";

    /**
     * Keys of the nested object that accompanies each update type: update_room_queue with 3,
     * update_room_game_start with 6 and update_room_game_restart with 7.
     */
    public static final String UPDATE_ROOM_DEVICE_INFO = "update_room_device_info";
    public static final String UPDATE_ROOM_QUEUE = "update_room_queue";
    public static final String UPDATE_ROOM_GAME_START = "update_room_game_start";
    // 游戏重开
    public static final String UPDATE_ROOM_GAME_RESTART = "update_room_game_restart";
    public static final String UPDATE_ROOM_GAME_STATUS = "update_room_game_status";
    public static final String RESTART = "restart";
    public static final String START_GAME = "start_game";
    /**
     * Value placed under start_game in the start request.
     */
    public static final int START_STATUS = 1;


    // 离开房间
    public static final int LEAVE_ROOM = 2;

    /**
     * Same strings that UpdateRoomModel writes directly as keys in its error report map.
     */
    public static final String ERROR_CODE = "error_code";
    public static final String MSG = "msg";
}
