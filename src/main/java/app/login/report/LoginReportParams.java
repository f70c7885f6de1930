/*
 * Report record holding a login method, a login type and an error code. One constructor maps a
 * type index to a text type and the other takes the text directly. toString gives the form used in
 * log output.
 */
package app.login.report;

/**
 *游戏登录上报参数实体类
 */
public class LoginReportParams {

    //登录方式
    private String loginMethod;

    //登录类型：wx、qq
    private String loginType;

    //错误码
    private int errCode;

    /**
     * @param loginMethod 登录方式
     * @param loginTypeIndex 登录类型(1为wx，2为qq)
     * @param errCode 错误码
     */
    public LoginReportParams(String loginMethod, int loginTypeIndex, int errCode) {
        // Any index other than 1 or 2, such as 0 or 3, leaves the type as an empty string.
        loginType = "";
        if (loginTypeIndex == 1) {
            loginType = "wx";
        } else if (loginTypeIndex == 2) {
            loginType = "qq";
        }
        this.loginMethod = loginMethod;
        this.errCode = errCode;
    }

    /**
     * @param loginMethod 登录方式
     * @param loginType 登录类型
     * @param errCode 错误码
     */
    public LoginReportParams(String loginMethod, String loginType, int errCode) {
        // Stored as given. A null type prints as null in toString.
        this.loginMethod = loginMethod;
        this.loginType = loginType;
        this.errCode = errCode;
    }

    @Override
    public String toString() {
        // For method "m", index 2 and errCode 0 this gives CGLoginReportParams{loginMethod='m',
        // loginType='qq', errCode=0}.
        return "CGLoginReportParams{" +
                "loginMethod='" + loginMethod + '\'' +
                ", loginType='" + loginType + '\'' +
                ", errCode=" + errCode +
                '}';
    }
}
