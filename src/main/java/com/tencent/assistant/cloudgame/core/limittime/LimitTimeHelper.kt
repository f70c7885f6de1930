/*
 * Tracks a daily play-time limit for the running cloud game. requestLimitTime asks the server for
 * limits through LimitTimeRequester. PlayTimeCallback then merges the reply into cachedInfo,
 * checks it against a JSON entry in settings storage keyed by cacheKey, and restarts the play-time
 * counter with the chosen left time. As a PlayTimeListener, each onTimeTick moves the in-memory
 * server time forward, saves the left time, and asks for limits again once the next midnight is
 * passed. onStart tells the server the countdown ended and retries after failures.
 * requestLimitTime must run first so that cacheKey is set before the cache is read or written.
 */
package com.tencent.assistant.cloudgame.core.limittime

import android.text.TextUtils
import com.tencent.assistant.cloudgame.api.login.LoginInfo
import com.tencent.assistant.cloudgame.common.utils.JsonParser2
import com.tencent.assistant.cloudgame.common.utils.Md5Utils
import com.tencent.assistant.cloudgame.common.utils.TimeUtils
import debug.DebugUtils
import playtime.PlayTimeCounter
import scheduler.TaskScheduler
import logging.Logger2
import listener.PlayTimeListener
import host.AppContext
import host.AppContextHolder

object LimitTimeHelper : PlayTimeListener {
    private const val TAG = "LimitTimeHelper"
    /**
     * Passed to restartPlayTimeCounter when cachedInfo is null; being negative, it makes that
     * method skip the restart.
     */
    private const val INVALID_TIME = (-1).toLong()

    /**
     * 重试的最大次数，如果调用次数超过这个值，则不会再继续请求
     */
    private const val RETRY_MAX_COUNT = 3

    /**
     * 重试间隔
     */
    private const val RETRY_INTERVAL_DELAY = 3000L

    /**
     * 当前重试的次数
     */
    private var retryCount: Int = 0

    /**
     * Stays empty until the first requestLimitTime, which sets it once to an MD5 of app id and
     * guid, so each game and device gets its own cache entry.
     */
    private var cacheKey = ""
    var cachedInfo: LimitTimeInfo? = null
        private set
    /**
     * Posted after each failed notify; because retryCount is checked before it is incremented,
     * counts 0, 1 and 2 pass, so each onStart allows at most three retries.
     */
    private val retryRunnable: () -> Unit = {
        if (retryCount < RETRY_MAX_COUNT) {
            Logger2.e(TAG, "重试请求倒计时结束通知，第${retryCount}次请求")
            requestPlayTime()
            retryCount++
        }
    }
    private fun getAppId(): Long {
        // A missing detail info gives app id 0, which then goes into both the cache key and the
        // notify request.
        return AppContext.getInstance().getGameTrainDetailInfo()?.appid ?: (0).toLong()
    }

    private fun getPlayTimeCounter(): PlayTimeCounter? {
        return AppContext.getInstance().getEngine()?.stateListener
    }

    /**
     * Picks today's left time. The server value wins while a day card is active (serverTime <
     * dayCardEndTime). Otherwise the cached value is used if isCacheValid matches, and the server
     * value is used on any missing storage, empty entry or parse failure.
     */
    private fun resolveLeftTime(response: LimitTimeResponse): Int {
        //日卡未到期时使用服务器下发的时长
        if (response.serverTime < response.dayCardEndTime) {
            return response.todayLeftTime
        }
        if (isCacheValid(response.cardType, response.dayCardEndTime, response.serverTime)) {
            val prefService = AppContext.getInstance().getPlatformApi().getSettingsStorage() ?: return response.todayLeftTime
            val cache = prefService.getString(cacheKey, "")
            if (cache.isNullOrEmpty()) {
                Logger2.i(TAG, "本地缓存为空，使用服务器时长数据")
                return response.todayLeftTime
            }
            val cacheInfo = JsonParser2.fromJson(cache, LimitTimeCache::class.java)
                ?: return response.todayLeftTime
            Logger2.i(TAG, "后台数据与本地校验数据一致，使用本地时长数据")
            return cacheInfo.leftTime
        }
        Logger2.i(TAG, "后台数据与本地校验数据不一致，使用服务器时长数据")
        return response.todayLeftTime
    }

