/*
 * Runs a cloud-game session through the HmcpManager SDK. initGame initializes the SDK with keys
 * from the train info, then builds an HmcpVideoView and an HmcAllocator that queues for a device
 * and relays queue, detector, error and allocation events to the caller's callback. Player events
 * from the view fan out through playerListenerSubject to a status dispatcher, a scene-change
 * dispatcher and the message listener; the allocator and errorListener subscribe to both
 * dispatchers. startPlay is meant to follow allocation: it wraps the view in a connection and
 * starts streaming on the UI thread. Input goes through hmcController, a key converter or a
 * reflected inner view, and release tears the chain down.
 */
package com.tencent.assistant.cloudgame.hmc

import android.app.Activity
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewGroup
import com.privilin.hmcp.Constants
import com.privilin.hmcp.HmcpManager
import com.privilin.hmcp.beans.UserInfo
import com.privilin.hmcp.beans.VideoDelayInfo
import com.privilin.hmcp.listeners.IVideoDelayCallback
import com.privilin.hmcp.listeners.OnInitCallBackListener
import com.privilin.hmcp.listeners.OnRelaunchGameListener
import com.privilin.hmcp.widgets.AbsIjkVideoView
import com.privilin.hmcp.widgets.HmcpVideoView
import com.privilin.hmcp.widgets.beans.VirtualOperateType
import com.tencent.assistant.cloudgame.api.ICGPlatform
import com.tencent.assistant.cloudgame.api.IStageListener
import com.tencent.assistant.cloudgame.api.bean.GameInitParams
import com.tencent.assistant.zennorio.api.bean.PriviLinCloudTrainInfoMessage
import com.tencent.assistant.zennorio.api.bean.VideoFrameWrapper
import com.tencent.assistant.zennorio.api.bean.isInvalid
import com.tencent.assistant.cloudgame.api.connection.CGConnection
import com.tencent.assistant.cloudgame.api.engine.BaseCGEngine
import com.tencent.assistant.cloudgame.api.engine.ICGEngine.ErrorCallback
import com.tencent.assistant.cloudgame.api.engine.ICGEngine.ErrorNotifyListener
import com.tencent.assistant.cloudgame.api.engine.ICGEngine.ResultCallback
import com.tencent.assistant.cloudgame.api.errcode.CGError
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType
import com.tencent.assistant.cloudgame.api.observable.ICGDeviceEventObservable
import common.AppContextHolder
import common.QueueController
import ime.ImeListener
import input.InputListener
import logging.Logger2
import monitor.PlaySessionMonitor
import queue.DeviceAllocator
import queue.QueueInfo
import registry.EngineRegistry
import util.NetworkUtils
import util.StageReporter

/**
 * 海马云实现
 */
class PriviLinZennoRioEngine : BaseCGEngine() {
    /**
     * Log tag shared by every log call in this engine, including those in the anonymous listeners.
     */
    private val tag = "PriviLinZennoRioEngine"

    /**
     * Only logs IME start and finish; no text is forwarded to the session.
     */
    private val imeListener: ImeListener = object : ImeListener {

        override fun onStartInput(text: String?) {
            Logger2.info(tag, "onImeStartInput")
        }

        override fun onFinishInput() {
            Logger2.info(tag, "onImeFinishInput")
        }

    }

    /**
     * Attached to each new video view in initHmcpVideoView, returned as the input listener, and
     * asked to reset input when errorListener sees onInputReset.
     */
    private val hmcController by lazy { HmcController() }

    /**
     * The single player listener set on the video view; it forwards each player event to the
     * listeners added in initHmcpVideoView until release clears it.
     */
    private val playerListenerSubject by lazy { PlayerListenerSubject() }

    private val playerStatusEventDispatcher by lazy { PlayerStatusDispatcher() }

    private val playerSceneChangedEventDispatcher by lazy { PlayerSceneChangedDispatcher() }

    // 排队组件
    private var allocator: HmcAllocator? = null

    // 播放组件
    private var videoView: HmcpVideoView? = null

