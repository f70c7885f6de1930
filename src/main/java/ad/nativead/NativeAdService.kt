/*
 * Singleton that holds the native ad loaders per post type and serves the channel by delegating to
 * them. Its init block runs on first access. When native ads are enabled, it creates the loader
 * for the other recommend-feed slots, which needs a resumed activity at that moment. Each public
 * method resolves the loader for a post type. When none exists, it does nothing, or returns null
 * or an empty id.
 */
package ad.nativead

import android.app.Activity
import android.content.Context
import app.ad.AdHelper
import app.experiment.ClientExperiments
import app.lifecycle3.ActivityMonitor
import com.tencent.ehe.ad.nativeAd.EHENativeAdPostType
import com.tencent.ehe.utils.AALogUtil

object NativeAdService {

    private var feedFirstLoader: NativeAdLoader? = null
    private var feedOtherLoader: NativeAdLoader? = null

    init {
        if (AdHelper.isNativeAdEnabled()) {
            AdHelper.applyDeviceInfo()
            initLoaders()
            AdHelper.applyDeviceInfo()
        } else {
            val message = "initLoader failed, enableNativeAd = false"
            AALogUtil.info("EHENativeAdService", message)
        }
    }

    /**
     * CLOUD_GAME_AD never has a loader here; the exhaustive when needs a branch for each enum
     * value.
     */
    private fun getLoader(postType: EHENativeAdPostType): NativeAdLoader? {
        val result = when (postType) {
            EHENativeAdPostType.RECOMMENT_FEED_FIRST -> feedFirstLoader
            EHENativeAdPostType.RECOMMENT_FEEED_OTHER -> feedOtherLoader
            EHENativeAdPostType.CLOUD_GAME_AD -> null
        }
        return result
    }

    /**
     * The expected id is only compared and logged, so on a mismatch the item at postIndex is still
     * shown. The view is built on the currently resumed activity, and the render position is set
     * after show.
     */
    private fun getShowAdView(
        loader: NativeAdLoader,
        postIndex: Int,
        adDataId: String?,
    ): NativeAdView? {
        val adData = loader.getAdDataForShow(postIndex)
        if (adData != null) {
            if (!adDataId.isNullOrEmpty()) {
                val willShowAdDataId = System.identityHashCode(adData).toString()
                if (willShowAdDataId != adDataId) {
                    AALogUtil.error(
                        "EHENativeAdService",
                        "getShowAdView failed, adDataId = $adDataId, willShowAdDataId = $willShowAdDataId"
                    )
                }
            }
            val activity: Activity = ActivityMonitor.getResumedActivity()
            val nativeAdView = NativeAdView(activity, adData)
            nativeAdView.show()
            adData.setRenderPosition(postIndex)
            return nativeAdView
        }
        return null
    }

    private fun initLoaders() {
        val activity: Context = ActivityMonitor.getResumedActivity();
        createOtherLoader(activity)
    }

    private fun createOtherLoader(context: Context) {
        val exp = ClientExperiments.getExperiment("custom_homepage_feeds_ads")
        if (exp == null || exp.params.isEmpty()) {
            AALogUtil.info("EHENativeAdService", "not need show recommend ad: return exp is null")
            return
        }
        // A missing or non-numeric max becomes 0 and no loader is made: with no max key, toString
        // gives "null", which toIntOrNull turns into null.
        val maxCount = exp.params["max"].toString().toIntOrNull() ?: 0
        if (maxCount == 0) {
            AALogUtil.info("EHENativeAdService", "not need show recommend ad: maxCount = 0")
            return
        }
        AALogUtil.info(
            "EHENativeAdService",
            "show recommend ad, exp: ${exp.expId} ${exp.params}"
        )

        // Loads two ads per request and tops up automatically once the last loaded item is shown,
        // because minLeftAdDataCount keeps its default of 0.
        feedOtherLoader = NativeAdLoader(
            context,
            EHENativeAdPostType.RECOMMENT_FEEED_OTHER,
            "YOUR_AD_POS_ID",
            experimentItem = exp,
            autoPreloadNextAdData = true,
            loadAdCountOnce = 2
        )
    }

    fun getAdView(
        postType: EHENativeAdPostType,
        postIndex: Int,
        adDataId: String?
    ): NativeAdView? {
        val loader = getLoader(postType)
        return if (loader != null) {
            getShowAdView(loader, postIndex, adDataId)
        } else {
            null
        }
    }

    fun notifyLifeState(postType: EHENativeAdPostType, lifeStateString: String) {
        val loader = getLoader(postType)
        loader?.onLifeStateChanged(lifeStateString)
    }

    fun getAdDataId(postType: EHENativeAdPostType, postIndex: Int): String {
        val loader = getLoader(postType)
        return loader?.getAdDataId(postIndex) ?: ""
    }

    fun refreshAds(postType: EHENativeAdPostType) {
        val loader = getLoader(postType)
        loader?.refreshAdData()
    }
}
