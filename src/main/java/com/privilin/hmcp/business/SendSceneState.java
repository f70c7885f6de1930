/*
 * Reports cloud-game scene changes to a HmcpPlayerListener through static helpers. Each public
 * scene method reads its state string from ResourceManager and passes it, with an optional status
 * string that is itself serialized JSON, to the private sender. The sender puts both values under
 * resource-defined keys in one JSON object and delivers the serialized text through
 * onSceneChanged. A null listener makes every helper a no-op. Network changes skip the JSON path
 * and go to onNetworkChanged as an enum.
 */
package com.privilin.hmcp.business;

import android.content.Context;

import res.ResourceKeys;

import com.alibaba.fastjson.JSONObject;
import com.privilin.hmcp.enums.NetWorkState;
import com.privilin.hmcp.listeners.HmcpPlayerListener;

/**
 * Description：定义游戏的各种场景状态。
 */
public class SendSceneState {
  /**
   * 尝试申请云实例
   */
  public static void applyCloudInstance(Context context, HmcpPlayerListener listener) {
    sendhaima_hmcp_sceneChangedMessage(
        context, listener, ResourceManager.getString(ResourceKeys.APPLY_CLOUD_INSTANCE), null);
  }

  /**
   * 申请云实例失败
   */
  public static void applyCloudInstanceFail(Context context, HmcpPlayerListener listener) {
    sendhaima_hmcp_sceneChangedMessage(
        context, listener, ResourceManager.getString(ResourceKeys.APPLY_CLOUD_INSTANCE_FAIL), null);
  }

  /**
   * 片头视频播放完成
   */
  public static void completePlayingTitles(Context context, HmcpPlayerListener listener) {
    sendhaima_hmcp_sceneChangedMessage(
        context, listener, ResourceManager.getString(ResourceKeys.COMPLETE_PLAYING_TITLES), null);
  }

  /**
   * 无法把控制权交给当前设备
   */
  public static void exchangeControlFail(Context context, HmcpPlayerListener listener) {
    sendhaima_hmcp_sceneChangedMessage(
        context, listener, ResourceManager.getString(ResourceKeys.EXCHANGE_CONTROL_FAIL), null);
  }

  /**
   * 已将控制权交给其他设备，接管失败
   */
  public static void exchangeControlOtherFail(Context context, HmcpPlayerListener listener) {
    sendhaima_hmcp_sceneChangedMessage(
        context, listener, ResourceManager.getString(ResourceKeys.EXCHANGE_CONTROL_OTHER_FAIL), null);
  }

  /**
   * 恢复控制权失败
   */
  public static void exchangeControlRestoreFail(Context context, HmcpPlayerListener listener) {
    sendhaima_hmcp_sceneChangedMessage(
        context, listener, ResourceManager.getString(ResourceKeys.EXCHANGE_CONTROL_RESTORE_FAIL), null);
  }

  /**
   * 恢复控制权成功
   */
  public static void exchangeControlRestoreSuccess(Context context, HmcpPlayerListener listener) {
    sendhaima_hmcp_sceneChangedMessage(
        context, listener, ResourceManager.getString(ResourceKeys.EXCHANGE_CONTROL_RESTORE_SUCCESS), null);
  }

  /**
   * 切换控制权成功
   */
  public static void exchangeControlSuccess(Context context, HmcpPlayerListener listener) {
    sendhaima_hmcp_sceneChangedMessage(
        context, listener, ResourceManager.getString(ResourceKeys.EXCHANGE_CONTROL_SUCCESS), null);
  }

  /**
   * 首帧到达
   */
  public static void firstFrameArrival(Context context, HmcpPlayerListener listener) {
    sendhaima_hmcp_sceneChangedMessage(
        context, listener, ResourceManager.getString(ResourceKeys.FIRST_FRAME_ARRIVAL), null);
  }

  /**
   * 云应用维护
   */
  public static void gameMaintenance(
      Context context,
      HmcpPlayerListener listener,
      String gameMaintenanceStart,
      String gameMaintenanceEnd) {
    // Status is serialized here, so the listener receives it as a JSON string inside the outer
    // JSON and must parse it a second time.
    JSONObject jsonObject = new JSONObject();
    // Fastjson leaves null values out of toJSONString by default, so a null start or end time
    // drops that key rather than writing null.
    jsonObject.put("gameMaintenanceStart", gameMaintenanceStart);
    jsonObject.put("gameMaintenanceEnd", gameMaintenanceEnd);
    sendhaima_hmcp_sceneChangedMessage(
        context,
        listener,
        ResourceManager.getString(ResourceKeys.GAME_MAINTENANCE),
        jsonObject.toJSONString());
  }