    /**
     * Cache for the SDK's inner player view, filled lazily by getIjkVideoView. It is set to null
     * when a new video view is built and on release, so it never points at a stale view.
     */
    private var ijkVideoView: AbsIjkVideoView? = null

    /**
     * Stays null until startPlay wraps the current video view, so game messages that arrive
     * earlier are dropped by the safe call.
     */
    private var connection: CGConnection? = null
    override fun getConnection(): CGConnection? = connection

    /**
     * Set once the reflective lookup throws and never cleared here, so later touches return null
     * at once instead of retrying the lookup.
     */
    private var reflectionFailed = false

    private val hmcMessageListener = object : HmcMessageListener() {
        override fun onMessage(message: String?) {
            super.onMessage(message)
            // Null or empty messages are dropped before logging, so the connection's listener only
            // ever sees non-empty text.
            if (message.isNullOrEmpty()) {
                return
            }
            Logger2.debug(tag, "onMessage=$message")
            connection?.gameMessageListener?.onMessage(message)
        }

        override fun onPlayerError(errorCode: String?, errorMessage: String?) {
            super.onPlayerError(errorCode, errorMessage)
            // Both a code and a message are needed; if either is null or empty the error is
            // neither reported nor notified.
            if ((errorCode.isNullOrEmpty()) || (errorMessage.isNullOrEmpty())) {
                return
            }
            Logger2.info(tag, "onPlayerError, errorCode = $errorCode, errorMessage = $errorMessage")
            // reportError runs first, so with a non-numeric code such as "E01" the report is still
            // sent, toInt then throws, the catch logs it, and notifyError is skipped.
            try {
                reportError(
                    CGError.create(
                        CGErrorType.CG_GAME_FINISH, -2137,
                        "onPlayError $errorMessage"
                    )
                )
                notifyError(errorCode!!.toInt(), errorMessage!!)
            } catch (t: Throwable) {
                Logger2.error(tag, "onPlayerError", t)
            }
        }
    }

    private val videoDelayCallback = IVideoDelayCallback {
        applyVideoDelay(it)
    }

    /**
     * Lazy; each video-delay sample is passed to it, and release resets it.
     */
    private val playPerInfoCollector by lazy { PlayInfoCollector(this) }

    // 云真机错误上报
    private val errorListener: ZennoRioErrorListener = object : ZennoRioErrorListener {
        // Receives errors from both dispatchers; each one is first reported and then sent to the
        // error notifier with its own code.
        override fun onError(error: CGError) {
            super.onError(error)
            Logger2.error(tag, "onError error=$error")
            reportError(error)
            notifyError(
                error.errorCode, error.errorMsg.toString()
            )
        }

        // The first frame marks the session as live: the cloud id becomes the record's session id,
        // and then the lifecycle hooks run in this order before session monitoring starts.
        override fun onFirstFrame() {
            super.onFirstFrame()
            Logger2.info(tag, "onFirstFrame")
            val cloudId: String = HmcpManager.getInstance().getCloudId()
            gameRecord.setSessionId(cloudId)
            Logger2.info(tag, "cloudId=$cloudId")
            onFirstFrameSetup()
            onPlayStarted()
            onStarted()
            onReady()
            PlaySessionMonitor.getInstance().start()
            videoView?.setVirtualDeviceType(VirtualOperateType.NONE)
        }

        override fun onNetworkChangedTo4G() {
            super.onNetworkChangedTo4G()
            Logger2.info(tag, "onNetworkChangedTo4G")
            // A switch to 4G makes the view reconnect its stream.
            videoView?.reconnection()
        }

        override fun onInputReset() {
            super.onInputReset()
            hmcController.resetInput()
        }
    }

