/*
 * Builds analytics events for a cloud game session and sends them through BeaconReporter, with
 * some also feeding QueueReporter, GameStartReporter and CrashSceneManager. Every event except the
 * freeze monitor starts from commonReportParams. That merges the model's fields with state held in
 * this object (device id, trace id) and live lookups of login, foreground and engine state, and
 * each method then adds its own keys. Two timers live here: lastHeartBeatTime paces gaming
 * heartbeats, and startTime, set by reportGameEnter, measures play time for reportGameStop. Set
 * the device id and create the trace id before reporting so those keys are filled.
 */
package com.tencent.ehe.zennorio.report

import android.os.SystemClock
import ci.ZennoRioLoginTypes
import com.tencent.assistant.cloudgame.api.ICGPlatform
import com.tencent.assistant.cloudgame.api.errcode.CGError
import com.tencent.ehe.zennorio.model.ZennoRioModel
import com.tencent.ehe.performance.crash.EHECrashScene
import com.tencent.ehe.report.beacon.BeaconReportKey
import com.tencent.ehe.utils.AALogUtil
import com.tencent.trpcprotocol.ehe.common.game_info.GameInfoPb
import gamereport.GameStartReporter
import crash.CrashSceneManager
import lj.BeaconReporter
import oi.UniqueKeyGenerator
import qk.AppStateHelper
import app.zennorio.linker.GameSession
import com.tencent.assistant.cloudgame.api.engine.GameEngine
import com.tencent.ehe.service.auth.AuthStateManager
import com.tencent.ehe.utils.AppGlobal
import tb.QueueReporter
import zennorio.lefttime.ZennoRioLeftTimeManager

object ZennoRioReport {
    private const val TAG = "ZennoRioReport"
    /**
     * String values callers can pass as closeType to reportQueueClose, which sends them unchanged
     * under close_type.
     */
    const val QUEUE_CLOSE_TYPE_QUEUING = "0"
    const val QUEUE_CLOSE_TYPE_QUEUE_OK = "1"

    /**
     * Key looked up in model.extraParams; when present, its value is copied to
     * source_facepop_position on enter and outflow events.
     */
    private const val SOURCE_FACE_POP_POSITION = "sourceFacePopPosition"

    /**
     * 排队的平台类型
     */
    const val UNI_QUEUE_STATE_YYB = "yyb"
    /**
     * Results of getReportQueueType, sent to QueueReporter as the queue platform by
     * reportQueueHeartBeat.
     */
    const val UNI_QUEUE_VALLANIX = "vallanix"
    const val UNI_QUEUE_LANDALIA = "landalia"

    /**
     * 鹅盒云游戏拉起后分配的设备标记
     */
    private var deviceId: String = ""

    /**
     * Read by every commonReportParams event and logged by reportCGMonitor; createTraceId replaces
     * it, so events before and after a new call carry different ids.
     */
    var traceId: String = ""

    /**
     * 上报用，鹅盒云游戏心跳记录时间，用当前时间-上一次心跳时间，得到心跳时长
     */
    private var lastHeartBeatTime = 0L

    /**
     * 云游戏启动的时间，用当前时间 - 启动时间，得到游玩时长
     */
    private var startTime = 0L


    fun setDeviceId(deviceId: String) {
        this.deviceId = deviceId
    }

    fun createTraceId() {
        traceId = UniqueKeyGenerator.genUniqueKey()
    }

    /**
     * Arming the clock with the current time makes the next reportGamingHeartBeat send a report
     * instead of only starting the clock.
     */
    fun startGameHeartBeat() {
        lastHeartBeatTime = System.currentTimeMillis()
    }

    /**
     * Zero means unarmed: the next reportGamingHeartBeat only records the time and sends nothing.
     */
    fun resetGameHeartBeat() {
        lastHeartBeatTime = 0L
    }

