/*
 * Builds the login command string tencentysdk<package>://?loginInfo=<json> and returns it
 * Base64-encoded. An invalid record yields an empty string.
 */
package app.zennorio.login;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;

import logging.Logger2;

import logindata.DefinitionSettingFunction;

import org.json.JSONObject;

public class LyLoginCommandBuilder {

    /**
     * Null or empty input is encoded as "none". The bytes are taken as UTF-8, so characters
     * outside US-ASCII are kept.
     */
    public static String encodeBase64(String content) {
        if (TextUtils.isEmpty(content)) {
            content = "none";
        }

        return Base64.encodeToString(content.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    /**
     * extraData feeds both the extraData and the data fields of the JSON.
     */
    public static String buildLyInnerLoginCommand(CGRecord record, int channel, String proxyCode, List<DefinitionSettingFunction> extraData) {
        if (validateRecord(record) != 0) {
            return "";
        }

        JSONObject json = new JSONObject();
        // A failure in any helper stops the later ones but keeps the fields already written, and
        // the command is still built from the partial JSON.
        try {
            LoginJsonUtils.putAutoLoginMode(record.getLoginType(), json);
            LoginJsonUtils.putExtraData(extraData, json);
            LoginJsonUtils.putEncodedData(extraData, json);
            LoginJsonUtils.putProxyInfo(channel, proxyCode, json);
        } catch (Exception e) {
            Logger2.error("CGSdk.LyLoginCommandCreator", e.getMessage());
        }
        String loginInfo = json.toString();
        if (TextUtils.isEmpty(loginInfo)) {
            loginInfo = "none";
        }

        String adbCommand = String.format(Locale.CHINA, "tencentysdk%1$s://?loginInfo=%2$s", record.getPackageName(), loginInfo);
        // 命令中带有登录信息，日志只记录包名
        Logger2.info("CGSdk.LyLoginCommandCreator", "generateLyGameInnerLoginCommand packageName= " + record.getPackageName());

        // The whole command, not just the JSON, goes through encodeBase64 with NO_WRAP.
        return encodeBase64(adbCommand);
    }

    /**
     * Returns -1011 for a null record or an empty package name and 0 otherwise; the caller treats
     * any nonzero code the same way.
     */
    private static int validateRecord(CGRecord record) {

        if (null == record) {
            Logger2.error("CGSdk.LyLoginCommandCreator", "CGRecord is null");
            return -1011;
        }

        if (TextUtils.isEmpty(record.getPackageName())) {
            Logger2.error("CGSdk.LyLoginCommandCreator", "packageName is null");
            return -1011;
        }

        return 0;
    }
}
