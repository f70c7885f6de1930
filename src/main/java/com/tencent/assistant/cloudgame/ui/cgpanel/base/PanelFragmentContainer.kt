/*
 * A container view holding the current exposure tab index, which defaults to 0, and an optional
 * coupon view. Neither value can be changed from outside the class.
 */
package com.tencent.assistant.cloudgame.ui.cgpanel.base

import android.annotation.SuppressLint
import android.widget.FrameLayout
import couponview.CouponView

@SuppressLint("ViewConstructor")
class PanelFragmentContainer protected constructor():FrameLayout(null){
    //当前曝光提示区域
    var currentExposureTab = 0
    private set

    var couponView: CouponView? = null
        get() = field
        private set
}