    /**
     * Builds a new mutable map on each call, so callers can add keys without affecting other
     * reports. Device id, trace id, login and engine state are read at call time, so the map
     * reflects whatever was set before the event. is_background is the string "true" when the app
     * is not in the foreground, and non_consumable_time is "1" or "0".
     */
    private fun commonReportParams(model: ZennoRioModel) = kotlin.collections.mapOf(
        "entrance_id" to "${model.entranceId}",
        "game_name" to model.gameName,
        "game_type" to "${model.gameType}",
        "appid" to model.appId,
        "cg_device_id" to deviceId, // 云游戏设备ID
        "exp_ids" to "${ZennoRioLeftTimeManager.getInstance().getServerExtra()}",
        "vendor_game_id" to model.gameId,
        "cg_trace_id" to traceId,  // 云游戏追踪id
        "is_background" to "${!AppStateHelper.isForeground}", // 是否在后台
        "cg_login_type" to "${model.cgLoginType}",
        "zennorio_login_type" to "${ZennoRioLoginTypes.getZennoRioLoginType(model.packageName)}",
        "login_type" to getLoginType(),
        "cg_session_id" to getLandaLiaSessionId(),
        "non_consumable_time" to if (model.nonConsumableTime()) "1" else "0",
    ).toMutableMap()


    private fun getLoginType(): String {
        // "0" not logged in, "2" LandaLia login, "1" any other login.
        if (!AuthStateManager.getInstance().isLoggedIn()) return "0"  // 未登录
        return if (AuthStateManager.getInstance().isQqLogin()) "2" else "1"
    }

    private fun getLandaLiaSessionId(): String {
        // Filled only on a LANDALIA engine; empty without an engine, without a record, or on other
        // platforms.
        return if (GameSession.getInstance().engine?.platform == ICGPlatform.LANDALIA) {
            GameSession.getInstance().engine?.record?.cgDeviceId ?: ""
        } else {
            ""
        }
    }

    /**
     * 1 -> yyb, 2 -> landalia; null or any other value -> vallanix.
     */
    private fun getReportQueueType(type: Int?): String {
        return when (type) {
            1 -> {
                return UNI_QUEUE_STATE_YYB
            }
            2 -> {
                return UNI_QUEUE_LANDALIA
            }
            else -> {
                return UNI_QUEUE_VALLANIX
            }
        }
    }

    fun reportUserQueueing(model: ZennoRioModel) {
        val params = commonReportParams(model)
        BeaconReporter.report("cloud_game_queue", params)
    }

    fun reportQueueHeartBeat(
        model: ZennoRioModel,
        engine: GameEngine?,
        serverQueueLen: Int?,
        queueTime: Long,
        currentQueueState: Int?,
        gameId: String?,
        isRealQueue: Boolean
    ) {
        // The Beacon event carries queue_time and is_real_queue on top of the common keys, and the
        // same heartbeat is then sent again through QueueReporter.
        val params = commonReportParams(model)
        params["queue_time"] = queueTime.toString()
        params["is_real_queue"] = if (isRealQueue) "1" else "0"
        BeaconReporter.report("zennorio_queue_heartbeat", params)

        AALogUtil.info(TAG, "reportQueueHeartBeat, param = $params")

        // A null queue length is sent as 0 and a null game id as an empty string. The queue state
        // int is mapped by getReportQueueType, for example 2 -> landalia.
        QueueReporter.reportHeartBeat(
            engine,
            serverQueueLen ?: 0,
            queueTime,
            getReportQueueType(currentQueueState),
            gameId ?: ""
        )
    }

    fun reportQueueClose(
        model: ZennoRioModel,
        queueWaitDuration: Long,
        isRealQueue: Boolean,
        closeType: String,
    ) {
        AALogUtil.info(
            TAG,
            "reportQueueClose, queueWaitDuration = $queueWaitDuration, isRealQueue = $isRealQueue, closeType = $closeType"
        )
        val params = commonReportParams(model)
        params["queue_time"] = queueWaitDuration.toString()
        params["is_real_queue"] = if (isRealQueue) "1" else "0"
        params["close_type"] = closeType
        BeaconReporter.report("zennorio_queue_close", params)
    }

