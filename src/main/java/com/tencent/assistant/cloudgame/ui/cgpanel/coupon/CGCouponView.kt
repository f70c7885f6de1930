/*
 * A frame-layout coupon view that implements CouponView and hands itself back as its view.
 */
package com.tencent.assistant.cloudgame.ui.cgpanel.coupon

import android.view.View
import android.widget.FrameLayout
import couponview.CouponView

class CGCouponView protected constructor() : FrameLayout(null), CouponView {
    fun getView(): View {
        return this
    }

    companion object
}
