package app.endgame;

/**
 *  房间状态Listenner,用于接收结果
 */
public interface RoomStatusListener {
    /**
     * 处理结果
     *
     * @param roomState 房间状态对象
     */
    void onProgress(RoomState roomState);

    /**
     * 处理异常
     *
     * @param errCode 异常Code
     * @param msg     ,异常信息
     */
    void onError(int errCode, String msg);

    /**
     * 处理最后一次结果
     *
     * @param roomState 房间状态对象
     */
    void onFinished(RoomState roomState);

    /**
     * 处理失败回调
     */
    void onFailed();
}
