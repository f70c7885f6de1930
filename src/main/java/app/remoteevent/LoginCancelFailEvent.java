/*
 * Builds the login cancel or failure event. The builder collects the error and login details and
 * serializes them into a JSON string. That string becomes the base event's data under the event
 * type AUTH_LOGIN_CANCEL_FAIL.
 */
package app.remoteevent;

import android.text.TextUtils;

import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备远程事件，{@link com.tencent.gamematrix.gmcg.api.GmCgDcEventRequest}
 */
@Deprecated
public class LoginCancelFailEvent extends BaseDeviceRemoteEvent {
  /**
   * Private, so instances come only from LoginCancelFailBuilder.build.
   */
  private LoginCancelFailEvent(String data) {
    super(data);
  }

  @Override
  protected String getEventType() {
    return "AUTH_LOGIN_CANCEL_FAIL";
  }

  public static class LoginCancelFailBuilder {
    private String errMsg, guid, yybOpenId;
    /**
     * Both default to 0, so loginState stays 0 unless setLoginStateLogin sets it to 1.
     */
    private int errCode, loginState;

    private ICGLoginHelper.GameInnerLoginPlatform loginChannel;

    /**
     * Despite the name, an empty or null value is still written, as "none"; only an empty key is
     * skipped, so an unset guid yields "guid":"none".
     */
    private void putIfNotEmpty(String key, String val, JSONObject obj)
        throws JSONException {
      if (obj == null) {
        return;
      }
      if (TextUtils.isEmpty(key)) {
        return;
      }
      obj.put(key, TextUtils.isEmpty(val) ? "none" : val);
    }

    public LoginCancelFailEvent build() {
      JSONObject obj = new JSONObject();
      try {
        putIfNotEmpty("guid", guid, obj);
        putIfNotEmpty("yybOpenId", yybOpenId, obj);
        putIfNotEmpty("errMsg", errMsg, obj);
        obj.put("loginState", loginState);
        obj.put("errCode", errCode);
        // If neither useQqLogin nor useWxLogin was called, the value is null and org.json removes
        // the key instead of writing it; otherwise the enum is written through its toString.
        obj.put("loginChannel", loginChannel);
      } catch (Exception e) {
        Logger2.warn("CGSdk.AuthLoginCancelOrFailMsg", e.getMessage());
      }
      return new LoginCancelFailEvent(obj.toString());
    }

    public LoginCancelFailBuilder setErrMsg(String errMsg) {
      this.errMsg = errMsg;
      return this;
    }

    public LoginCancelFailBuilder setErrCode(int errCode) {
      this.errCode = errCode;
      return this;
    }

    public LoginCancelFailBuilder setGuid(String guid) {
      this.guid = guid;
      return this;
    }

    public LoginCancelFailBuilder setLoginStateLogin() {
      this.loginState = 1;
      return this;
    }

    public LoginCancelFailBuilder useQqLogin() {
      this.loginChannel = ICGLoginHelper.GameInnerLoginPlatform.QQ;
      return this;
    }

    public LoginCancelFailBuilder useWxLogin() {
      this.loginChannel = ICGLoginHelper.GameInnerLoginPlatform.WX;
      return this;
    }
  }
}
