/*
 * Displays a titled button that promotes a short-video mini-program ad on the queue screen,
 * reports its exposure and clicks, and shows a toast when a priority-queue right is granted.
 * Making the view VISIBLE reports an exposure and registers an ExposureHelper with EventTracker. A
 * tap on the button passes through ClickTracer into handleGoToVideo, which reports the click,
 * notifies the optional listener, marks the ad as clicked and jumps to the mini-program.
 * setAdInfoModel must be called before a tap, or the jump is skipped and an error is logged.
 * onExposure shows the granted-right toast and reports a task-success event.
 */
package com.tencent.ehe.zennorio.loading.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.ehe.R
import com.tencent.ehe.ad.skitAd.model.EHESkitAdInfoModel
import com.tencent.ehe.base.AABaseApplication
import com.tencent.ehe.zennorio.ZennoRioEngine
import com.tencent.ehe.utils.AALogUtil
import java.lang.ref.WeakReference
import com.tencent.ehe.utils.HandlerUtils
import com.tencent.ehe.utils.ToastUtils
import report.EventReporter
import helper.AdClickParams
import helper.AdJumpHelper
import tracer.ClickTracer
import queuead.EventTracker
import queuead.RightsGained

class ShortViewVideoAdView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    private val tag = "ShortViewVideoAdView"
    private lateinit var title: TextView
    private lateinit var subTitle: TextView
    private lateinit var goToVideo: LinearLayout
    private var adInfoModel: EHESkitAdInfoModel? = null
    /**
     * Held weakly so this view does not keep the registered listener alive; once the listener is
     * collected, the click callback is silently skipped.
     */
    private var clickListener: WeakReference<OnClickListener>? = null
    /**
     * Debounce flag that is cleared after a handled tap and set again 3000 ms later on the main
     * handler.
     */
    private var canClick = true
    private val exposureHelper : ExposureHelper

    init {
        exposureHelper = ExposureHelper(this)

        initView(context)
    }

    fun setTitle(titleText: String, subTitleText: String) {
        title.text = titleText
        subTitle.text = subTitleText
    }

    fun setAdInfoModel(adInfoModel: EHESkitAdInfoModel?) {
        this.adInfoModel = adInfoModel
    }

    /**
     * Every call with VISIBLE reports an exposure and calls registerListener again, so repeated
     * VISIBLE calls repeat both.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE){
            reportExposure(true)
            EventTracker.INSTANCE.registerListener(exposureHelper)
        }
    }
    /**
     * Sends the same element and params for an exposure (true) and for a click (false, from
     * handleGoToVideo).
     */
    private fun reportExposure(isExpose: Boolean) {
        val params = getReportAllParams()
        EventReporter.reportElement(isExpose, "queue_pop", "watch_drama_button", params)
    }

    private fun getReportAllParams(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["game_name"] = ZennoRioEngine.getGameName()
        map["entrance_id"] = ZennoRioEngine.getEntranceId().toString()
        map["queue_order"] = ZennoRioEngine.queueOrder().toString()
        map["queue_size"] = ZennoRioEngine.queueSize().toString()
        return map
    }


    private fun initView(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true the layout is added under this view, so the children are looked
        // up from the returned root.
        val view = inflater.inflate(R.layout.layout_short_video_ad, this, true)

        title = view.findViewById(R.id.tv_title)!!
        subTitle = view.findViewById(R.id.tv_sub_title)!!
        goToVideo = view.findViewById(R.id.ll_to_video)!!

        goToVideo.setOnClickListener(OnClickListener { v: View? -> onVideoAdClick(v) })
    }

    fun setAdVideoClickListener(clickListener: OnClickListener) {
        this.clickListener = WeakReference(clickListener)
    }

    /**
     * beforeClick and afterClick bracket the handling even when handleGoToVideo returns early.
     */
    private fun onVideoAdClick(v: View?) {
        ClickTracer.getInstance().beforeClick(v)
        handleGoToVideo()
        ClickTracer.getInstance().afterClick(v)
    }

    private fun handleGoToVideo() {
        if (!canClick) {
            return
        }
        // The click is reported before the null check, so a tap with no ad model still counts as a
        // click.
        reportExposure(false)
        val adInfoModel = adInfoModel
        if (adInfoModel == null) {
            AALogUtil.error(tag, "clickGoToVideo faild, skitadInfoModel = null")
            return
        }
        clickListener?.get()?.onClick(goToVideo)
        EventTracker.INSTANCE.markAdClicked()
        AdJumpHelper.jumpToMiniProgram(adInfoModel.appID, adInfoModel.appName, adInfoModel.wechatAppPath, AdClickParams("1", this.adInfoModel))
        // canClick is cleared only after a jump, so taps ignored for a null model do not start the
        // 3-second lockout.
        canClick = false
        // 3 秒内防止重复点击
        HandlerUtils.getMainHandler().postDelayed({ canClick = true }, 3000)
    }

    // 获得优先排队权益时的回调
    public fun onExposure(rightsGained: RightsGained) {
        showRightsToast(rightsGained)
        reportTaskSuccess()
    }

    /**
     * Toasts must be shown on the main thread; from any other thread the message is posted to the
     * main handler.
     */
    private fun showRightsToast(rightsGained: RightsGained) {
        val toast = "已获得" + rightsGained.hours() + "小时优先排队权益"
        if (HandlerUtils.isMainThread()) {
            showToast(toast)
        } else {
            HandlerUtils.getMainHandler().post { showToast(toast) }
        }
    }

    private fun showToast(toast: String?) {
        ToastUtils.showToast(AABaseApplication.getGlobalContext(), toast)
    }
    /**
     * The task-success event carries only the game name and entrance id, without the queue order
     * and size used for exposure.
     */
    private fun reportTaskSuccess(){
        val map = HashMap<String, String>()
        map["game_name"] = ZennoRioEngine.getGameName()
        map["entrance_id"] = ZennoRioEngine.getEntranceId().toString()
        EventReporter.reportEvent("drama_task_success", map, null)

    }
}
