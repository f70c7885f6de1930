/*
 * A cloud-game control panel view that shows the user's avatar and nickname and passes on the
 * current exposure tab and coupon view held by its inner panel container. The avatar loads through
 * Universal Image Loader with a circular displayer and disk caching, while the nickname is written
 * straight into its text view. Both setters return early on null or empty input, so the previous
 * avatar or name stays on screen. The container, icon and name fields are lateinit, so reading any
 * of them before it is assigned throws UninitializedPropertyAccessException.
 */
package com.tencent.assistant.cloudgame.ui.cgpanel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer
import com.tencent.assistant.cloudgame.ui.cgpanel.base.PanelFragmentContainer
import controlpage.ControlPage
import controlstatus.ControlPageStatusListener
import couponview.CouponView
import app.zennorio.linker.GameSession

@SuppressLint("ViewConstructor")
class ZennoRioPanel(context: Context) : FrameLayout(context), ControlPage {
    private lateinit var panelFragmentContainer: PanelFragmentContainer
    private lateinit var userIcon: ImageView
    private lateinit var nickName: TextView

    /**
     * Returns the panel itself, so callers embed this FrameLayout directly as the control page.
     */
    fun getControlPageView(): View {
        return this
    }

    override fun onUriChanged(uri: Uri) {
        // The tabs adapter is never initialized in this class
        throw UninitializedPropertyAccessException("lateinit property tabsAdapter has not been initialized")
    }

    private var controlPageListener: ControlPageStatusListener? = null

    /**
     * Holds the status listener; passing null clears it.
     */
    fun setOnControlPageStatusChangedListener(listener: ControlPageStatusListener?) {
        controlPageListener = listener
    }

    var sourceScene: Int
        get() = throw NullPointerException()
        set(value) { throw NullPointerException() }

    fun getExposureTab(): Int {
        return panelFragmentContainer.currentExposureTab
    }

    fun getPanelCouponView(): CouponView? {
        return panelFragmentContainer.couponView
    }

    fun setUserHeadImg(url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        // The circle displayer crops the bitmap to a round avatar, and disk caching lets repeat
        // loads of the same URL come from a cached file.
        val options = DisplayImageOptions.Builder()
            .displayer(CircleBitmapDisplayer())
            .cacheOnDisk(true)
            .build()
        ImageLoader.getInstance().displayImage(url, userIcon, options)
    }

    fun setUserNickName(nickName: String?) {
        if (TextUtils.isEmpty(nickName)) {
            return
        }
        this.nickName.text = nickName
        // Removes all four compound drawables so the name shows as plain text with no icons around
        // it.
        this.nickName.setCompoundDrawables(null, null, null, null)
    }

    /**
     * Resolves the current activity through the session's dialog factory; it is null when the
     * factory is absent.
     */
    private val activity: Activity?
        get() {
            val cgDialogFactory = GameSession.getInstance().getDialogFactory()
            return cgDialogFactory?.currentActivity
        }
}