    /**
     * The first call after a reset only starts the clock. Later calls send the whole seconds since
     * the previous heartbeat, capped at 60, and restart the clock.
     */
    fun reportGamingHeartBeat(model: ZennoRioModel) {
        if (lastHeartBeatTime == 0L) {
            lastHeartBeatTime = System.currentTimeMillis()
            return
        }
        val params = commonReportParams(model)

        // Integer division truncates, so 45 900 ms elapsed gives 45.
        var commitTime = (System.currentTimeMillis() - lastHeartBeatTime) / 1000
        // After a 95 s gap the report says 60, and the extra 35 s are dropped because the clock
        // restarts on the next line.
        commitTime = if (commitTime > 60) 60 else commitTime
        lastHeartBeatTime = System.currentTimeMillis()
        params["game_time"] = commitTime.toString()
        // Sent as "1" when the left-time manager says the remaining time has run out at the moment
        // of this heartbeat.
        params["left_time_end"] = if (ZennoRioLeftTimeManager.getInstance().isLeftTimeEnd()) "1" else "0"

        AALogUtil.info(TAG, "zennorio_heartbeat params:$params")

        BeaconReporter.report("zennorio_heartbeat", params)
    }

    fun reportGameEnter(model: ZennoRioModel) {
        // Enters the crash scene that matches the game type. reportGameStop exits a scene using
        // the same test, so both calls must see the same gameType to pair up.
        if (model.gameType == GameInfoPb.GameType.GAME_TYPE_MIDGAME.ordinal) {
            CrashSceneManager.enterScene(EHECrashScene.MID_GAME)
        } else {
            CrashSceneManager.enterScene(EHECrashScene.CLOUD_GAME)
        }
        // elapsedRealtime is monotonic and ignores wall-clock changes, unlike the
        // currentTimeMillis used for heartbeats; reportGameStop subtracts from this value.
        startTime = SystemClock.elapsedRealtime()
        val params = commonReportParams(model)
        val sourcePosition = model.extraParams?.get(SOURCE_FACE_POP_POSITION)
        if (sourcePosition != null) {
            params["source_facepop_position"] = sourcePosition
        }
        // Mid-game entries send endgame_enter and all other types send plugin_loading, with the
        // same params.
        if (model.gameType == GameInfoPb.GameType.GAME_TYPE_MIDGAME.ordinal) {
            BeaconReporter.report("endgame_enter", params)
        } else {
            BeaconReporter.report("plugin_loading", params)
        }
        // Raw type 2 -> ZENNORIO, 1 -> MIDGAME, anything else -> UNKNOWN.
        val gameType = when (model.gameType) {
            2 -> {
                GameInfoPb.GameType.GAME_TYPE_ZENNORIO
            }
            1 -> {
                GameInfoPb.GameType.GAME_TYPE_MIDGAME
            }
            else -> {
                GameInfoPb.GameType.GAME_TYPE_UNKNOWN
            }
        }
        // GameStartReporter receives the entrance id as a string together with the mapped enum
        // type.
        GameStartReporter("${model.entranceId}", gameType).report()
    }

    fun reportGameOutflow(model: ZennoRioModel) {
        val params = commonReportParams(model)
        val sourcePosition = model.extraParams?.get(SOURCE_FACE_POP_POSITION)
        if (sourcePosition != null) {
            params["source_facepop_position"] = sourcePosition
        }
        BeaconReporter.report("cloud_game_outflow", params)
    }

    fun reportGameStop(model: ZennoRioModel) {
        // game type -> scene
        if (model.gameType == GameInfoPb.GameType.GAME_TYPE_MIDGAME.ordinal) {
            CrashSceneManager.exitScene(EHECrashScene.MID_GAME)
        } else {
            CrashSceneManager.exitScene(EHECrashScene.CLOUD_GAME)
        }

        // If no start time was recorded, stop only records the current time and sends no close
        // event.
        if (startTime == 0L) {
            startTime = SystemClock.elapsedRealtime()
            return
        }
        val params = commonReportParams(model)
        // Play time in whole seconds: entering at 10 000 ms and stopping at 135 500 ms of elapsed
        // time gives game_time "125".
        params["game_time"] = "${(SystemClock.elapsedRealtime() - startTime) / 1000}"
        BeaconReporter.report("zennorio_close", params)

    }

