/*
 * Keeps a growing list of native ad data for one ad position and hands items to callers by index.
 * The SDK ad object is built once at construction, with this loader as its weakly held listener.
 * loadAdData sends a request, and the results arrive later in onADLoaded or onNoAD, which append
 * to the list and clear the loading flag. Index lookups past the end start a load, and the show
 * path can top up ahead. Refresh and the "detached" state destroy all held items, so indices
 * restart at zero.
 */
package ad.nativead

import android.content.Context
import app.ad.AdHelper
import app.experiment.Experiment
import com.qq.e.adnet.ProductConfig
import com.qq.e.comm.util.AdError
import com.qq.e.tg.nativ.NativeADUnifiedListener
import com.qq.e.tg.nativ.NativeUnifiedAD
import com.qq.e.tg.nativ.NativeUnifiedADData
import com.qq.e.tg.nativ.NativeUnifiedParams
import com.qq.e.tg.nativ.VideoPreloadListener
import com.tencent.ehe.ad.nativeAd.EHENativeAdPostType
import com.tencent.ehe.utils.AALogUtil
import java.lang.ref.WeakReference

/**
 * loadAdCountOnce is the batch size for loads started here; with autoPreloadNextAdData,
 * minLeftAdDataCount is how few unshown items may remain before showing triggers another load.
 */
