/*
 * Inflates a fixed native-ad layout, looks up its child views once, and hands the result to
 * Flutter as a platform view. Calling show() moves the work to the main thread. It then binds the
 * ad data to the container with a map of clickable child views and picks a video or image path
 * from the ad's show type. Both paths fill the shared title, description, labels, cover and icon.
 * The video path also binds the media view with fixed playback options and a ring loading
 * indicator. The action button text is set after showing and again each time the ad reports a
 * status change.
 */
package ad.nativead

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.datareport.ReportManager
import com.bumptech.glide.Glide
import com.qq.e.comm.util.AdError
import com.qq.e.tg.cfg.VideoOption
import com.qq.e.tg.cfg.VideoResultReceiver
import com.qq.e.tg.nativ.MediaView
import com.qq.e.tg.nativ.NativeADEventListener
import com.qq.e.tg.nativ.NativeADMediaListener
import com.qq.e.tg.nativ.NativeUnifiedADData
import com.qq.e.tg.nativ.NativeUnifiedCustomViewParams
import com.qq.e.tg.nativ.widget.NativeAdContainer
import com.qq.e.tg.tangram.module.TangramAd
import com.tencent.assistant.zennorio.ui.view.CGRingProgressBar
import com.tencent.ehe.R
import com.tencent.ehe.base.AABaseApplication
import com.tencent.ehe.utils.AALogUtil
import io.flutter.plugin.platform.PlatformView
import java.lang.ref.WeakReference
import org.json.JSONArray
import org.json.JSONObject
import com.tencent.ehe.utils.ProcessUtils

/**
 * Holds one ad, which may be null; in that case showAd() logs and returns without binding
 * anything.
 */
