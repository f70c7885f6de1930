/*
 * Keeps WeChat and QQ login tokens fresh by checking the third-party login state and, when it
 * passes, asking RefreshTokenService for new tokens. Checks start from checkAuthStateIfNeeded or
 * from a one-shot Timer task. The manual check is throttled by a check time kept in memory and in
 * MMKV. The timer fires five minutes before the earlier of the two token expiries. Both paths go
 * through checkAuthState, which picks WeChat or QQ by the session's login type and reports to
 * handleAuthResult. A failed check logs out a still-logged-in session, while a passed check
 * refreshes only when a callback is given or the last refresh is over an hour old; otherwise it
 * rearms the countdown.
 */
package com.tencent.ehe.service.auth

import android.text.TextUtils
import com.tencent.ehe.utils.AALogUtil
import com.tencent.trpcprotocol.ehe.user_service.user_auth.UserAuthPB.LoginUserType
import account.LogoutService
import account.UserSession
import com.tencent.ehe.utils.MmkvUtil
import java.util.Timer
import java.util.TimerTask

object RefreshLoginStateManager {

    private const val TAG = "EHELogin_S_RefreshLoginStateManager"
    /**
     * One hour in milliseconds: the minimum gap between unforced checks and between refreshes.
     */
    private const val AUTH_WAIT_TIME = 3600000L
    /**
     * Latest check time in epoch milliseconds; it is merged with the persisted value, so
     * restarting the process does not reset throttling.
     */
    private var lastCheckTime = 0L
    private var countDownTimer: Timer? = null
    private var countDownTask: TimerTask? = null

    // 倒计时刷新 Token 的任务
    private class CountDownRefreshTask : TimerTask() {
        /**
         * Runs on the Timer's own background thread, not on the thread that scheduled it.
         */
        override fun run() {
            refreshTokenByCountDown()
        }
    }

    private fun isCurrentTypeWx(): Boolean {
        val loginType = UserSession.getInstance().loginType ?: return false
        return isWxType(loginType)
    }

    fun isCurrentTypeQQ(): Boolean {
        val loginType = UserSession.getInstance().loginType ?: return false
        return isQQType(loginType)
    }

    // 检查当前3部登录引擎的state，并根据结果进行刷新token
    fun checkAuthStateIfNeeded(force: Boolean) {
        AALogUtil.info(TAG, "force=$force")
        // Passing force skips the whole throttle, including the one-second guard inside
        // shouldCheckToken.
        if (!force && !shouldCheckToken()) {
            AALogUtil.info(TAG, "shouldCheckToken = false, return")
            return
        }
        checkAuthState(null)
    }

    // 如果达到刷新Token的时间，进行Token刷新
    fun refreshTokenByCountDown() {
        AALogUtil.info(TAG, "refreshTokenByCountDown")
        // A non-null callback makes handleAuthResult refresh whenever auth passes, ignoring the
        // one-hour gap.
        checkAuthState { refreshResult ->
            AALogUtil.info(TAG, "refreshTokenByCountDown result = $refreshResult")
        }
    }

    // 检查当前3部登录引擎的state
    fun checkAuthState(callback: RefreshTokenService.RefreshCallback?) {
        // The time is stamped before dispatch, so calls in the next second are rejected by
        // shouldCheckToken. Login types other than WX, QQ or QQ_CLIENT stop here without invoking
        // the callback.
        lastCheckTime = System.currentTimeMillis()
        AALogUtil.info(TAG, "real-checkAuthState=$lastCheckTime")
        MmkvUtil.putLong("check_token_time", lastCheckTime)
        val loginType = UserSession.getInstance().loginType
        if (isWxType(loginType)) {
            refreshByWx(callback)
        } else if (isQQType(loginType)) {
            refreshByQQ(callback)
        }
    }

    private fun isQQType(loginType: LoginUserType?): Boolean {
        return loginType == LoginUserType.QQ || loginType == LoginUserType.QQ_CLIENT
    }

    private fun isWxType(loginType: LoginUserType?): Boolean {
        return loginType == LoginUserType.WX
    }

    private fun refreshByQQ(callback: RefreshTokenService.RefreshCallback?) {
        // With no QQ engine instance the callback is never invoked.
        val engine = QQLoginEngine.getInstance() ?: return
        engine.checkLogin { loginType, resultCode ->
            handleAuthResult(loginType, resultCode, callback)
        }
    }

    private fun refreshByWx(callback: RefreshTokenService.RefreshCallback?) {
        // Maps the holder's flag to 0 (success) or -1, so WeChat shares the QQ result handling.
        if (AuthStateHolder.getAuthState()) {
            handleAuthResult(LoginUserType.WX, 0, callback)
        } else {
            handleAuthResult(LoginUserType.WX, -1, callback)
        }
    }