    /**
     * Fails at once with -2134 when the train info carries no message for this platform; otherwise
     * SDK init is asynchronous and the flow continues in initHmcpVideoView only on success.
     */
    override fun initGame(initParams: GameInitParams, callback: DeviceAllocator.Callback?) {
        super.initGame(initParams, callback)
        Logger2.info(tag, "startQueue")
        val priviLinCloudTrainInfo = initParams.trainInfo?.priviLinCloudTrainInfoMessage
        if (priviLinCloudTrainInfo == null) {
            callback?.onError(
                CGError.create(
                    CGErrorType.PARAMS_INVALID_CAN_RETRY,
                    -2134,
                    "trainInfo empty"
                )
            )
            return
        }
        val hmcpManager = HmcpManager.getInstance()
        // These flags are global SDK settings, so every init turns on debug, info and error
        // logging for the whole process.
        Constants.IS_DEBUG = true
        Constants.IS_INFO = true
        Constants.IS_ERROR = true
        val initParameter = Bundle()
        initParameter.putString(HmcpManager.ACCESS_KEY_ID, priviLinCloudTrainInfo.accessKeyId)
        initParameter.putString(HmcpManager.CHANNEL_ID, priviLinCloudTrainInfo.gameChannelId)
        hmcpManager.init(initParameter, AppContextHolder.getContext(), object : OnInitCallBackListener {
            override fun success() {
                Logger2.info(tag, "init success")
                initHmcpVideoView(initParams, priviLinCloudTrainInfo, callback)
            }

            override fun fail(msg: String) {
                Logger2.error(tag, "init fail msg=$msg")
                // SDK init failures are reported as a retryable parameter error with code -1 and
                // the SDK's message appended.
                callback?.onError(
                    CGError.create(
                        CGErrorType.PARAMS_INVALID_CAN_RETRY,
                        -1,
                        "init fail $msg"
                    )
                )
            }
        })
    }

    /**
     * Builds the player view and allocator for one session, wires the event chain, and starts
     * queueing; it runs inside the SDK init success callback.
     */
    private fun initHmcpVideoView(
        initParams: GameInitParams,
        priviLinCloudTrainInfo: PriviLinCloudTrainInfoMessage,
        callback: DeviceAllocator.Callback?
    ) {
        Logger2.debug(tag, "initHmcpVideoView")
        val activity = initParams.activity
        // Without an activity no view can be made, and the method returns without calling the
        // callback.
        if (activity == null) {
            Logger2.info(tag, "initHmcpVideoView return by activity is null")
            return
        }
        val videoView = HmcpVideoView(activity)
        val userInfo = UserInfo()
        // The view was already constructed but is discarded here; invalid inner params fail with
        // -2135 before anything is wired.
        if (priviLinCloudTrainInfo.isInvalid()) {
            callback?.onError(
                CGError.create(
                    CGErrorType.PARAMS_INVALID_CAN_RETRY,
                    -2135,
                    "inner params empty"
                )
            )
            return
        }
        userInfo.userId = priviLinCloudTrainInfo.userId
        userInfo.userToken = priviLinCloudTrainInfo.userToken
        videoView.setUserInfo(userInfo)
        val priviLinQueueLevel = initParams.priviLinQueueLevel
        Logger2.info(tag, "priviLinQueueLevel=$priviLinQueueLevel")
        // The landscape flag is true only when orientation equals 1; the queue level is passed
        // through as given.
        val allocator = HmcAllocator(
            videoView, HmcSessionParams(
                priviLinCloudTrainInfo.userId,
                priviLinCloudTrainInfo.userToken,
                priviLinCloudTrainInfo.gameId,
                priviLinCloudTrainInfo.accessKeyId,
                priviLinCloudTrainInfo.accessChannelId,
                priviLinCloudTrainInfo.gameChannelId,
                priviLinCloudTrainInfo.cToken,
                initParams.orientation == 1,
                priviLinQueueLevel
            )
        )
        // The allocator and errorListener each subscribe to both status and scene-change events,
        // and both dispatchers subscribe to the subject, so one player event reaches all of them.
        playerStatusEventDispatcher.addListener(allocator)
        playerSceneChangedEventDispatcher.addListener(allocator)
        this.allocator = allocator
        videoView.setHmcpPlayerListener(playerListenerSubject)
        playerListenerSubject.addListener(playerStatusEventDispatcher)
        playerListenerSubject.addListener(playerSceneChangedEventDispatcher)
        playerListenerSubject.addListener(hmcMessageListener)
        playerStatusEventDispatcher.addListener(errorListener)
        playerSceneChangedEventDispatcher.addListener(errorListener)
        hmcController.attachVideoView(videoView)
        this.videoView = videoView
        // A new view has its own inner player, so any cached one is dropped and found again by
        // reflection on the next touch.
        this.ijkVideoView = null
        videoView.setVideoDelayCallback(videoDelayCallback)
        // Every allocation event is logged and passed straight to the caller's callback, which may
        // be null.
        allocator.startAllocate(object : DeviceAllocator.AllocateCallback<HmcAllocateResult> {
            override fun onQueueUpdate(queueInfo: QueueInfo, controller: QueueController) {
                Logger2.info(tag, "onQueueUpdate")
                callback?.onQueueUpdate(queueInfo, controller)
            }

            override fun onDetectorResult(state: Int) {
                Logger2.info(tag, "onDetectorResult state=$state")
                callback?.onDetectorResult(state)
            }

            override fun onError(cgCommonError: CGError) {
                Logger2.error(tag, "onError startQueue error=$cgCommonError")
                callback?.onError(cgCommonError)
            }

            override fun onDeviceAllocated(result: HmcAllocateResult?) {
                Logger2.info(tag, "onDeviceAllocated")
                // The connect-success stage is reported with the current wall-clock time only when
                // a stage listener is set.
                stageListener?.also {
                    StageReporter.report(it, IStageListener.STAGE.CONNECT_DEVICE_SUCCESS, System.currentTimeMillis())
                }
                callback?.onDeviceAllocated()
            }

        })
    }

