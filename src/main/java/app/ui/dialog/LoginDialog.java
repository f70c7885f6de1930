/*
 * Login sheet offering WeChat and QQ sign-in behind a required agreement checkbox, reporting page,
 * exposure, click and result events along the way. The constructor wires the close button,
 * document links and QQ button visibility. The login buttons do nothing until bindCallback
 * attaches their listeners together with the LoginCallback. A click with the box ticked sets
 * loginStarted, starts the auth request through AuthStateManager and dismisses the sheet, and the
 * auth result later reaches the callback through handleResult. Closing the sheet without starting
 * a login instead reports failure to the callback.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.datareport.ReportManager;
import app.deeplink.DeepLinkUriBuilder;
import app.deeplink.PageRouter;
import app.tracking.PageTracker;

import com.tencent.ehe.R;
import com.tencent.ehe.service.auth.AuthStateManager;
import com.tencent.ehe.service.miniprogram.WXApiManager;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.DialogUtil;

import java.util.Collections;
import java.util.HashMap;

public class LoginDialog extends Dialog {

    private final ImageView closeButton;
    private final LinearLayout wxLoginButton;
    private final LinearLayout qqLoginButton;
    private final TextView privacyLinkView;

    private final TextView agreementLinkView;

    private final CheckBox agreeCheckBox;

    /**
     * Shown when a login button is pressed with the agreement box unticked; nothing in this class
     * hides it again.
     */
    private final ImageView agreeErrorIcon;

    // 登录是否已发起
    private Boolean loginStarted;

    // 微信 QQ 账号登录回调相关
    private LoginCallback loginCallback;

    private final TextView titleView;



    public LoginDialog(@NonNull Activity activity) {
        super(activity, R.style.LoginDialogTheme);
        setOwnerActivity(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_login);
        titleView = findViewById(R.id.login_title);
        closeButton = findViewById(R.id.login_close);
        wxLoginButton = findViewById(R.id.login_wx_button);
        qqLoginButton = findViewById(R.id.login_qq_button);
        privacyLinkView = findViewById(R.id.login_privacy_link);
        agreementLinkView = findViewById(R.id.login_agreement_link);
        agreeCheckBox = findViewById(R.id.login_agree_check);
        agreeErrorIcon = findViewById(R.id.login_agree_error);
        // Starts false so closing the sheet before any login reports failure; the click handlers
        // set it true just before dismissing, and each handleResult sets it back to false.
        loginStarted = false;

        setupListeners(activity);
        // Exposure timing starts here and is closed by setResumeTime and reportStopExposure in
        // dismiss.
        PageTracker.INSTANCE.setStartTime(SystemClock.uptimeMillis());
        ReportManager.INSTANCE.reportPageExposureWithId(null, "page_login");
    }

    /**
     * Runs from the constructor after the views are bound, and leaves both login buttons without
     * listeners.
     */
    public void setupListeners(Activity activity) {
        setCancelable(true);

        setCanceledOnTouchOutside(true);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The isLoginShowing check below always sets the QQ button's visibility again, so it alone
        // decides the final state.
        if (WXApiManager.INSTANCE.isWxAppInstalled() && AuthStateManager.getInstance().isLoggedIn()) {
            qqLoginButton.setVisibility(View.GONE);
        }

        // Starts unticked, so every login click needs the user to tick agreement first.
        agreeCheckBox.setChecked(false);

        privacyLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the in-app webview route and appends the policy document's address as its
                // url query parameter; the agreement link below does the same with another
                // document.
                String targetUrl = DeepLinkUriBuilder.INSTANCE.buildUri("/webview", Collections.emptyMap()).toString();
                targetUrl = targetUrl + "?url=https://privacy.qq.com/document/preview/68e98549f01847f7b4f718aba14e4765";
                PageRouter.INSTANCE.openPageByUrl(activity, targetUrl, null, false, "");
            }
        });

        agreementLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String targetUrl = DeepLinkUriBuilder.INSTANCE.buildUri("/webview", Collections.emptyMap()).toString();
                targetUrl = targetUrl + "?url=https://privacy.qq.com/document/preview/43fdf243215f4f75b9b5dda65d662e39";

                PageRouter.INSTANCE.openPageByUrl(activity, targetUrl, null, false, "");

            }
        });

        if (DialogUtil.isLoginShowing) {
            qqLoginButton.setVisibility(View.GONE);
        } else {
            qqLoginButton.setVisibility(View.VISIBLE);
        }

        titleView.setVisibility(View.GONE);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // This covers closing by the close button, the back key or an outside touch before any
        // login request was sent.
        if (!loginStarted && loginCallback != null) {
            loginCallback.onLoginFailure();
        }
        DialogUtil.isMiniGameLoadingShowing = false;
        PageTracker.INSTANCE.setResumeTime(SystemClock.uptimeMillis());
        ReportManager.INSTANCE.reportStopExposure(null, "page_login");
        AALogUtil.i("LoginDialog", "LoginDialog dismiss()");
    }

    /**
     * Returns the dialog itself so a caller can chain show(); each listener keeps the callback
     * passed in with it.
     */
    public Dialog bindCallback(LoginCallback callback) {
        loginCallback = callback;
        wxLoginButton.setOnClickListener(new View.OnClickListener() {

            // Success is judged by result.isLoggedIn() alone, and errorCode is added to the same
            // params map used for the click report before the success or failure event is sent.
            private void handleResult(HashMap<String, String> dpParams, LoginCallback callback, String popId, AuthStateManager result, int status, int errorCode, String errorMsg) {
                loginStarted = false;
                dpParams.put("error_code", String.valueOf(errorCode));
                if (result.isLoggedIn()) {
                    if (callback != null) {
                        callback.onLoginSuccess();
                    }
                    ReportManager.INSTANCE.reportEvent(LoginPageKeys.loginSuccess, "page_login", popId, LoginPageKeys.wxLoginButton, dpParams);
                    AALogUtil.i("LoginDialog", "Weixin Login Success");
                } else {
                    if (callback != null) {
                        callback.onLoginFailure();
                    }
                    ReportManager.INSTANCE.reportEvent(LoginPageKeys.loginFail, "page_login", popId, LoginPageKeys.wxLoginButton, dpParams);
                    AALogUtil.i("LoginDialog", "Weixin Login Failed!! errorCode = " + errorCode + "errorMsg = " + errorMsg);
                }
            }

            @Override
            public void onClick(View v) {
                AALogUtil.i("LoginDialog", "wxLoginButton on Click()");
                // The mixed WeChat/QQ pop id is used unless only WeChat is offered.
                String popId = LoginPageKeys.wxqqLoginPop;

                HashMap<String, String> dpfParams = new HashMap<>();
                dpfParams.put("login_type", "0");
                if (DialogUtil.isLoginShowing) {
                    popId = LoginPageKeys.wxLoginPop;
                }

                // Clicks are reported before the agreement check, so unticked attempts are counted
                // too.
                ReportManager.INSTANCE.reportEvent(LoginPageKeys.accountLogin, "page_login", popId, LoginPageKeys.wxLoginButton, dpfParams);
                ReportManager.INSTANCE.reportElementEvent(false, popId, LoginPageKeys.wxLoginButton, dpfParams);

                if (agreeCheckBox.isChecked()) {
                    // Copied because popId is reassigned above and a lambda may capture only
                    // effectively final locals.
                    String reportPopId = popId;
                    AuthStateManager.LoginCallback loginResultCallback = (result, status, errorCode, errorMsg) -> {
                        handleResult(dpfParams, callback, reportPopId, result, status, errorCode, errorMsg);
                    };
                    // Both the app path and the QR-code path mark a login as in flight, so the
                    // dismiss below reports no failure; handleResult answers instead.
                    loginStarted = true;
                    if (WXApiManager.INSTANCE.isWxAppInstalled()) {
                        AuthStateManager.getInstance().loginWxAuth(loginResultCallback);

                    } else {
                        AuthStateManager.getInstance().loginWxApp(loginResultCallback);
                    }
                    dismiss();
                } else {
                    // No request is sent and the sheet stays open with the error icon visible.
                    agreeErrorIcon.setVisibility(View.VISIBLE);
                }
            }
        });

        qqLoginButton.setOnClickListener(new View.OnClickListener() {

            // Same flow as the WeChat handler, but always reported under the mixed WeChat/QQ pop
            // id.
            private void handleResult(HashMap<String, String> dpParams, LoginCallback callback, AuthStateManager result, int status, int errorCode, String errorMsg) {
                loginStarted = false;
                dpParams.put("error_code", String.valueOf(errorCode));
                if (result.isLoggedIn()) {
                    if (callback != null) {
                        callback.onLoginSuccess();
                    }
                    ReportManager.INSTANCE.reportEvent(LoginPageKeys.loginSuccess, "page_login", LoginPageKeys.wxqqLoginPop, LoginPageKeys.qqLoginButton, dpParams);
                    AALogUtil.i("LoginDialog", "QQ Login Success");
                } else {
                    if (callback != null) {
                        callback.onLoginFailure();
                    }
                    ReportManager.INSTANCE.reportEvent(LoginPageKeys.loginFail, "page_login", LoginPageKeys.wxqqLoginPop, LoginPageKeys.qqLoginButton, dpParams);
                    AALogUtil.i("LoginDialog", "QQ Login Failed!! errorCode = " + errorCode + "errorMsg = " + errorMsg);
                }
            }

            @Override
            public void onClick(View v) {
                AALogUtil.i("LoginDialog", "qqLoginButton on Click()");
                HashMap<String, String> dpfParams = new HashMap<>();
                dpfParams.put("login_type", "2");
                ReportManager.INSTANCE.reportEvent(LoginPageKeys.accountLogin, "page_login", LoginPageKeys.wxqqLoginPop, LoginPageKeys.qqLoginButton, dpfParams);
                ReportManager.INSTANCE.reportElementEvent(false, LoginPageKeys.wxqqLoginPop, LoginPageKeys.qqLoginButton, dpfParams);

                if (agreeCheckBox.isChecked()) {
                    loginStarted = true;
                    AuthStateManager.getInstance().loginQq((result, status, errorCode, errorMsg) -> {
                        handleResult(dpfParams, callback, result, status, errorCode, errorMsg);
                    });
                    // loginStarted is already true here, so this dismiss reports no failure and
                    // the outcome arrives later through handleResult.
                    dismiss();
                } else {
                    agreeErrorIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        HashMap<String, String> dpParam = new HashMap<>();

        // Reports the sheet and each visible login button as exposed every time it starts; in
        // WeChat-only mode the QQ button is left out, matching its hidden state.
        if (DialogUtil.isLoginShowing) {
            ReportManager.INSTANCE.reportModelEvent(true, LoginPageKeys.wxLoginPop, dpParam);
            ReportManager.INSTANCE.reportElementEvent(true, LoginPageKeys.wxLoginPop, LoginPageKeys.wxLoginButton, dpParam);
        } else {
            ReportManager.INSTANCE.reportModelEvent(true, LoginPageKeys.wxqqLoginPop, dpParam);
            ReportManager.INSTANCE.reportElementEvent(true, LoginPageKeys.wxqqLoginPop, LoginPageKeys.wxLoginButton, dpParam);
            ReportManager.INSTANCE.reportElementEvent(true, LoginPageKeys.wxqqLoginPop, LoginPageKeys.qqLoginButton, dpParam);
        }
    }

    // 微信 QQ 登录回调
    public interface LoginCallback {
        /**
         * onLoginFailure fires both for a failed auth result and for a close before any login
         * started.
         */
        void onLoginSuccess();
        void onLoginFailure();
    }
}
