/*
 * Asks the server over HTTP whether the player qualifies for an activity's battle and reports a
 * single boolean through the callback. The request sends {"activity_id": id} with the command
 * CheckBattleQualification, and every failure path, from network error to a bad body, reports
 * false.
 */
package app.qualify;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import zennorio.http.HttpClientManager;
import logging.Logger2;

public class PlayQualificationChecker {
  public interface QualificationCallback {
    void onResult(boolean hasQualification);// 查询结果回调接口
  }

  public void checkQualification(String activityId, QualificationCallback callback) {
    final String cmd = "CheckBattleQualification";

    JSONObject json = new JSONObject();
    try {
      json.put("activity_id", activityId);
    } catch (JSONException e) {
      // If the put fails, the request is still sent with an empty object.
      Logger2.debug("CGSdk.PlayQualificationsModel", e.toString());
    }
    String requestJson = json.toString();

    HttpClientManager.getInstance().getBattleList(cmd, requestJson, new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        Logger2.debug("CGSdk.PlayQualificationsModel", "IOException=" + e.toString());
        callback.onResult(false); // 请求失败时返回false
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        // A missing body counts as no qualification.
        if (response.body() == null) {
          Logger2.debug("CGSdk.PlayQualificationsModel", "response is null");
          callback.onResult(false);
          return;
        }
        // The body can be read only once, so it is kept in a local for logging and parsing.
        String body = response.body().string();
        Logger2.debug("CGSdk.PlayQualificationsModel", "response, body=" + body);

        try {
          JSONObject json = new JSONObject(body);
          // The result is true only when code is 0 and has_qua is true; optInt treats a missing
          // code as 0, so {"code":0} gives false and {"has_qua":true} gives true.
          int code = json.optInt("code");
          if (code != 0) {
            callback.onResult(false);
            return;
          }

          boolean hasQualification = json.optBoolean("has_qua");
          if (!hasQualification) {
            callback.onResult(false);
            return;
          }

          callback.onResult(true);
        } catch (Exception e) {
          callback.onResult(false);
          Logger2.debug("CGSdk.PlayQualificationsModel", "Exception=" + e.toString());
        }
      }
    });
  }
}