  /**
   * 通知
   *
   * @param status 连接状态
   * @param type 类型
   */
  public static void hmSysConfigNotify(
      Context context, HmcpPlayerListener listener, String status, String type) {
    // Same nested-string layout as gameMaintenance: the listener sees a status value holding text
    // such as {"status":...,"type":...}.
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("status", status);
    jsonObject.put("type", type);
    sendhaima_hmcp_sceneChangedMessage(
        context,
        listener,
        ResourceManager.getString(ResourceKeys.HM_SYS_CONFIG_NOTIFY),
        jsonObject.toJSONString());
  }

  /**
   * 暂无剩余游戏时长
   */
  public static void noRemainingTime(Context context, HmcpPlayerListener listener) {
    sendhaima_hmcp_sceneChangedMessage(
        context, listener, ResourceManager.getString(ResourceKeys.NO_REMAINING_TIME), null);
  }

  /**
   * 以 JSON 形式把场景状态及附加信息回调给监听者
   */
  private static void sendhaima_hmcp_sceneChangedMessage(
      Context context, HmcpPlayerListener listener, String state, String status) {
    // Callers resolve their state strings before this check, so a null listener wastes only the
    // lookups, and nothing is delivered or queued.
    if (listener != null) {
      JSONObject jsonObject = new JSONObject();
      // Field names come from resources, so a listener must read them under whatever keys
      // STATE_KEY and STATUS_KEY resolve to.
      jsonObject.put(ResourceManager.getString(ResourceKeys.STATE_KEY), state);
      // For the plain scene methods status is null, and fastjson's default serialization then
      // leaves the status key out of the output.
      jsonObject.put(ResourceManager.getString(ResourceKeys.STATUS_KEY), status);
      // Exactly one callback per call, carrying only the serialized string and never the
      // JSONObject itself.
      listener.onSceneChanged(jsonObject.toJSONString());
    }
  }

  /**
   * 测速完成回调
   */
  public static void speedTestCompleted(Context context, HmcpPlayerListener listener, float speed) {
    JSONObject jsonObject = new JSONObject();
    // The float is stored as a JSON number, for example 12.5 becomes {"<speed key>":12.5}, and
    // that text becomes the status string.
    jsonObject.put(ResourceManager.getString(ResourceKeys.SPEED_KEY), speed);
    sendhaima_hmcp_sceneChangedMessage(
        context,
        listener,
        ResourceManager.getString(ResourceKeys.SPEED_TEST_COMPLETED),
        jsonObject.toJSONString());
  }

  /**
   * 测速开始
   */
  public static void speedTestStart(Context context, HmcpPlayerListener listener) {
    sendhaima_hmcp_sceneChangedMessage(
        context, listener, ResourceManager.getString(ResourceKeys.SPEED_TEST_START), null);
  }

  /**
   * 开始播放片头视频
   */
  public static void startPlayingTitles(Context context, HmcpPlayerListener listener) {
    sendhaima_hmcp_sceneChangedMessage(
        context, listener, ResourceManager.getString(ResourceKeys.START_PLAYING_TITLES), null);
  }

  /**
   * 不可以正常开始串流
   */
  public static void startStreamingFailed(Context context, HmcpPlayerListener listener) {
    sendhaima_hmcp_sceneChangedMessage(
        context, listener, ResourceManager.getString(ResourceKeys.START_STREAMING_FAILED), null);
  }

  /**
   * 等待排队确认
   */
  public static void waitStreamingConfirm(Context context, HmcpPlayerListener listener) {
    sendhaima_hmcp_sceneChangedMessage(
        context, listener, ResourceManager.getString(ResourceKeys.WAIT_STREAMING_CONFIRM), null);
  }

  /**
   * 等待串流超时
   */
  public static void waitStreamingTimeout(Context context, HmcpPlayerListener listener) {
    sendhaima_hmcp_sceneChangedMessage(
        context, listener, ResourceManager.getString(ResourceKeys.WAIT_STREAMING_TIMEOUT), null);
  }

  /**
   * 需要排队等待
   */
  public static void needWait(Context context, HmcpPlayerListener listener) {
    sendhaima_hmcp_sceneChangedMessage(
        context, listener, ResourceManager.getString(ResourceKeys.NEED_WAIT), null);
  }

  /**
   * 网络切换
   */
  public static void networkCuts(HmcpPlayerListener listener, NetWorkState netWorkState) {
    // Unlike the scene helpers, this passes the enum straight to onNetworkChanged and takes no
    // Context.
    if (listener != null) {
      listener.onNetworkChanged(netWorkState);
    }
  }

  /**
   * 开始排队等待
   */
  public static void startWait(Context context, HmcpPlayerListener listener) {
    sendhaima_hmcp_sceneChangedMessage(
        context, listener, ResourceManager.getString(ResourceKeys.START_WAIT), null);
  }
}
