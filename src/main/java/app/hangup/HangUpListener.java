/*
 * Callbacks for the outcome of starting and cancelling hang-up, which HangUpManager calls on each
 * registered listener.
 */
package app.hangup;

import com.tencent.assistant.cloudgame.api.errcode.CGError;

public interface HangUpListener {


    /**
     * 取消挂机失败。
     */
    void onCancelHangUpFail(CGError error);

    /**
     * 取消 挂机成功。
     */
    void onCancelHangUpSucc();

    /**
     * 启动设备挂机失败。
     */
    void onStartBotDeviceFail(CGError error);


    /**
     * 启动设备挂机 成功。
     */
    void onStartHangUpSucc();
}
