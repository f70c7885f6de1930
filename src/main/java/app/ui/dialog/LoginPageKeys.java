/*
 * Names used as page, pop-up, button and event ids in the login dialog's reports; the fields are
 * public static and not final, so any code can reassign them.
 */
package app.ui.dialog;

public class LoginPageKeys {
    /**
     * wx、 qq都有
     */
    public static String wxqqLoginPop = "wxqq_login_pop";
    /*
     * 只有wx
     */
    public static String wxLoginPop = "wx_login_pop";
    /**
     * 微信登录按钮常量值
     */
    public static String wxLoginButton = "wxlogin_button";
    /**
     * qq登录按钮常量值
     */
    public static String qqLoginButton = "qqlogin_button";
    /**
     * Event ids for a login click, a successful result and a failed one.
     */
    public static String accountLogin = "ehe_account_login";
    public static String loginSuccess = "ehe_login_success";
    public static String loginFail = "ehe_login_fail";
    public static String regFailPop = "reg_fail_pop";
    /**
     * 确定按钮常量值
     */
    public static String confirmButton = "confirm_button";
}
