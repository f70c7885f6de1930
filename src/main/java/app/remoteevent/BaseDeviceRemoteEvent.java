/*
 * Base for events pushed to the cloud device over the data channel. A subclass supplies the event
 * type and may override the command. The constructor captures the type, the transformed data, the
 * command and a random trace id. toDcEventRequest wraps these in a request whose JSON envelope is
 * built each time it is asked for data.
 */
package app.remoteevent;

import android.text.TextUtils;

import com.tencent.assistant.cloudgame.common.utils.GameStage;
import com.tencent.gamematrix.gmcg.api.GmCgDcEventRequest;

import java.util.UUID;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备远程事件，{@link GmCgDcEventRequest}
 */
@Deprecated
public abstract class BaseDeviceRemoteEvent {
  private final String eventType;
  private final String data;
  private final String traceId;
  private final String cmd;

  public BaseDeviceRemoteEvent(String data) {
    if (!TextUtils.isEmpty(data)) {
      Logger2.debug("CGSdk.DeviceRemoteEvent", "BaseDeviceRemoteEvent data= " + data);
    }
    // getEventType and getCmd run inside this constructor, before any subclass constructor body,
    // so overrides must not read subclass fields.
    eventType = getEventType();
    this.data = processData(data);
    cmd = getCmd();
    // The trace id is fixed per instance, so every request made from the same event carries the
    // same id.
    traceId = UUID.randomUUID().toString();
  }

  /**
   * Produces
   * {"cmd":"CMD_ANDROID_EVENT","androidEvent":{"cmd":cmd,"data":{"event":{"eventType","data","traceId"}}}};
   * data is stored as a string, so a JSON payload appears escaped inside it.
   */
  private String buildEventJson() {
    JSONObject fullJson = new JSONObject();
    JSONObject androidEventJson = new JSONObject();
    JSONObject dataJson = new JSONObject();
    JSONObject eventJson = new JSONObject();
    try {
      eventJson.put("eventType", eventType);
      eventJson.put("data", data);
      eventJson.put("traceId", traceId);

      dataJson.put("event", eventJson);

      androidEventJson.put("cmd", cmd);
      androidEventJson.put("data", dataJson);

      fullJson.put("cmd", "CMD_ANDROID_EVENT");
      fullJson.put("androidEvent", androidEventJson);
    } catch (JSONException e) {
      Logger2.debug("CGSdk.DeviceRemoteEvent", "JSONException=" + e.getMessage());
    }
    return fullJson.toString();
  }

  protected String getCmd() {
    return "CGSDK_NOTIFY_CLIENT_EVENT";
  }

  protected abstract String getEventType();

  public GmCgDcEventRequest toDcEventRequest() {
    return new GmCgDcEventRequest() {
      @Override
      public String provideDcEventCmd() {
        return "CMD_ANDROID_EVENT";
      }

      @Override
      public String generateDcEventDataToSend() {
        return buildEventJson();
      }
    };
  }

  private String processData(String data) {
    return GameStage.transform(data);
  }
}
