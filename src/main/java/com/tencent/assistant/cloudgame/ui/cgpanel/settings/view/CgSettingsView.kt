/*
 * A FrameLayout that hosts the settings panel and acts as its sub-page, dialog and loading
 * callback. The main list, recyclerView, sits inside an animated sub-page container that pushes
 * pages over it and pops back to it. Dialogs are moved into a separate container shown together
 * with a mask. A loading overlay spins loadingView. Loading changes are posted through
 * runOnMainThread, while page and dialog changes run on the caller's thread.
 */
package com.tencent.assistant.cloudgame.ui.cgpanel.settings.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.tencent.assistant.cloudgame.ui.cgpanel.base.AnimatedSubPageFrameLayout
import panel.LoadingCallback
import panel.SettingsDataStore
import panel.SettingsDialogCallback
import panel.SubPageCallback
import thread.runOnMainThread

class CgSettingsView : FrameLayout
    , SubPageCallback
    , SettingsDialogCallback
    , LoadingCallback {

    private lateinit var recyclerView: RecyclerView
    private lateinit var subPageContainer: AnimatedSubPageFrameLayout
    private lateinit var dialogContainer: FrameLayout
    private lateinit var dialogMask: View
    // Only held here: setDataStore replaces it and nothing else in this class reads it.
    private var store: SettingsDataStore? = null

    private var loadingView: View? = null
    private var overlayView: View? = null
    private lateinit var rotateAnimation: RotateAnimation

    constructor(context: Context) : super(context)

    fun getView(): View = this

    fun setDataStore(store: SettingsDataStore) {
        this.store = store
    }

    override fun showLoading() {
        runOnMainThread {
            // Without an overlay there is nothing to show, so the spinner is not started either;
            // hideLoading skips the same way.
            if (overlayView == null) {
                return@runOnMainThread
            }
            loadingView?.startAnimation(rotateAnimation)
            overlayView?.visibility = View.VISIBLE
        }
    }

    override fun hideLoading() {
        runOnMainThread {
            if (overlayView == null) {
                return@runOnMainThread
            }
            loadingView?.clearAnimation()
            overlayView?.visibility = View.GONE
        }
    }

    override fun showMainPage() {
        // Both page switches pass recyclerView as the base content: showSubPage pushes subPage
        // over it, and this pops back to it.
        subPageContainer.popContent(recyclerView)
    }

    override fun showSubPage(subPage: View) {
        subPageContainer.pushContent(recyclerView, subPage)
    }

    override fun showDialog(dialog: View) {
        // A view can have only one parent, and addView throws IllegalStateException for a view
        // still attached elsewhere, so it is detached first.
        val parent = dialog.parent
        if (parent is ViewGroup) {
            parent.removeView(dialog)
        }
        dialogContainer.addView(dialog)
        dialogContainer.visibility = VISIBLE
        dialogMask.visibility = VISIBLE
    }

    override fun hideDialog() {
        // Earlier dialogs are never removed by showDialog, so stacked ones pile up here, and this
        // clears every one of them at once.
        dialogContainer.removeAllViews()
        dialogContainer.visibility = GONE
        dialogMask.visibility = GONE
    }
}
