package com.tencent.ehe.zennorio.loading.view

import queuead.RightsGained
import queuead.RightsListener

/**
 * Hands the priority-queue rights earned by watching the short drama to the ad button that
 * offered it.
 */
class ExposureHelper(private val view: ShortViewVideoAdView) : RightsListener {
    override fun onRightsGained(rightsGained: RightsGained) {
        view.onExposure(rightsGained)
    }
}
