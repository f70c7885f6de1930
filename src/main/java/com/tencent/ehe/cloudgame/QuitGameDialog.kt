/*
 * Extends the exit dialog with a download banner and texts that depend on whether the user is
 * leaving a queue or a running game. Creation first runs the parent's setup, then swaps in its own
 * layout, fills the title and buttons from isInQueue, binds the banner under the chosen pop name
 * and wires the buttons. A click notifies the callback, dismisses the dialog, then sends a click
 * report carrying the banner's parameters. Each show sends an exposure report under the same pop
 * name.
 */
package com.tencent.ehe.cloudgame

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.datareport.ReportManager
import com.tencent.ehe.R
import com.tencent.ehe.apk.ApkInfo
import com.tencent.ehe.zennorio.download.GameDownloadDetailModel
import com.tencent.ehe.zennorio.download.view.DownloadBannerView
import java.util.HashMap

class QuitGameDialog(context: Context, private var gameDownloadDetailModel: GameDownloadDetailModel, private val apkInfo: ApkInfo, private val isInQueue: Boolean) : ExitDialog(context) {

    private lateinit var mContentText: TextView
    private lateinit var mCancelButton: TextView
    private lateinit var mExitButton: TextView
    private lateinit var mDownloadBannerView: DownloadBannerView
    private lateinit var mTitleText: TextView

    /**
     * Reporting name shared by the banner binding, the exposure report and the click reports;
     * updateTexts overwrites it during onCreate, so this initial value only holds until then.
     */
    private var popName = "quit_queue_pop"

    private fun initViews() {
        // The !! calls make the dialog fail at creation if the layout lacks any of these ids; the
        // title and content views are looked up inside the titles container.
        val titlesView = findViewById<View>(R.id.titles)!!
        mTitleText = titlesView.findViewById(R.id.title_tv)!!
        mContentText = titlesView.findViewById(R.id.content_tv)!!
        mExitButton = findViewById(R.id.exit_btn)!!
        mCancelButton = findViewById(R.id.cancel_btn)!!
        mDownloadBannerView = findViewById(R.id.download_banner)!!
        updateTexts()
        // The banner gets the mode-specific popName, which updateTexts has just set.
        mDownloadBannerView.bind(gameDownloadDetailModel, popName)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // The callback runs before dismiss because this class's dismiss clears the callback;
        // reversing the order would drop the notification.
        mExitButton.setOnClickListener {
            callback?.onConfirm()
            this.dismiss()
            val modelName = if (!isInQueue) {
                "quit_game_button"
            } else {
                "quit_queue_button"
            }
            // Example: isInQueue false gives popName quit_zennorio_pop and element
            // quit_game_button; isInQueue true gives quit_queue_pop and quit_queue_button.
            ReportManager.reportElementEvent(false, popName, modelName, getReportParams());
        }
        mCancelButton.setOnClickListener {
            callback?.onCancel()
            this.dismiss()
            ReportManager.reportElementEvent(false, popName, "cancel_button", getReportParams());
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTexts() {
        // In queue mode the content line is shown; in game mode it is removed from the layout with
        // GONE.
        if (isInQueue) {
            mContentText.visibility = View.VISIBLE;
            mTitleText.text = "确定退出游戏排队吗？"
            popName = "quit_queue_pop";
            mCancelButton.text = "再等等"
            mExitButton.text = "退出排队"
        } else {
            mContentText.visibility = View.GONE;
            mTitleText.text = "下载该游戏，随时随地畅玩"
            popName = "quit_zennorio_pop";
            mCancelButton.text = "再想想"
            mExitButton.text = "退出游戏"
        }
    }

    /**
     * Every dismissal, whether from a button or from a caller, also drops the callback, so a
     * dismissed dialog notifies nobody afterwards.
     */
    override fun dismiss() {
        super.dismiss()
        clearCallback()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs ExitDialog's setup on dialog_quit, including
        // setCanceledOnTouchOutside(false); the content is then replaced with dialog_quit_2, and
        // this class's own initViews binds that layout.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_quit_2)
        initViews()
    }

    override fun show() {
        // super.show creates the dialog on its first show, so the lateinit views exist before
        // refreshBanner sends the exposure report; the report repeats on every show.
        super.show()
        refreshBanner()
    }

    private fun refreshBanner() {
        mDownloadBannerView.reportExposure(popName)
    }

    override fun clearCallback() {
        super.clearCallback()
    }

    /**
     * Reads the banner view, so calling this before onCreate fails on the uninitialised lateinit
     * field; the returned map may be null.
     */
    public fun getReportParams(): HashMap<String, String>? {
        return mDownloadBannerView.getReportParams()
    }
}