@SuppressLint("InflateParams")
class NativeAdView(
    private val context: Context,
    private val adData: NativeUnifiedADData?
) : PlatformView {
    private val logTag = "EHENativeAdView"

    /**
     * Root of the inflated layout, set once in init and cleared by dispose(); getView() returns
     * it, so after dispose Flutter gets null.
     */
    private var contentView: View? = null

    /**
     * The view references below are filled by bindViews and stay null if their id is not found;
     * every later use goes through a safe call, so a missing view is skipped rather than failing.
     */
    private var adContainer: NativeAdContainer? = null
    private var mediaContainer: View? = null
    private var coverImage: ImageView? = null
    private var mediaView: MediaView? = null
    private var iconImage: ImageView? = null
    private var infoContainer: View? = null
    private var titleText: TextView? = null
    private var descText: TextView? = null
    private var actionButton: Button? = null
    private var labelContainer: View? = null
    private var labelTitle: TextView? = null
    private var labelFirst: TextView? = null
    private var labelSecond: TextView? = null

    /**
     * Ring indicator created in code rather than inflated; it is handed to the ad as the custom
     * loading view only on the video path.
     */
    private var progressBar: CGRingProgressBar? = null
    /**
     * Created with a null handler; showAd() passes it to the ad wrapped in a WeakReference, so
     * this field is what keeps the receiver reachable.
     */
    private var landingReceiver: VideoResultReceiver? = LandingResultReceiver(null)
    /**
     * A single params object per view, filled in showVideoAd before it is set on the ad.
     */
    private val customViewParams = NativeUnifiedCustomViewParams()
    /**
     * Never changed here, so the video path always installs the loading view.
     */
    private var showLoadingProgress = true
    /**
     * Also used as the ring's width and height, giving layout params of 100 by 100 pixels.
     */
    private val progressMax = 100

    init {
        // Inflated without a parent, so the root's layout params are not applied until the host
        // attaches the view; the matching lint warning is suppressed on the class.
        contentView =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.layout_ad_native_view,
                null
            )
        contentView?.let { view ->
            bindViews(view)
        }
    }

    /**
     * Each view is looked up inside the container that encloses it, so a missing outer container
     * also leaves all of its inner views null.
     */
    private fun bindViews(view: View) {
        adContainer = view.findViewById(R.id.ad_container)

        mediaContainer = adContainer?.findViewById(R.id.media_container)
        coverImage = mediaContainer?.findViewById(R.id.cover_image)
        mediaView = mediaContainer?.findViewById(R.id.media_view)
        iconImage = mediaContainer?.findViewById(R.id.icon_image)

        infoContainer = adContainer?.findViewById(R.id.info_container)
        titleText = infoContainer?.findViewById(R.id.info_title)
        descText = infoContainer?.findViewById(R.id.info_desc)

        labelContainer = infoContainer?.findViewById(R.id.label_container)
        labelTitle = labelContainer?.findViewById(R.id.label_title)
        labelFirst = labelContainer?.findViewById(R.id.label_first)
        labelSecond = labelContainer?.findViewById(R.id.label_second)

        actionButton = infoContainer?.findViewById(R.id.action_button)

        progressBar = CGRingProgressBar(context).apply {
            layoutParams = ViewGroup.LayoutParams(progressMax, progressMax)
        }
    }

    /**
     * Only writes the downloadable-app metadata to the log; a non-app ad produces a single log
     * line.
     */
    private fun logAppChannelInfo(adData: NativeUnifiedADData) {
        adData?.let { adData ->
            if (adData.isAppAd) {
                val adVersionName = adData.appChannelVersionName
                val packageSizeBytes = adData.appChannelPackageSizeBytes
                val descriptionUrl = adData.appChannelDescriptionUrl
                val authorName = adData.appChannelAuthorName
                val privacyAgreementUrl = adData.appChannelPrivacyAgreementUrl
                val permissionsUrl = adData.appChannelPermissionsUrl
                val logStr =
                    "[logAppChannelInfo]\nadVersionName:$adVersionName\nadPackageSizeBytes:$packageSizeBytes\nadDescriptionUrl:$descriptionUrl\nadAuthorName:$authorName\nadPrivacyAgreementUrl:$privacyAgreementUrl\nadPermissionsUrl:$permissionsUrl\n"
                AALogUtil.i(logTag, logStr)
            } else {
                AALogUtil.i(logTag, "[logAppChannelInfo] not appAd")
            }
        }
    }

    /**
     * Both labels start hidden, so nothing stale stays visible. A parse error is caught and
     * printed: the labels stay hidden, or only the first shows if the second entry fails.
     */
    private fun updateLabels(adData: NativeUnifiedADData) {
        labelFirst?.visibility = View.GONE
        labelSecond?.visibility = View.GONE

        try {
            val labelString = adData.elementStructContent
            AALogUtil.i(logTag, "labelString = $labelString")
            // Text of six characters or fewer is treated as carrying no labels and is skipped
            // before parsing.
            if (labelString.isNullOrEmpty() || labelString.length <= 6) {
                return
            }

            // The "label" field is read as text and parsed again as an array, whose entries carry
            // a "content" field that becomes the label text.
            val jsonObject = JSONObject(labelString)
            var labelArray: JSONArray? = null
            // An empty object leaves labelArray null, so labelCount is 0 and no label is shown.
            if (jsonObject.length() > 0) {
                val label = jsonObject.optString("label")
                if (label.isEmpty()) {
                    return
                }
                labelArray = JSONArray(label)
            }
            val labelCount = labelArray?.length() ?: 0
            // The first label shows with at least 1 entry, and the second only with at
            // least 2. For example, 1 entry shows just the first label.
            if (labelCount > 0) {
                // Each entry is turned back into text and parsed as an object; a missing content
                // field gives an empty string, so the label shows up blank.
                val firstLabelObject = JSONObject(labelArray?.get(0).toString())
                val firstText = firstLabelObject.optString("content")
                labelFirst?.visibility = View.VISIBLE
                labelFirst?.text = firstText

                if (labelCount > 1) {
                    val secondLabelObject = JSONObject(labelArray?.get(1).toString())
                    val secondText = secondLabelObject.optString("content")
                    labelSecond?.visibility = View.VISIBLE
                    labelSecond?.text = secondText
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * isVideo only toggles the media view. The cover and icon images load in both cases, and the
     * icon shows a placeholder until its image arrives.
     */
    private fun renderAdInfo(adData: NativeUnifiedADData, isVideo: Boolean) {
        if (isVideo) {
            mediaView?.visibility = View.VISIBLE
        } else {
            mediaView?.visibility = View.GONE
        }
        // The title shows the ad's app name; no separate title field is read.
        titleText?.text = adData.appName
        descText?.text = adData.desc
        updateLabels(adData)
        coverImage?.let { image ->
            Glide.with(image.context)
                .load(adData.imgUrl)
                .centerCrop()
                .into(image)
        }
        iconImage?.let { image ->
            Glide.with(image.context)
                .load(adData.iconUrl)
                .centerCrop()
                .placeholder(R.drawable.video_ad_icon_placeholder)
                .into(image)
        }
    }

    /**
     * Puts the download drawable at the right end of the button, or clears every compound
     * drawable. If the drawable cannot be loaded, the button is left as it was.
     */
    private fun setDownloadIcon(draw: Boolean) {
        if (draw) {
            val res = ContextCompat.getDrawable(context, R.drawable.download_ico)
            if (res != null) {
                actionButton?.setCompoundDrawablesWithIntrinsicBounds(null, null, res, null)
            }
        } else {
            actionButton?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * Resets the button to the default label with the download icon, then overrides it. The game
     * check comes first and keeps the icon. App ads get the download label and lose the icon. Any
     * other ad keeps the default.
     */
    private fun updateButtonText(button: Button?, adData: NativeUnifiedADData?) {
        setDownloadIcon(true)
        button?.text = "看看"
        if (isWxGame(adData)) {
            button?.text = "开玩"
            return
        }
        adData!!.let { adData ->
            if (adData.isAppAd) {
                setDownloadIcon(false)
                button?.text = "下载"
            }
        }
    }

    /**
     * Returns true only for a TangramAd whose JSON has producttype 46; any other type, null data
     * or missing JSON gives false.
     */
    private fun isWxGame(adData: NativeUnifiedADData?): Boolean {
        var _adData = adData
        if (_adData is TangramAd) {
            val jsonData = _adData.jsonData
            AALogUtil.i(logTag, "checkIsWXGame, jsondata = $jsonData")
            if (jsonData?.optInt("producttype") == 46) {
                return true
            }
        }
        return false
    }

    /**
     * Maps each clickable view to the integer code passed to bindAdToView. A view that failed to
     * bind becomes a null key, and HashMap keeps a single null key, so several missing views
     * collapse into one entry.
     */
    private fun buildClickViewMap(): Map<View?, Int> {
        val map: MutableMap<View?, Int> = HashMap()
        map[actionButton] = 2
        map[iconImage] = 4
        map[coverImage] = 3
        map[titleText] = 5
        map[descText] = 1
        map[labelContainer] = 6
        map[infoContainer] = 7
        return map
    }

    /**
     * Fixed playback options: autoplay policy 1, muted in the feed and on the detail page, cover
     * and progress bar shown, no user control, end-card opening on, and zero for the end-card
     * radius and both volume-restore settings.
     */
    private fun buildVideoOption(): VideoOption {
        val videoOptionBuilder = VideoOption.Builder()
        //设置视频自动播放
        videoOptionBuilder.setAutoPlayPolicy(1)
        //设置视频静音模式
        videoOptionBuilder.setAutoPlayMuted(true)
        //设置视频详情页静音
        videoOptionBuilder.setDetailPageMuted(true)
        //设置是否需要展示视频封面图
        videoOptionBuilder.setNeedCoverImage(true)
        //设置视频进度条显示
        videoOptionBuilder.setNeedProgressBar(true)
        //设置是否允许用户控制视频播放
        videoOptionBuilder.setEnableUserControl(false)
        //设置详情页中视频是否可以点击展开
        videoOptionBuilder.setEndCardOpening(true)
        //设置视频结束页按钮圆角
        videoOptionBuilder.setEndCardBtnRadius(0)
        //设置视频进入详情页自动恢复音量的时间
        videoOptionBuilder.setVideoVoiceRestoreTime(0)
        //设置视频进入后台自动恢复音量的时间
        videoOptionBuilder.setVideoVoiceRestoreTtl(0)

        return videoOptionBuilder.build()
    }

    private fun showImageAd(adData: NativeUnifiedADData) {
        renderAdInfo(adData, false)
        AALogUtil.i(logTag, "willShowAdImage")
    }

    /**
     * Mutes before binding and again in each onVideoStart. The loading view and its progress
     * callback are set on the ad before bindMediaView, and each progress value is forwarded to the
     * ring.
     */
    private fun showVideoAd(adData: NativeUnifiedADData) {
        AALogUtil.i(logTag, "willShowAdVideo")
        renderAdInfo(adData, true)
        adData.setVideoMute(true)

        if (showLoadingProgress) {
            customViewParams.setCustomLoadingView(progressBar) { progress: Int ->
                progressBar?.setProgress(
                    progress
                )
            }
            adData.setCustomViewParams(customViewParams)
        }
        adData.bindMediaView(
            mediaView, buildVideoOption(),
            object : NativeADMediaListener {
                // Every callback here only logs, except onVideoStart, which applies mute again.
                override fun onVideoInit() {
                    AALogUtil.i(logTag, "onVideoInit: ")
                }

                override fun onVideoLoading() {
                    AALogUtil.i(logTag, "onVideoLoading: ")
                }

                override fun onVideoReady() {
                    AALogUtil.i(logTag, "onVideoReady")
                }

                override fun onVideoLoaded(i: Int) {
                    AALogUtil.i(logTag, "onVideoLoaded: videoDuration = $i")
                }

                override fun onVideoStart() {
                    adData.setVideoMute(true)
                    AALogUtil.i(logTag, "onVideoStart")
                }

                override fun onVideoPause() {
                    AALogUtil.i(logTag, "onVideoPause: ")
                }

                override fun onVideoResume() {
                    AALogUtil.i(logTag, "onVideoResume: ")
                }

                override fun onVideoCompleted() {
                    AALogUtil.i(logTag, "onVideoCompleted: ")
                }

                override fun onVideoError(adError: AdError) {
                    AALogUtil.i(logTag, "onVideoError: error = " + adError.errorMsg)
                }

                override fun onVideoStop() {
                    AALogUtil.i(logTag, "onVideoStop")
                }

                override fun onVideoClicked() {
                    AALogUtil.i(logTag, "onVideoClicked")
                }
            })
    }

    /**
     * Only two callbacks do more than log. A click sends a feed_card report with feed_type 16. A
     * status change re-runs the button update, so the label follows the ad's current state.
     */
    private fun bindEventListener() {
        adData?.setNativeAdEventListener(object : NativeADEventListener {
            override fun onADExposed() {
                AALogUtil.i(logTag, "onADExposed: ")
            }

            override fun onADClicked() {
                AALogUtil.i(
                    logTag,
                    "onADClicked:  clickUrl: " + NativeUnifiedADData.ext["clickUrl"]
                )
                ReportManager.reportModelEvent(false, "feed_card", mapOf<String, String>("feed_type" to "16"))
            }

            override fun onADError(error: AdError) {
                AALogUtil.i(
                    logTag,
                    "onADError error code :" + error.errorCode + "  error msg: " + error.errorMsg
                )
            }

            override fun onADStatusChanged() {
                AALogUtil.i(logTag, "onADStatusChanged: ")
                postButtonUpdate(actionButton, adData)
            }
        })
    }

    /**
     * Public entry point; all view work is deferred through ProcessUtils.runOnMainThread.
     */
    fun show() {
        ProcessUtils.runOnMainThread { showAd() }
    }

    /**
     * Binds the ad to the container first, then renders, registers the event listener and landing
     * receiver, and finally refreshes the button.
     */
    private fun showAd() {
        if (adData == null) {
            AALogUtil.i(logTag, "will show failed, mAdData = null")
            return
        }

        if (contentView == null) {
            AALogUtil.i(logTag, "will show failed, mContentView = null")
            return
        }

        // 1 by 1 layout params passed to bindAdToView alongside the container; this class makes no
        // other use of them.
        val placeholderParams = FrameLayout.LayoutParams(1, 1)
        adData.bindAdToView(
            AABaseApplication.self(),
            adContainer,
            placeholderParams,
            buildClickViewMap()
        )

        val adType = adData.adShowType
        AALogUtil.i(
            logTag,
            "will show, adType = $adType, 3 is horizontal video, 4 is vertical video"
        )

        // 3: horizontal video, 4: vertical video
        if (adType == 3 || adType == 4) {
            showVideoAd(adData)
        } else {
            showImageAd(adData)
        }
        bindEventListener()
        // The ad holds the receiver only weakly, so the landingReceiver field keeps it alive.
        adData.setLandingPageResultReceiver(WeakReference(landingReceiver))
        postButtonUpdate(actionButton, adData)

        logAppChannelInfo(adData)
    }


    override fun getView(): View? {
        return contentView
    }

    /**
     * Only drops the root reference, so getView() returns null afterwards.
     */
    override fun dispose() {
        contentView = null
    }

    /**
     * Logs landing-page results and has no other effect.
     */
    private class LandingResultReceiver(handler: Handler?) : VideoResultReceiver(handler) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            AALogUtil.i(
                "EHENativeAdLandingResultReceiver",
                "onReceiveResult resultCode =  $resultCode"
            )
        }

        override fun onReceiveResult(resultData: Bundle) {
            AALogUtil.i(
                "EHENativeAdLandingResultReceiver",
                "onReceiveResult resultData = $resultData"
            )
        }
    }

    /**
     * Shared by showAd and onADStatusChanged, so every button update goes through the main-thread
     * helper.
     */
    private fun postButtonUpdate(button: Button?, adData: NativeUnifiedADData?) {
        ProcessUtils.runOnMainThread { updateButtonText(button, adData) }
    }
}