    override fun pauseGame() {

    }

    override fun resumeGame() {

    }

    /**
     * Touches go to the inner player view found by reflection; a null event, a missing view or a
     * failed lookup drops the touch.
     */
    override fun sendTouchEvent(event: MotionEvent?): Unit {
        Logger2.debug(tag, "sendTouchEvent")
        event ?: return
        val ijkVideoView = getIjkVideoView()
        ijkVideoView?.onTouchEvent(event) ?: return
    }

    override fun sendTouchEvent(action: Short, vkCode: Short, factorx: Short, factory: Short): Unit {
        Logger2.debug(tag, "sendWinMouseEvent action=$action mouseKey=$vkCode")
    }

    override fun renderVideoFrame(videoFrameWrapper: VideoFrameWrapper?): Unit {
    }

    /**
     * Null before initHmcpVideoView succeeds and after release.
     */
    override fun getVideoView(): ViewGroup? = videoView

    override fun prepareStream(): Unit {
    }

    override fun getSessionId(): String = ""

    override fun initSession(pkgName: String?, server: String?, extra: String?, extension: String?): Unit {
    }

    override fun getInputListener(): InputListener? = hmcController

    override fun resetState(): Unit {

    }

    override fun getImeListener(): ImeListener = imeListener

    override fun getPlatform(): ICGPlatform = ICGPlatform.PRIVILIN_CLOUD

    /**
     * Listeners are cleared before the allocator is cancelled and the view destroyed, so late SDK
     * events no longer reach the dispatchers or errorListener.
     */
    override fun release() {
        super.release()
        Logger2.info(tag, "release")
        PlaySessionMonitor.getInstance().stop()
        ijkVideoView = null
        playerListenerSubject.clear()
        playerStatusEventDispatcher.clear()
        playerSceneChangedEventDispatcher.clear()
        allocator?.cancel()
        videoView?.onPause()
        videoView?.onDestroy()
        videoView?.release()
        videoView = null
        playPerInfoCollector.reset()
    }

    override fun sendWinKeyEvent(action: Short, keyCode: Short): Unit {
        Logger2.debug(tag, "sendWinKeyEvent action=$action key=$keyCode")
        // The elvis branch logs whenever the safe call yields null, such as when no video view
        // exists yet.
        val hmInputOpData = HmcKeyEventConverter.convert(action, keyCode)
        videoView?.sendCustomKeycode(hmInputOpData)
            ?: Logger2.error(tag, "sendWinKeyEvent but HMInputOpData is null")
    }

