/*
 * Static helpers that each add one group of login fields to a JSONObject the caller owns. Each
 * returns early when the output is null, and JSON errors propagate to the caller.
 */
package app.zennorio.login;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.assistant.zennorio.common.utils.EncodeUtils;

import java.util.Iterator;
import java.util.List;

import logindata.DefinitionSettingFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginJsonUtils {
    /**
     * An empty or null code writes nothing, not even the channel.
     */
    public static void putProxyInfo(int channel, String code, JSONObject output)
            throws JSONException {
        if (output == null || TextUtils.isEmpty(code)) {
            return;
        }
        output.put("loginChannel", channel);
        output.put("cloudProxyCode", code);
    }

    /**
     * Each entry's data must be JSON object text; invalid text throws JSONException out of the
     * method and nothing is written. Entries with an empty key or empty data are skipped, and a
     * repeated key keeps its last value.
     */
    public static void putEncodedData(List<DefinitionSettingFunction> encodeDataList, JSONObject output)
            throws Exception {
        if (encodeDataList == null || encodeDataList.isEmpty() || output == null) {
            return;
        }
        JSONObject temp = new JSONObject();
        DefinitionSettingFunction data;
        for (Iterator<DefinitionSettingFunction> iterator = encodeDataList.iterator(); iterator.hasNext(); ) {
            data = iterator.next();
            if (data != null && !TextUtils.isEmpty(data.getKey()) && !TextUtils.isEmpty(data.getData())) {
                temp.put(data.getKey(), new JSONObject(data.getData()));
            }
        }
        String loginData = temp.toString();
        if (TextUtils.isEmpty(loginData)) {
            return;
        }
        // Flag 2 is Base64.NO_WRAP, and each padding = becomes the literal text 0x3D. Example:
        // with every entry skipped, {} encodes to e30= and is stored as e300x3D.
        loginData = Base64.encodeToString(loginData.getBytes("UTF-8"), 2).replace("=", "0x3D");
        output.put("data", loginData);
    }

    /**
     * Works like putEncodedData, but values stay plain strings, so no JSON parsing happens. The
     * object text is then passed through EncodeUtils.encode.
     */
    public static void putExtraData(List<DefinitionSettingFunction> extraDatas, JSONObject output)
            throws Exception {
        if (extraDatas == null || extraDatas.isEmpty() || output == null) {
            return;
        }
        JSONObject temp = new JSONObject();
        DefinitionSettingFunction data;
        for (Iterator<DefinitionSettingFunction> iterator = extraDatas.iterator(); iterator.hasNext(); ) {
            data = iterator.next();
            if (data != null && !TextUtils.isEmpty(data.getKey()) && !TextUtils.isEmpty(data.getData())) {
                temp.put(data.getKey(), data.getData());
            }
        }
        String extras = temp.toString();
        if (TextUtils.isEmpty(extras)) {
            output.put("extraData", "none");
            return;
        }
        extras = EncodeUtils.encode(extras);
        output.put("extraData", extras);
    }

    /**
     * isAutoLogin is always 1; only loginMode comes from the argument.
     */
    public static void putAutoLoginMode(int mode, JSONObject output)
            throws JSONException {
        if (output == null) {
            return;
        }
        output.put("isAutoLogin", 1);
        output.put("loginMode", mode);
    }
}
