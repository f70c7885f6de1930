/*
 * Renders one native ad from NativeUnifiedADData as a Flutter PlatformView. The constructor
 * inflates the feed layout and caches its child views. showAd posts doShowAd to the UI thread.
 * doShowAd binds the ad and its clickable views, renders it as video or image depending on
 * adShowType, attaches the event and landing listeners, and sets the call-to-action button. Later
 * status-change events refresh the button through the same UI-thread path. dispose clears only the
 * content view, so getView returns null after it.
 */
package com.tencent.ehe.ad.nativeAd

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
import com.bumptech.glide.Glide
import com.qq.e.comm.util.AdError
import com.qq.e.tg.cfg.VideoResultReceiver
import com.qq.e.tg.nativ.MediaView
import com.qq.e.tg.nativ.NativeADEventListener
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
import report.AAZennoRioManager
import util.UiThreadUtil
import video.SCVideoPlayHelper

/**
 * The lint suppression covers the inflation with a null root in init. adData may be null, and
 * doShowAd then renders nothing.
 */
@SuppressLint("InflateParams")
class EHENativeAdView(private val context: Context, private val adData: NativeUnifiedADData?) :
    PlatformView {

    /**
     * Only logs landing-page results. It is handed to the SDK through a WeakReference in doShowAd.
     */
    private class EHENativeAdLandingResultReceiver(handler: Handler?) : VideoResultReceiver(handler) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            AALogUtil.info(
                "EHENativeAdLandingResultReceiver",
                "onReceiveResult resultCode =  $resultCode"
            )
        }

        override fun onReceiveResult(resultData: Bundle) {
            AALogUtil.info(
                "EHENativeAdLandingResultReceiver",
                "onReceiveResult resultData = $resultData"
            )
        }
    }

    private val customViewParams = NativeUnifiedCustomViewParams()
    /**
     * This field holds the strong reference that keeps the weakly referenced receiver reachable
     * while this view exists.
     */
    private var landingReceiver: EHENativeAdLandingResultReceiver? = EHENativeAdLandingResultReceiver(null)
    private var loadingProgress: CGRingProgressBar? = null
    /**
     * When true, video ads get loadingProgress as their custom loading view. No code in this class
     * sets it to false.
     */
    private var useCustomLoading: Boolean = true
    /**
     * The loading ring's width and height in raw pixels, because ViewGroup.LayoutParams takes
     * pixels.
     */
    private val progressSize = 100
    private val TAG = "EHENativeAdView"
    //contentView
    private var contentView: View? = null
    // native container
    private var adContainer: NativeAdContainer? = null
    // media container
    private var mediaContainer: View? = null
    // adimage
    private var coverImage: ImageView? = null
    // video
    private var mediaView: MediaView? = null
    // icon
    private var iconImage: ImageView? = null
    // info
    private var infoContainer: View? = null
    // title
    private var titleText: TextView? = null
    // desc
    private var descText: TextView? = null
    // bottom container
    private var bottomView: View? = null
    // button
    private var actionButton: Button? = null
    // rating
    private var ratingText: TextView? = null
    // label
    private var labelText: TextView? = null
    // label
    private var labelText2: TextView? = null

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With a null root, the layout's root attributes are not resolved against a parent. The
        // inflated view is returned as-is.
        val view = inflater.inflate(R.layout.ad_layout_native_feed, null) as View
        contentView = view
        // bindViews fills every view field that the rendering methods below read.
        bindViews(contentView!!)
    }

    /**
     * Only logs exposure and error events. Clicks are also reported, and status changes refresh
     * the button.
     */
    private fun bindEventListener() {
        adData?.setNativeAdEventListener(object : NativeADEventListener {
            override fun onADExposed() {
                AALogUtil.info(TAG, "onADExposed: ")
            }

            override fun onADClicked() {
                AALogUtil.info(
                    TAG,
                    "onADClicked:  clickUrl: " + NativeUnifiedADData.ext["clickUrl"].toString()
                )
                // Each click is reported as a "feed_card" event with feed_type "16".
                AAZennoRioManager.reportAdEvent(false, "feed_card", mapOf("feed_type" to "16"))
            }

            override fun onADError(error: AdError) {
                AALogUtil.info(
                    TAG,
                    "onADError error code :" + error.errorCode + "  error msg: " + error.errorMsg
                )
            }

            override fun onADStatusChanged() {
                AALogUtil.info(TAG, "onADStatusChanged: ")
                // This goes through updateButton, so the button text is changed on the UI thread
                // whatever thread the callback arrives on.
                updateButton(actionButton, adData)
            }
        })
    }


    /**
     * Only a TangramAd whose jsonData has producttype 46 counts. A null jsonData makes the safe
     * call yield null, which does not equal 46, so the method returns false.
     */
    private fun isWxGame(adData: NativeUnifiedADData): Boolean {
        if (adData is TangramAd) {
            val jsondata = adData.jsonData
            AALogUtil.info(TAG, "checkIsWXGame, jsondata = $jsondata")
            if (jsondata?.optInt("producttype") == 46) {
                return true
            }
        }
        return false
    }


    /**
     * Each clickable view is keyed to the integer code passed to bindAdToView. A view missing from
     * the layout becomes a null key, so several missing views collapse into one entry that keeps
     * the last value written.
     */
    private fun getClickViewMap(): MutableMap<View?, Int> {
        val clickableViews: MutableMap<View?, Int> =
            HashMap()
        clickableViews[actionButton] = 2
        clickableViews[coverImage] = 3
        clickableViews[iconImage] = 4
        clickableViews[titleText] = 5
        clickableViews[descText] = 1
        clickableViews[bottomView] = 6
        clickableViews[infoContainer] = 7
        return clickableViews
    }

    private fun bindViews(view: View) {
        adContainer = view.findViewById(R.id.native_ad_container)
        // Lookups are nested: media views come from mediaContainer, texts from infoContainer, and
        // rating and labels from bottomView. A missing parent therefore leaves all its children
        // null.
        mediaContainer = adContainer?.findViewById(R.id.media_container)
        coverImage = mediaContainer?.findViewById(R.id.img_cover)
        mediaView = mediaContainer?.findViewById(R.id.gdt_media_view)
        iconImage = mediaContainer?.findViewById(R.id.img_logo)

        infoContainer = adContainer?.findViewById(R.id.info_container)
        titleText = infoContainer?.findViewById(R.id.txt_title)
        descText = infoContainer?.findViewById(R.id.desc)
        bottomView = infoContainer?.findViewById(R.id.tangram__native_bottom_bar)
        ratingText = bottomView?.findViewById(R.id.txt_rating)
        labelText = bottomView?.findViewById(R.id.txt_ad_label)
        labelText2 = bottomView?.findViewById(R.id.txt_ad_label2)
        actionButton = infoContainer?.findViewById(R.id.btn_cta)

        // The ring is built in code rather than taken from the layout. It is only attached to the
        // ad through customViewParams, for video.
        loadingProgress = CGRingProgressBar(context)
        loadingProgress?.layoutParams = ViewGroup.LayoutParams(progressSize, progressSize)
    }


    private fun renderAdLabel(adData: NativeUnifiedADData) {
        // Both labels are hidden first, so an absent, short or unparsable label string leaves them
        // hidden.
        labelText?.visibility = View.GONE
        labelText2?.visibility = View.GONE
        try {
            val labelString = adData.elementStructContent
            AALogUtil.info(TAG, "labelString = $labelString")
            // Strings of six characters or fewer are not parsed at all.
            if (labelString.isNullOrEmpty() || labelString.length <= 6) {
                return
            }
            val jsonObject = JSONObject(labelString)
            var jsonArray: JSONArray? = null
            // An empty object leaves jsonArray null, and no label shows.
            if (jsonObject.length() > 0) {
                val labelJson = jsonObject.optString("label")
                if (labelJson.isEmpty()) {
                    return
                }
                // Example: a "label" of [{"content":"A"}] shows "A" in labelText and keeps
                // labelText2 hidden.
                jsonArray = JSONArray(labelJson)
            }
            // With 1 entry, only the first label shows. With 2 or more, the first two show. With
            // 0 entries, neither shows. Each entry is re-parsed from its string form, and its
            // "content" is read.
            if (jsonArray != null && jsonArray.length() > 0) {
                val labelStr1 = JSONObject(jsonArray.get(0).toString()).optString("content")
                labelText?.visibility = View.VISIBLE
                labelText?.text = labelStr1
                if (jsonArray.length() > 1) {
                    val labelStr2 = JSONObject(jsonArray.get(1).toString()).optString("content")
                    labelText2?.visibility = View.VISIBLE
                    labelText2?.text = labelStr2
                }
            }
        } catch (e: Exception) {
            // A parse error that comes after the first label was set leaves that label visible.
            AALogUtil.e(TAG, "renderAdLabel error", e)
        }
    }


    private fun renderAdContent(adData: NativeUnifiedADData, isVideo: Boolean) {
        // The cover image and icon are loaded for video ads too. Only mediaView visibility depends
        // on isVideo.
        mediaView?.visibility = if (isVideo) View.VISIBLE else View.GONE
        titleText?.text = adData.appName
        descText?.text = adData.desc
        renderAdLabel(adData)

        coverImage?.let {
            Glide.with(it.context).load(adData.imgUrl).d().into(it)
        }

        iconImage?.let {
            Glide.with(it.context).load(adData.iconUrl).d()
                .U(R.drawable.ehe_ad_logo_place_holder).into(it)
        }
    }


    private fun updateButtonArrow(show: Boolean) {
        if (show) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.ehe_ad_btn_arrow)
            drawable?.let {
                // The arrow goes on the button's right side.
                actionButton?.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    drawable,
                    null
                )
            }
        } else {
            actionButton?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    private fun updateButtonText(button: Button?, adData: NativeUnifiedADData) {
        // Order decides the outcome. First the default text and the arrow are set. A mini-game ad
        // then keeps the arrow and returns early. Otherwise, an app ad drops the arrow and gets
        // the download text. So an ad that passes isWxGame and is also an app ad shows the
        // mini-game text.
        updateButtonArrow(true)
        button?.text = "看看"
        isWxGame(adData).let {
            if (it) {
                button?.text = "秒玩"
                return
            }
        }
        if (adData.isAppAd()) {
            updateButtonArrow(false)
            button?.text = "下载"
        }
    }


    private fun showImageAd(adData: NativeUnifiedADData) {
        renderAdContent(adData, false)
        AALogUtil.info(TAG, "willShowAdImage")
    }

    private fun showVideoAd(adData: NativeUnifiedADData) {
        AALogUtil.info(TAG, "willShowAdVideo")
        renderAdContent(adData, true)
        // Muting and the custom loading view are set on adData before playNativeVideo starts
        // playback.
        adData.setVideoMute(true)
        if (useCustomLoading) {
            customViewParams.setCustomLoadingView(loadingProgress) {
                // Forwards each progress value the SDK reports to the ring.
                loadingProgress?.setProgress(it)
            }
            adData.setCustomViewParams(customViewParams)
        }
        SCVideoPlayHelper.playNativeVideo(adData, mediaView)
    }


    private fun doShowAd() {
        // The local copy lets the null check below smart-cast the nullable property.
        var adData = adData

        if (adData == null) {
            AALogUtil.info(TAG, "will show failed, mAdData = null")
            return
        }

        val contentView = this.contentView

        if (contentView == null) {
            AALogUtil.info(TAG, "will show failed, mContentView = null")
            return
        }

        val paramsForVideo = FrameLayout.LayoutParams(1, 1)
        // Binds with the application context from AABaseApplication and passes 1x1 layout params
        // for video.
        adData.bindAdToView(AABaseApplication.self(), adContainer, paramsForVideo, getClickViewMap());

        val adType = adData.adShowType
        AALogUtil.info(TAG, "will show, adType = $adType, 3 is horizontal video, 4 is vertical video")
        // Only adShowType 3 or 4 takes the video path. Any other value, for example 1, renders as
        // an image.
        if (adType == 3 || adType == 4) {
            showVideoAd(adData)
        } else {
            showImageAd(adData)
        }
        bindEventListener()
        // The SDK gets a weak reference. The landingReceiver field keeps the receiver alive.
        adData.setLandingPageResultReceiver(WeakReference(landingReceiver))
        // The button is set once here, after the listener is attached. Later status changes
        // refresh it again.
        updateButton(actionButton, adData)
        SCVideoPlayHelper.reportEvent(adData)
    }

    private fun updateButton(button: Button?, adData: NativeUnifiedADData) {
        // The text is always changed inside a UI-thread post, whether the call comes from doShowAd
        // or from the listener.
        UiThreadUtil.runOnUiThread {
            updateButtonText(button, adData)
        }
    }

    fun showAd() {
        // showAd returns before rendering, because the whole of doShowAd is posted to the UI
        // thread.
        UiThreadUtil.runOnUiThread {
            doShowAd()
        }
    }

    override fun dispose() {
        // adData and its listener are left as they are. A later showAd logs and stops at the
        // contentView null check.
        contentView = null
    }

    override fun getView(): View? {
        return contentView
    }

}
