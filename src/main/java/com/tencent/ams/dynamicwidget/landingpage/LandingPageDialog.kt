/*
 * Shows a landing page ad as a full-screen window added straight to the WindowManager, and removes
 * it again. The dialog lazily builds a TransmitLandingPageView that passes each event it overrides
 * back to the dialog, so a close inside the page reaches onAdClose and then dismiss. show adds the
 * view and marks the dialog as showing only on success. dismiss clears the flag, destroys the
 * view, then posts a DismissTask that detaches it on the UI thread. The other event callbacks here
 * only log.
 */
package com.tencent.ams.dynamicwidget.landingpage

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.WindowManager
import com.tencent.ams.dsdk.utils.DynamicUtils
import com.tencent.ams.dynamicwidget.data.AdInfo
import com.tencent.ams.dynamicwidget.utils.Log

/**
 * Both the window host and the event listener for its own view; it is open so subclasses can react
 * to the logged-only callbacks or change show, dismiss and cancel.
 */
open class LandingPageDialog(val context: Context, adInfo: AdInfo) :
    LandingPageViewEvent {

    /**
     * Guards show and dismiss so repeated calls do nothing, for example a second show while
     * attached or a second dismiss while closed.
     */
    private var isShowing: Boolean = false

    /**
     * Built on first access, which is normally in show. Passing this as the transmit target routes
     * the view's events back into this dialog's overrides.
     */
    internal val landingPageView: LandingPageView by lazy {
        TransmitLandingPageView(context, adInfo, this)
    }

    private val windowManager: WindowManager? by lazy {
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    /**
     * The window is full-screen, uses type LAST_APPLICATION_WINDOW and FLAG_LAYOUT_IN_SCREEN, and
     * has a transparent pixel format so undrawn areas show what is underneath.
     */
    private fun getWindowParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.LAST_APPLICATION_WINDOW,
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            PixelFormat.TRANSPARENT
        )
        // On API 28 and later, content may extend into the display cutout along the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        return params
    }

    open fun dismiss() {
        if (!isShowing) {
            return
        }
        Log.i(TAG, "dismiss")
        // The flag is cleared before teardown, so a dismiss that re-enters through an event fired
        // during destroy returns early.
        isShowing = false
        val manager = windowManager
        if (manager != null) {
            try {
                // destroy runs right away on the calling thread, while the window removal is
                // posted. The view is therefore destroyed before it leaves the window.
                landingPageView.destroy()
                DynamicUtils.runOnUiThread(DismissTask(manager, this))
            } catch (t: Throwable) {
                Log.e(TAG, "dismiss failed", t)
            }

        }
    }

    /**
     * Reached through TransmitLandingPageView.onAdClose after the base view has handled the close,
     * so closing the ad closes the window.
     */
    override fun onAdClose(downX: Float, downY: Float, clickArea: Int) {
        Log.i(TAG, "onAdClose downX:$downX, downY:$downY, clickArea:$clickArea")
        dismiss()
    }

    open fun show() {
        if (isShowing) {
            return
        }
        Log.i(TAG, "show")
        val manager = windowManager
        if (manager != null) {
            try {
                val params = getWindowParams()
                manager.addView(landingPageView, params)
                // Set only once addView returns normally, so a failed add leaves the dialog closed
                // and a later show can try again.
                isShowing = true
            } catch (t: Throwable) {
                Log.e(TAG, "show failed", t)
            }

        } else {
            Log.w(TAG, "show failed: null window manager")
        }
    }

    /**
     * Has the same effect as dismiss; it is kept separate so subclasses can override it.
     */
    open fun cancel() {
        dismiss()
    }

    /**
     * This callback and those below only log here; subclasses override them to act on the events.
     */
    override fun onAdClick(downX: Float, downY: Float) {
        Log.i(TAG, "onAdClick downX:$downX, downY:$downY")
    }

    override fun onEngineLoadFinish(traceId: String?, adInfo: AdInfo?, cost: Long) {
        Log.i(TAG, "onEngineLoadFinish cost:$cost")
    }

    override fun onEngineLoadStart(traceId: String?, adInfo: AdInfo?) {
        Log.i(TAG, "onEngineLoadStart")
    }

    override fun onEngineNotReady(traceId: String?, adInfo: AdInfo?, cost: Long, errorCode: Int) {
        Log.w(TAG, "onEngineNotReady cost:$cost, error:$errorCode")
    }

    override fun onJsRuntimeError(traceId: String?, adInfo: AdInfo?, errorMsg: String?) {
        Log.w(TAG, "onJsRuntimeError errorMsg:$errorMsg")
    }

    override fun onLandingPageWillShow() {
        Log.i(TAG, "onLandingPageWillShow")
    }

    override fun onOriginalExposure(exposureArea: Int) {
        Log.w(TAG, "onOriginalExposure exposureArea:$exposureArea")
    }

    override fun onVideoSwitchToFullScreen() {
        Log.w(TAG, "onVideoSwitchToFullScreen")
    }

    override fun onVideoSwitchToSmallScreen() {
        Log.w(TAG, "onVideoSwitchToSmallScreen")
    }

    override fun onViewCreateFailed(traceId: String?, adInfo: AdInfo?, code: Int) {
        Log.w(TAG, "onViewCreateFailed code:$code")
    }

    override fun onViewCreateStart(traceId: String?, adInfo: AdInfo?, cost: Long) {
        Log.i(TAG, "onViewCreateStart cost:$cost")
    }

    override fun onViewCreateSuccess(traceId: String?, adInfo: AdInfo?) {
        Log.i(TAG, "onViewCreateSuccess")
    }

    override fun onViewRenderFinish(traceId: String?, adInfo: AdInfo?) {
        Log.i(TAG, "onViewRenderFinish")
    }

    override fun onViewRenderTimeout(traceId: String?, adInfo: AdInfo?) {
        Log.w(TAG, "onViewRenderTimeout")
    }

    override fun onViewWillShow(traceId: String?, adInfo: AdInfo?) {
        Log.i(TAG, "onViewWillShow")
    }

    /**
     * Forwards view events to the given LandingPageViewEvent.
     */
    @SuppressLint("ViewConstructor")
    class TransmitLandingPageView(
        context: Context,
        adInfo: AdInfo,
        private val transmitEvent: LandingPageViewEvent?
    ) :
        LandingPageView(context, adInfo) {

        /**
         * super runs first so the base view handles the close before the dialog starts dismissing,
         * which destroys this view.
         */
        override fun onAdClose(downX: Float, downY: Float, clickArea: Int) {
            super.onAdClose(downX, downY, clickArea)
            transmitEvent?.onAdClose(downX, downY, clickArea)
        }

        /**
         * Unlike the other overrides, this one skips super and only forwards the click.
         */
        override fun onAdClick(downX: Float, downY: Float) {
            transmitEvent?.onAdClick(downX, downY)
        }

        override fun onEngineLoadFinish(traceId: String?, adInfo: AdInfo?, cost: Long) {
            super.onEngineLoadFinish(traceId, adInfo, cost)
            transmitEvent?.onEngineLoadFinish(traceId, adInfo, cost)
        }

        override fun onEngineLoadStart(traceId: String?, adInfo: AdInfo?) {
            super.onEngineLoadStart(traceId, adInfo)
            transmitEvent?.onEngineLoadStart(traceId, adInfo)
        }

        override fun onEngineNotReady(traceId: String?, adInfo: AdInfo?, cost: Long, errorCode: Int) {
            super.onEngineNotReady(traceId, adInfo, cost, errorCode)
            transmitEvent?.onEngineNotReady(traceId, adInfo, cost, errorCode)
        }

        override fun onJsRuntimeError(traceId: String?, adInfo: AdInfo?, errorMsg: String?) {
            super.onJsRuntimeError(traceId, adInfo, errorMsg)
            transmitEvent?.onJsRuntimeError(traceId, adInfo, errorMsg)
        }

        override fun onLandingPageWillShow() {
            super.onLandingPageWillShow()
            transmitEvent?.onLandingPageWillShow()
        }

        override fun onOriginalExposure(exposureArea: Int) {
            super.onOriginalExposure(exposureArea)
            transmitEvent?.onOriginalExposure(exposureArea)
        }

        override fun onVideoSwitchToFullScreen() {
            super.onVideoSwitchToFullScreen()
            transmitEvent?.onVideoSwitchToFullScreen()
        }

        override fun onVideoSwitchToSmallScreen() {
            super.onVideoSwitchToSmallScreen()
            transmitEvent?.onVideoSwitchToSmallScreen()
        }

        override fun onViewCreateFailed(traceId: String?, adInfo: AdInfo?, code: Int) {
            super.onViewCreateFailed(traceId, adInfo, code)
            transmitEvent?.onViewCreateFailed(traceId, adInfo, code)
        }

        override fun onViewCreateStart(traceId: String?, adInfo: AdInfo?, cost: Long) {
            super.onViewCreateStart(traceId, adInfo, cost)
            transmitEvent?.onViewCreateStart(traceId, adInfo, cost)
        }

        override fun onViewCreateSuccess(traceId: String?, adInfo: AdInfo?) {
            super.onViewCreateSuccess(traceId, adInfo)
            transmitEvent?.onViewCreateSuccess(traceId, adInfo)
        }

        override fun onViewRenderFinish(traceId: String?, adInfo: AdInfo?) {
            super.onViewRenderFinish(traceId, adInfo)
            transmitEvent?.onViewRenderFinish(traceId, adInfo)
        }

        override fun onViewRenderTimeout(traceId: String?, adInfo: AdInfo?) {
            super.onViewRenderTimeout(traceId, adInfo)
            transmitEvent?.onViewRenderTimeout(traceId, adInfo)
        }

        override fun onViewWillShow(traceId: String?, adInfo: AdInfo?) {
            super.onViewWillShow(traceId, adInfo)
            transmitEvent?.onViewWillShow(traceId, adInfo)
        }
    }

    /**
     * Detaches the landing page view from the window; dismiss runs it through
     * DynamicUtils.runOnUiThread. It holds the manager that dismiss already checked for null.
     */
    private class DismissTask(
        private val windowManager: WindowManager,
        private val dialog: LandingPageDialog
    ) : Runnable {

        override fun run() {
            try {
                // landingPageView was already created when dismiss called destroy, so this read
                // does not build a new view. A removal that throws, for example because the view
                // is not attached, is logged and swallowed.
                windowManager.removeView(dialog.landingPageView)
            } catch (t: Throwable) {
                Log.e(TAG, "DismissTask failed", t)
            }

        }
    }

    /**
     * This tag is shared by the log calls in the dialog and in its nested DismissTask.
     */
    companion object {
        private const val TAG = "LandingPageDialog"
    }

}
