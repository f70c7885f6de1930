/*
 * Reacts to backend return codes that mean the login has expired by clearing the stored token and
 * session. Unless the request path is on a small ignore list, or the silent variant is used, it
 * also posts a login dialog to the main thread.
 */
package net.ellazo;

import android.text.TextUtils;

import com.tencent.ehe.protocol.CGICmd;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.ProcessUtils;
import com.tencent.ehe.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import account.UserSession;
import app.ui.dialog.LoginDialog;

public class ResponseCodeVerifier {

    private static final List<Integer> reportCmds = new ArrayList<>();

    static {
        reportCmds.add(CGICmd.CGI_CMD_USER_ACTION_REPORT.getValue());
    }

    private static final List<String> ignoredApiPaths = new ArrayList<>();

    static {
        ignoredApiPaths.add("/v1/game/game-played-report");
        ignoredApiPaths.add("/v1/activity/query-today-playgame-points");
    }

    /**
     * Returns false after clearing the session and posting the login dialog when retCode is an
     * expired-login code, and true with no side effects otherwise; for example 41003 gives false
     * and 0 gives true.
     */
    public static Boolean handleRetCode(int retCode) {
        Boolean isExpiredCode = isLoginExpiredCode(retCode);
        if (isExpiredCode) {
            UserSession.getInstance().resetToken();
            UserSession.getInstance().clearSession();
            ProcessUtils.runOnMainThread(ResponseCodeVerifier::refreshLoginState);
            return false;
        }
        return true;
    }

    public static void verifyApi(int retCode, String path) {
        // Paths must match an ignored entry exactly, leading slash included; a null or empty path
        // is never ignored and goes on to handleRetCode.
        if (!TextUtils.isEmpty(path) && ignoredApiPaths.contains(path)) {
            AALogUtil.i("BaseResponseVerify", "API黑名单-不触发登录弹窗 api" + path);
            return;
        } else {
            AALogUtil.i("BaseResponseVerify", "API黑名单-不触发登录弹窗 api" + path+"retCode="+retCode);
        }
        handleRetCode(retCode);
    }

    /**
     * Clears the token and session for the same codes as handleRetCode but shows no dialog.
     */
    public static void handleRetCodeSilently(int retCode) {
        if (isLoginExpiredCode(retCode)) {
            UserSession.getInstance().resetToken();
            UserSession.getInstance().clearSession();
        }
    }

    public static boolean isLoginExpiredCode(int retCode) {
        return retCode == 40001 || retCode == 40002
                || retCode == 41001 || retCode == 41002 || retCode == 41003
                || retCode == 41004 || retCode == 403 || retCode == 41005;
    }

    /**
     * The login dialog's success and failure callbacks take no action here.
     */
    private static void refreshLoginState() {
        DialogUtil.showLoginDialog(new LoginDialog.LoginCallback() {
            @Override
            public void onLoginSuccess() {

            }

            @Override
            public void onLoginFailure() {

            }
        }, false);
    }

}