    fun reportLoginSuccess(model: ZennoRioModel) {
        val params = commonReportParams(model)
        BeaconReporter.report("login_success", params)
    }

    fun reportLoginFailed(model: ZennoRioModel) {
        val params = commonReportParams(model)
        BeaconReporter.report("login_failed", params)
    }

    fun reportLeftTimeToastShow(model: ZennoRioModel, leftTime: Int) {
        val params = commonReportParams(model)
        params["game_left_time"] = "$leftTime"
        // Sent as an exposure with the remaining time under game_left_time.
        BeaconReporter.reportExposure("suspension_exposure", "residue_time_remind", null, params)
    }

    fun reportLeftTimeInfoClick(model: ZennoRioModel) {
        val params = commonReportParams(model)
        // The info click passes false to reportPage, while the end alert below passes true when it
        // is shown.
        BeaconReporter.reportPage(false, "endgame_end_scene", params)
    }

    fun reportLeftTimeEndAlertShow(model: ZennoRioModel) {
        val params = commonReportParams(model)
        BeaconReporter.reportPage(true, "time_end_pop", params)
    }

    fun reportLeftTimeEndAlertClickTask(model: ZennoRioModel) {
        val params = commonReportParams(model)
        // All three end-alert button clicks pass false to reportButton on time_end_pop and differ
        // only in the button id.
        BeaconReporter.reportButton(false, "time_end_pop", "goto_task_button", params)
    }

    fun reportLeftTimeEndAlertClickClose(model: ZennoRioModel) {
        val params = commonReportParams(model)
        BeaconReporter.reportButton(false, "time_end_pop", "close_button", params)
    }

    fun reportLeftTimeEndAlertClickCancel(model: ZennoRioModel) {
        val params = commonReportParams(model)
        BeaconReporter.reportButton(false, "time_end_pop", "cancel_button", params)
    }

    fun reportAITipsShow(model: ZennoRioModel, tips: String) {
        val params = commonReportParams(model)
        params["faq_content"] = tips
        // Show and click send the same ai_guide button with an empty module id and the tip text,
        // differing only in the boolean: true on show, false on click.
        BeaconReporter.reportButton(true, "", "ai_guide", params)
    }

    fun reportAITipsClick(model: ZennoRioModel, tips: String) {
        val params = commonReportParams(model)
        params["faq_content"] = tips
        BeaconReporter.reportButton(false, "", "ai_guide", params)
    }

    /**
     * 游戏结果页，点击按钮
     */
    fun reportMidGameBattleEndButtonClick(
        model: ZennoRioModel, buttonId: String, buttonTag: String, modId: String, challengeResult: String,
    ) {
        val params = commonReportParams(model)
        params["label_name"] = buttonTag
        params["challenge_result"] = challengeResult
        // The caller supplies the module and button ids, and buttonTag goes under label_name; the
        // show variant below differs only by passing true.
        BeaconReporter.reportButton(false, modId, buttonId, params)
    }

    /**
     * 游戏结果页，曝光按钮
     */
    fun reportMidGameBattleEndButtonShow(
        model: ZennoRioModel, buttonId: String, buttonTag: String, modId: String, challengeResult: String,
    ) {
        val params = commonReportParams(model)
        params["label_name"] = buttonTag
        params["challenge_result"] = challengeResult
        BeaconReporter.reportButton(true, modId, buttonId, params)
    }

    /**
     * 显示游戏结果页，曝光 本页
     */
    fun reportMidGameBattleEndPageShow(model: ZennoRioModel, challengeResult: String) {
        val params = commonReportParams(model)
        params["challenge_result"] = challengeResult
        // The page exposure goes through reportButton with an empty module id and
        // endgame_end_scene as the id.
        BeaconReporter.reportButton(true, "", "endgame_end_scene", params)
    }