    /**
     * 检测本地缓存是否有效
     *
     * @param cardType 启动游戏时下发的天卡类型
     * @param domainTime 启动游戏时的天卡截止时间
     * @param serverTime 启动游戏时的服务器时间
     */
    private fun isCacheValid(cardType: Int, domainTime: Long, serverTime: Long): Boolean {
        val prefService = AppContext.getInstance().getPlatformApi().getSettingsStorage() ?: return false
        val cache = prefService.getString(cacheKey, "") ?: return false
        val cacheInfo = JsonParser2.fromJson(cache, LimitTimeCache::class.java) ?: return false
        // All checks must pass, so an entry written on an earlier day, or under another card type
        // or end time, is rejected.
        return cacheInfo.cardType == cardType && cacheInfo.endTime != null && cacheInfo.endTime == domainTime
                && TimeUtils.isSameDay(cacheInfo.date, serverTime)
    }

    private fun clearCache() {
        val prefService = AppContext.getInstance().getPlatformApi().getSettingsStorage() ?: return
        // Writes an empty string instead of removing the key; every reader treats empty as no
        // cache.
        prefService.putString(cacheKey, "")
    }

    /**
     * 更新倒计时信息
     */
    fun requestLimitTime(force: Boolean) {
        if (cacheKey.isEmpty()) {
            cacheKey = Md5Utils.toMD5("left_time_${getAppId()}_${AppContextHolder.getGuid()}")
        }
        // force only matters in onFailure, where it decides whether the counter and cache are
        // wiped.
        LimitTimeRequester().request(PlayTimeCallback(force))
    }

    override fun onStart() {
        //通知后台倒计时结束
        retryCount = 0
        requestPlayTime()
    }

    /**
     * 通知后台倒计时结束，失败时延迟重试
     */
    private fun requestPlayTime() {
        TimeEndNotifier().send(
            TimeEndNotifyRequest(
                AppContextHolder.getGuid(), LoginInfo.getOpenId(),
                getAppId(), cachedInfo?.ticketCount ?: 0,
                cachedInfo?.dayCardEndTime ?: 0
            ), TimeEndNotifyHandler()
        )
    }

    private fun resetPlayTimeCounter() {
        AppContext.getInstance().getEngine()?.stateListener?.reset(-1)
    }

    private fun restartPlayTimeCounter(maxPlayTime: Int) {
        // Stops INVALID_TIME or any negative left time from restarting the counter.
        if (maxPlayTime < 0) {
            Logger2.w(TAG, "maxPlayTime is less than 0. the playTimeCounter will not reset.")
            return
        }
        Logger2.i(TAG, "restartPlayTimeCounter maxPlayTime = $maxPlayTime")
        getPlayTimeCounter()?.apply {
            reset(maxPlayTime)
            start()
        }
    }

    private fun logTimeInfo(response: LimitTimeResponse) {
        Logger2.i(
            TAG,
            "当前时间: ${TimeUtils.formatTime(response.serverTime, "yyyy-MM-dd HH:mm:ss")} " +
                    "下一个零点时间:${TimeUtils.formatTime(response.nextZeroPoint, "yyyy-MM-dd HH:mm:ss")} " +
                    "服务器今日剩余时长: ${response.todayLeftTime} " +
                    "本地缓存今日剩余时长: ${cachedInfo?.leftTime}"
        )
    }

    //根据后台返回更新限时信息
    private fun updateLimitInfo(response: LimitTimeResponse) {
        if (cachedInfo == null) {
            cachedInfo = LimitTimeInfo()
        }
        cachedInfo?.let {
            // Counted down by one per onTimeTick; for example, a value of 60 makes the 60th tick
            // reach 0 and trigger a refresh.
            it.remainTime = response.nextZeroPoint - response.serverTime
            it.leftTime = resolveLeftTime(response)
            // An empty or "-1" value leaves the earlier cardIds in place.
            if (response.cardIds.isNullOrEmpty() || response.cardIds == "-1") {
                //ignore "-1"
            } else {
                it.cardIds = response.cardIds.split(",")
            }
            it.ticketCount = response.ticketCount
            it.requestTime = response.serverTime
            it.cardType = response.cardType
            it.serverTime = response.serverTime
            it.dayCardEndTime = response.dayCardEndTime
        }
    }