    override fun sendWinMouseEvent(
        action: Short,
        mouseKey: Short,
        posX: Short,
        posY: Short,
        relative: Boolean
    ): Unit {
        Logger2.debug(tag, "sendWinMouseEvent with relative action=$action mouseKey=$mouseKey")
    }

    override fun isRunning(): Boolean = false

    override fun sendRestartGameReq(): Unit {
        // The relaunch result is only logged; no state here changes on success or failure.
        videoView?.relaunchGame(object : OnRelaunchGameListener {
            override fun success(isSuccess: Boolean) {
                Logger2.info(tag, "sendRestartGameReq isSuccess=$isSuccess")
            }

            override fun fail(msg: String?) {
                Logger2.error(tag, "sendRestartGameReq fail=$msg")
            }
        })
    }

    override fun setPlayVideoBitrateRange(lowBit: Int, highBit: Int): Unit {
    }

    override fun setDeviceEventObservable(o: ICGDeviceEventObservable?): Unit {
    }

    override fun getStatus(): Int = 0

    override fun cancelQueue(): Unit {
        allocator?.cancel()
    }

    override fun queryData(serverName: String?, callback: ResultCallback?): Unit {
    }

    /**
     * After storing the callback, the engine reports success to it at once.
     */
    override fun setErrorCallback(callback: ErrorCallback?): Unit {
        super.setErrorCallback(callback)
        Logger2.info(tag, "init")
        callback?.onError(CGError.success())
    }

    override fun register() {
        super.register()
        EngineRegistry.getInstance().register(this)
    }

    override fun unregister() {
        super.unregister()
        EngineRegistry.getInstance().unregister(this)

    }

    // 反射获取 SDK 内部播放视图，失败后不再重试
    private fun getIjkVideoView(): AbsIjkVideoView? {
        // The field is read from the view's superclass; if the read gives null, the cast throws,
        // the catch sets reflectionFailed, and null is returned. A success is cached, so only the
        // first touch pays for reflection.
        videoView?.also { videoView ->
            if (ijkVideoView != null) {
                return ijkVideoView
            }
            if (reflectionFailed) {
                return null
            }
            try {
                val declaredField = videoView.javaClass.superclass?.getDeclaredField("hmcpVideoViewInterface")?.also {
                    it.isAccessible = true
                }
                ijkVideoView = declaredField?.get(this.videoView) as AbsIjkVideoView
                return ijkVideoView
            } catch (t: Throwable) {
                Logger2.error(tag, "sendTouchEvent fail", t)
                reflectionFailed = true
            }
        }
        return null
    }


    /**
     * The listener is dismissed right after streaming is asked to start, without waiting for the
     * first frame.
     */
    private fun startStreamingOnUi(callback: ErrorNotifyListener?) {
        videoView?.startStreaming()
        callback?.onDismiss()
    }

    /**
     * Back press starts play with no listener; the result is always true because startPlay always
     * returns true.
     */
    override fun dispatchBackPressed(context: Activity): Boolean {
        super.dispatchBackPressed(context)
        Logger2.info(tag, "startPlay without callback")
        return startPlay(context, null)
    }

    override fun startPlay(context: Activity, callback: ErrorNotifyListener?): Boolean {
        super.startPlay(context, callback)
        Logger2.info(tag, "startPlay witch callback ${callback == null}")
        // If no view was built yet, connection becomes null and streaming start is skipped by the
        // safe call.
        connection = videoView?.let {
            HmcConnection(this, it)
        }
        videoView?.setAttachContext(context)
        // Streaming must start on the UI thread because it touches the view, so it is posted to
        // the activity.
        context.runOnUiThread {
            startStreamingOnUi(callback)
        }
        return true
    }

    /**
     * Each sample goes to the collector, and its net delay is passed on with a code from the
     * network type: type 0 maps to 2, type 1 to 1, and any other type to 0.
     */
    private fun applyVideoDelay(videoDelayInfo: VideoDelayInfo?) {
        videoDelayInfo?.also {
            playPerInfoCollector.onVideoDelay(it)
            updateNetDelay(
                it.netDelay, when (NetworkUtils.getNetworkType()) {
                    0 -> 2
                    1 -> 1
                    else -> 0
                }
            )
        }
    }


}