    fun reportZennoRioError(
        model: ZennoRioModel, commonError: CGError,
    ) {
        val params = commonReportParams(model)
        params["error_code"] = "${commonError.code}"
        params["error_sub_code"] = "${commonError.subCode}"
        params["error_msg"] = commonError.errMsg
        // A null stage gives an empty game_step, so the key is always present.
        params["game_step"] = commonError.stage?.name ?: ""
        // 使用 provider real name
        GameSession.getInstance().engine?.let {
            params["cg_provider_name"] = it.platform.platformRealName
        }
        BeaconReporter.report("zennorio_error", params)
    }

    /**
     * Defaults are empty strings, so the error and source keys are present even on steps without
     * an error.
     */
    fun reportCGMonitor(model: ZennoRioModel, gameStep: BeaconReportKey.EHECGGameStep, errorCode: String = "", errSubCode: String = "", sourceEntranceId: String = "") {
        val params = commonReportParams(model)
        params["game_step"] = gameStep.value
        // startup_way takes the launch type's numeric value, while the log line below prints the
        // launch type object itself.
        params["startup_way"] = "${AppGlobal.launchType.type}"
        params["source_entrance_id"] = sourceEntranceId
        params["error_code"] = errorCode
        params["error_sub_code"] = errSubCode
        BeaconReporter.report("ehe_cg_monitor", params)
        AALogUtil.info(TAG, "鹅盒云游监控, traceId = $traceId, 启动方式 = ${AppGlobal.launchType}, gameStep = $gameStep, errorCode = $errorCode, errSubCode = $errSubCode")
    }

    /**
     * Works out likely stutter causes from raw stream stats and reports the given map itself, with
     * freeze_type added. Each key read below must be present with exactly the boxed type of its
     * cast (Int or Long); otherwise the cast throws and nothing is reported.
     */
    fun reportFreezeMonitorWithFreezeData(freezeData: MutableMap<String, Any>) {
        val reason = StringBuilder("")
        val freezeType = StringBuilder("")
        val decodeTime = freezeData["uni_decode_time"] as Int
        // Each matching check appends one digit in a fixed order. For example, a decode time of 50
        // and an RTT of 200 give freezeType "42".
        if (decodeTime > 42) {
            reason.append("解码耗时可能过大导致卡顿：$decodeTime")
            freezeType.append(4)
        }
        val networkRtt = freezeData["uni_network_rtt"] as Long
        if (networkRtt > 150) {
            reason.append("   网络延迟可能过大导致卡顿：$networkRtt")
            freezeType.append(2)
        }
        val bitRate = freezeData["uni_total_bit_rate"] as Long
        val networkBandWidth = freezeData["uni_network_width"] as Int
        // A Long bitrate is compared with an Int bandwidth, so a bitrate of 8000 against a
        // bandwidth of 6000 appends 5.
        if (bitRate > networkBandWidth) {
            reason.append("   码率可能大于带宽导致卡顿：$bitRate > $networkBandWidth")
            freezeType.append(5)
        }
        val packetsLost = freezeData["uni_packets_lost"] as Long
        val packetsReceived = freezeData["uni_packets_received"] as Long
        // Both counts must be positive, which keeps the division off zero. For example, 6 lost of
        // 100 received gives 0.06, which is above 0.05, so 3 is appended.
        if (packetsReceived > 0L && packetsLost > 0L) {
            val lostStat: Double = packetsLost.toDouble() / packetsReceived
            if (lostStat > 0.05) {
                reason.append("   丢包率可能过高导致卡顿：$lostStat")
                freezeType.append(3)
            }
        }
        // When no check matched, the type falls back to "1".
        if (freezeType.isEmpty()) {
            freezeType.append(1)
        }
        // The map is changed in place, so the caller's map keeps freeze_type, stored as the
        // StringBuilder object.
        freezeData["freeze_type"] = freezeType
        AALogUtil.info(TAG, "发生卡顿： $reason - freezeType:$freezeType")
        // The reason text goes only to the log; the report carries just the stats and freeze_type.
        BeaconReporter.report("ehe_freeze_monitor", freezeData)
    }
}