class NativeAdLoader(
    context: Context,
    private val postType: EHENativeAdPostType,
    private val postId: String,
    private val experimentItem: Experiment?,
    private val autoPreloadNextAdData: Boolean = false,
    private val loadAdCountOnce: Int = 1,
    private val minLeftAdDataCount: Int = 0,
) : NativeADUnifiedListener {

    private val logTag = "AMSNativeAdLoader_${postId}_${postType.type}"

    private val contextRef: WeakReference<Context> = WeakReference(context)
    private val adDataList: MutableList<NativeUnifiedADData> = mutableListOf()
    /**
     * Set when a request is sent and cleared by either SDK callback; while it is set, further
     * loadAdData calls are dropped, so at most one request is pending.
     */
    private var loadingAd = false
    private var nativeAD: NativeUnifiedAD? = null
    private var videoPreloadEnabled = false

    init {
        initUnifiedAd(context)
    }

    /**
     * Releases each SDK item before emptying the list, so ids handed out earlier no longer match
     * any entry.
     */
    private fun destroyAdData() {
        adDataList.forEach { adData ->
            adData.destroy()
        }
        adDataList.clear()
    }

    private fun initUnifiedAd(context: Context) {
        val params = NativeUnifiedParams()
        // The listener is passed weakly, so callbacks arrive only while something else holds this
        // loader.
        params.weakContext = WeakReference(context)

        params.appId = "YOUR_AD_APP_ID"
        params.posId = this.postId
        params.weakNativeListener = WeakReference(this)

        nativeAD = NativeUnifiedAD(params)
        // 设置视频播放策略
        nativeAD?.setVideoPlayPolicy(1)
        // 设置视频广告容器类型
        nativeAD?.setVideoADContainerRender(1)
    }

    private fun preloadNextAdData(adData: NativeUnifiedADData) {
        val log = "preloadNextAdData, type = ${adData.adPatternType}"
        AALogUtil.info(logTag, log)

        if (adData.adPatternType == 2) {
            adData.setIsShowDynamicAd(false)
            if (videoPreloadEnabled) {
                adData.preloadVideo(object : VideoPreloadListener {

                    override fun onVideoCached() {
                        val ecpmLevel = adData.ecpmLevel
                        val log = "onVideoCached, ecpmLevel = $ecpmLevel"
                        AALogUtil.info(logTag, log)
                    }

                    override fun onVideoCacheFailed(errCode: Int, msg: String) {
                        val log = "onVideoCacheFailed : $errCode, msg = $msg"
                        AALogUtil.error(logTag, log)
                    }
                })
            }
        } else if (adData.adPatternType == 5) {
            adData.setIsShowDynamicAd(true)
        }
    }

    /**
     * Returns the item at index or null; getAdDataId does the bounds check and starts a load when
     * index is past the end.
     */
    fun getAdDataForShow(index: Int): NativeUnifiedADData? {
        val adDataIdentity = this.getAdDataId(index)
        val haveAdData = (adDataIdentity.isNotEmpty())

        if (!haveAdData) {
            val message =
                "getAdDataForShow false, haveAdData = ${haveAdData}, index = $index"
            AALogUtil.info(logTag, message)
            return null
        }

        val count = adDataList.size
        val willShowAdData = adDataList[index]

        willShowAdData.setIsShowDynamicAd(willShowAdData.adPatternType == 5)

        val message = "getAdDataForShow, index = $index, AppName = ${willShowAdData.appName}, image_url = ${willShowAdData.imgUrl}, video_duration = ${willShowAdData.videoDuration}, CorporateImageName = ${willShowAdData.corporateImageName}, json_data = ${willShowAdData.karaokeJsonData}"
        AALogUtil.info(logTag, message)

        val nextIndex = index + 1
        if (nextIndex < count) {
            val nextAdData = adDataList[nextIndex]
            preloadNextAdData(nextAdData);
        }
        // With count = 2 and index = 1, nextIndex is 2 and 2 - 2 = 0 <= minLeftAdDataCount 0, so
        // one more ad is requested; loadAdData ignores this while a load is pending.
        if (autoPreloadNextAdData && (count - nextIndex <= minLeftAdDataCount)) {
            this.loadAdData(1)
        }
        return willShowAdData
    }

    /**
     * The JVM identity hash stays stable for the item's lifetime but is not guaranteed unique
     * across items.
     */
    private fun getAdDataIdentity(adData: NativeUnifiedADData): String {
        return System.identityHashCode(adData).toString()
    }

    /**
     * An index with no item yet yields an empty string after asking for loadAdCountOnce more ads;
     * a negative index throws IndexOutOfBoundsException.
     */
    fun getAdDataId(index: Int): String {
        if (adDataList.isEmpty()) {
            val message = "haveAdData false, index = $index,  mAdDataList is empty"
            AALogUtil.info(logTag, message)
            loadAdData(loadAdCountOnce)
            return ""
        }
        val count = adDataList.size
        if (index >= count) {
            val message = "haveAdData false, index = $index,  mAdDataList count = $count"
            AALogUtil.info(logTag, message)
            loadAdData(loadAdCountOnce)
            return ""
        }
        val adData = adDataList[index]
        return getAdDataIdentity(adData)
    }

    /**
     * If a load is already pending, the new request is skipped and the pending one refills the
     * emptied list.
     */
    fun refreshAdData() {
        val message = "refreshAdData"
        AALogUtil.info(logTag, message)
        destroyAdData()
        loadAdData(loadAdCountOnce)
    }

    /**
     * "paused" and "inactive" pause each item, "resumed" resumes it, and any other string changes
     * nothing.
     */
    fun onLifeStateChanged(lifeStateString: String) {
        AALogUtil.info(logTag, "lifeStateChanged lifeStateString = $lifeStateString")
        if (lifeStateString == "detached") {
            destroyAdData()
            return
        }
        adDataList.forEach { adData ->
            when (lifeStateString) {
                "paused" -> adData.pause()
                "inactive" -> adData.pause()
                "resumed" -> adData.resume()
            }
        }
    }

    /**
     * A null count falls back to loadAdCountOnce, and the request parameters carry the experiment
     * id, which is null without an experiment.
     */
    fun loadAdData(count: Int?) {
        if (loadingAd) {
            val message = "loadAdData return, mLoadingAd = $loadingAd"
            AALogUtil.info(logTag, message)
            return
        }
        val testAdCgiOn = ProductConfig.testAdCgiOn
        val testReportOn = ProductConfig.testReportOn
        val message =
            "loadAdData go, count = $count, testAdCgiOn = $testAdCgiOn, testReportOn = $testReportOn"
        AALogUtil.info(logTag, message)

        val loadAdParams = AdHelper.buildLoadAdParams(experimentItem?.expId)

        nativeAD?.loadData(count ?: loadAdCountOnce, loadAdParams)
        loadingAd = true
    }

    /**
     * New items are appended, so earlier indices keep pointing at the same items; a null or empty
     * list only clears the loading flag.
     */
    override fun onADLoaded(list: MutableList<NativeUnifiedADData>?) {
        val countIntName = "adDataListCount"
        val countCount = list?.size
        val countCountSring = "$countCount"
        val message = "onADLoaded, $countIntName = $countCountSring"
        AALogUtil.info(logTag, message)
        loadingAd = false
        if (list?.isNotEmpty() == true) {
            adDataList.addAll(list)

            val firstAdName = list.first().title
            val lastAdName = list.last().title
            val message = "onADLoaded, add_first_ad_name = $firstAdName, add_last_ad_name = $lastAdName"
            AALogUtil.info(logTag, message)
        }
    }

    /**
     * Clearing the flag lets the next lookup past the end retry.
     */
    override fun onNoAD(error: AdError?) {
        loadingAd = false
        val errorMsg = error?.errorMsg
        val message = "onNoAD, error = $errorMsg"
        AALogUtil.info(logTag, message)
    }
}