    /**
     * 更新本地缓存的限时数据
     */
    private fun updateCache(leftTime: Int, serverTime: Long, dayTimeEnd: Long, cardType: Int) {
        // Nothing is saved while a day card is active, matching resolveLeftTime, which ignores the
        // cache in that case.
        if (serverTime < dayTimeEnd) {
            Logger2.i(TAG, "日卡时间大于服务器时间，不需要更新缓存限时数据")
            return
        }
        val prefService = AppContext.getInstance().getPlatformApi().getSettingsStorage() ?: return
        val cache = prefService.getString(cacheKey, "")
        val cacheInfo = if (TextUtils.isEmpty(cache)) {
            LimitTimeCache()
        } else {
            JsonParser2.fromJson(cache, LimitTimeCache::class.java)
        }
        // Negative left times are stored as 0.
        cacheInfo.leftTime = leftTime.coerceAtLeast(0)
        cacheInfo.cardType = cardType
        cacheInfo.endTime = dayTimeEnd
        // Stored as a day string so that isCacheValid can compare it with a later server time.
        cacheInfo.date = TimeUtils.formatTime(serverTime, "yyyy-MM-dd")
        prefService.putString(cacheKey, JsonParser2.toJson(cacheInfo))
    }

    /**
     * Returns -1 when there is no storage, an empty entry or unparsable JSON; otherwise returns
     * the saved left time.
     */
    fun getLocalLeftTime(): Int {
        val settings = AppContext.getInstance().getPlatformApi().getSettingsStorage()
        if (settings == null) {
            Logger2.i(TAG, "无本地缓存 settings is null")
            return -1
        }
        val cacheValue = settings.getString(cacheKey, "")
        if (cacheValue.isNullOrEmpty()) {
            Logger2.i(TAG, "无本地缓存 cacheValue is null")
            return -1
        }
        val cacheInfo = JsonParser2.fromJson(cacheValue, LimitTimeCache::class.java)
        if (cacheInfo == null) {
            Logger2.i(TAG, "无本地缓存 cacheInfo is null")
            return -1
        }
        return cacheInfo.leftTime
    }

    override fun onTimeTick(leftTime: Int) {
        cachedInfo?.let {
            // Moves the server clock forward by one per tick, so the saved date and the day-card
            // check follow time between requests.
            it.serverTime++
            // 更新本地缓存数据
            updateCache(leftTime, it.serverTime, it.dayCardEndTime, it.ticketCount)
            it.remainTime--
            if (leftTime != 0 && it.remainTime <= 0) {
                Logger2.i(TAG, "跨0点，重新请求限时数据，刷新限时信息")
                requestLimitTime(false)
                //不再进入重复跨点
                it.remainTime = Integer.MAX_VALUE.toLong()
            }
        }
    }

    class PlayTimeCallback(private val refresh: Boolean) : LimitTimeRequester.LimitTimeRequestCallback {

        override fun onSuccess(response: LimitTimeResponse) {
            Logger2.d(TAG, "requestForPlayTime onSuccess: response = $response")
            val todayLeftTime = response.todayLeftTime
            // The server sends -1 when no limit applies, so the counter and cache are both wiped.
            if (todayLeftTime == -1) {
                Logger2.i(TAG, "下发当前不需要限时")
                //下发当前不需要限时
                resetPlayTimeCounter()
                //删除本地缓存的限时数据
                clearCache()
                return
            }
            //如果是debug模式，且后台下发0分钟，则改为10分钟
            if (DebugUtils.isDebugMode() && response.todayLeftTime == 0) {
                response.todayLeftTime = 10 * 60
                clearCache()
            }
            updateLimitInfo(response)
            //检查本地缓存是否有效，无效则删除本地缓存
            if (!isCacheValid(response.cardType, response.dayCardEndTime, response.serverTime)) {
                clearCache()
            }
            logTimeInfo(response)
            if (cachedInfo != null) {
                // requestTime was set to response.serverTime, so the saved date is the server's
                // current day.
                updateCache(
                    cachedInfo!!.leftTime, cachedInfo!!.requestTime, cachedInfo!!.dayCardEndTime,
                    cachedInfo!!.ticketCount
                )
            }
            restartPlayTimeCounter(cachedInfo?.leftTime ?: INVALID_TIME.toInt())
        }

        override fun onFailure() {
            // A failure that is not forced keeps the current counter and cache unchanged.
            if (refresh) {
                resetPlayTimeCounter()
                // 删除本期缓存数据
                clearCache()
            }
        }

    }

    class TimeEndNotifyHandler : TimeEndNotifier.TimeEndNotifyCallback {
        override fun onFailure(errMsg: String) {
            Logger2.e(TAG, "onFailure: 倒计时结束通知后台失败，失败信息：$errMsg")
            // Each failure schedules retryRunnable again, so retries repeat until retryCount
            // reaches RETRY_MAX_COUNT.
            TaskScheduler.getInstance().postDelayed(retryRunnable, RETRY_INTERVAL_DELAY)
        }

        override fun onSuccess(response: TimeEndNotifyResponse) {
            Logger2.i(TAG, "onSuccess: 倒计时结束通知后台 response = $response")
        }
    }
}