    private fun handleAuthResult(
        loginType: LoginUserType,
        resultCode: Int,
        callback: RefreshTokenService.RefreshCallback?
    ) {
        if (resultCode == 0) {
            AALogUtil.info(TAG, "the auth state is ok.")
            // shouldRefreshToken is evaluated first, so its side effect of rearming the countdown
            // happens even when a callback is present.
            if (shouldRefreshToken() || callback != null) {
                AALogUtil.info(TAG, "it is going to refresh the token!")
                // Saved before the request, so further passes within an hour skip refreshing
                // whatever the request's outcome.
                saveRefreshTime()
                val refreshTokenService = RefreshTokenService()
                refreshTokenService.refreshToken(loginType) { refreshResult ->
                    callback?.onResult(refreshResult)
                }
            } else {
                AALogUtil.info(TAG, "it is not refresh the token!")
            }
        } else {
            AALogUtil.info(TAG, "the wechat auth state is failed!, state = $resultCode")
            // Logs out only while the session still reports being logged in; the callback gets
            // false either way.
            if (isLoginExpired()) {
                val logoutService = LogoutService()
                logoutService.logout()
            }
            callback?.onResult(false)
        }
    }

    // 保存Token刷新的时间
    fun saveRefreshTime() {
        MmkvUtil.putLong("refresh_token_time", System.currentTimeMillis())
    }

    // 启动倒计时刷新Token
    @Synchronized
    fun startCountDownRefresh() {
        // Cancelling first keeps at most one pending countdown.
        cancelCountDown()

        // Take the smaller of the two times left until the tokens expire (in milliseconds): the
        // session token's in seconds since 1970, the access token's in milliseconds since 1970
        var needCountDownTime = (UserSession.getInstance()
            .eheTokenExpireAt * 1000 - System.currentTimeMillis())
            .coerceAtMost(UserSession.getInstance().accessTokenExpireAt - System.currentTimeMillis())
        // Convert to seconds and set the refresh time to be 5 minutes before the token expires
        needCountDownTime = needCountDownTime / 1000 - 300

        // Ensure the countdown time is at least 10 seconds and at most 3600 seconds
        val validatedCountdownTime = needCountDownTime.coerceAtLeast(10L).coerceAtMost(3600)

        AALogUtil.info(
            TAG,
            "startOrUpdateCountDownRefershToken, needCountDownTime seconds = $validatedCountdownTime"
        )

        // Example: a session token expiring in 2 h and an access token in 30 min give a minimum of
        // 1,800,000 ms. That becomes 1800 − 300 = 1500 s, which is within range, so the task fires
        // after 1,500,000 ms. An already expired token clamps to 10 s.
        countDownTimer = Timer()
        countDownTask = CountDownRefreshTask()
        countDownTimer?.schedule(
            countDownTask,
            1000 * validatedCountdownTime
        )
    }

    // 取消倒计时刷新Token
    @Synchronized
    fun cancelCountDown() {
        // Shares the object's lock with startCountDownRefresh, so a new timer cannot be created
        // while this one is being torn down.
        if (countDownTask != null) {
            countDownTask!!.cancel()
            countDownTask = null
        }
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            // purge drops the cancelled task from the timer's queue before the reference is
            // released.
            countDownTimer!!.purge()
            countDownTimer = null
        }
    }

    // 判断是否需要刷新Token
    private fun shouldRefreshToken(): Boolean {
        val tokenInvalid = isTokenInvalid()
        if (tokenInvalid) {
            return true
        } else {
            val currentTime = System.currentTimeMillis()
            val refreshTokenTime = getRefreshTokenTime()
            // Example: a refresh 30 min ago gives 1,800,000 ≤ 3,600,000, so there is no refresh
            // now and a countdown is armed instead.
            var flag = currentTime - refreshTokenTime > AUTH_WAIT_TIME
            if (!flag) {
                startCountDownRefresh()
            }
            return flag
        }
    }

    // 判断是否需要检查Token
    private fun shouldCheckToken(): Boolean {
        val tempCheckTime = MmkvUtil.getLong("check_token_time")
        // Takes the later of the in-memory and persisted check times.
        lastCheckTime = lastCheckTime.coerceAtLeast(tempCheckTime)
        val curTime = System.currentTimeMillis()

        // This one-second guard applies even when the token is invalid.
        if (curTime - lastCheckTime < 1000) {
            AALogUtil.info(TAG, "shouldCheckToken , now - lastCacheCheckTime < 1000 return false")
            return false
        }

        if (isTokenInvalid()) {
            AALogUtil.info(TAG, "shouldCheckToken , isEheTokenUnValid return true")
            return true
        }

        return (curTime - lastCheckTime > AUTH_WAIT_TIME)
    }

    // 判断Token是否无效
    private fun isTokenInvalid(): Boolean {
        // True when auth is available and either the access token is not valid or, with a valid
        // one, the session is not logged in. Unavailable auth gives false.
        if (!isAuthUnavailable()) {
            if (!isTokenExpired())
                return true
            return !isLoginExpired()
        }
        return false
    }

    // 判断认证是否不可用
    private fun isAuthUnavailable(): Boolean {
        val unavailable = !isCurrentTypeWx() && !isCurrentTypeQQ()
        // An empty session token makes auth unavailable, whatever the login type.
        return unavailable || TextUtils.isEmpty(UserSession.getInstance().eheTokenBytes.toStringUtf8())
    }

    // 判断Token是否有效
    private fun isTokenExpired(): Boolean {
        // True when the session holds a valid access token.
        return UserSession.getInstance().hasValidAccessToken()
    }

    // 判断登录是否有效
    private fun isLoginExpired(): Boolean {
        return UserSession.getInstance().isLoggedIn
    }

    /**
     * Epoch milliseconds of the last refresh, as written by saveRefreshTime.
     */
    private fun getRefreshTokenTime(): Long {
        return MmkvUtil.getLong("refresh_token_time")
    }
}
