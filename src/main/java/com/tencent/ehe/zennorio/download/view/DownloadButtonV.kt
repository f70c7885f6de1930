/*
 * Drives a download button's child views from APK download-install state. handleApkState receives
 * each ApkStateInfo and, while a download continues, updates only the progress ring. Otherwise it
 * switches to one of four show methods that set view visibility, label text and currentState
 * together. currentState is what lets the next event tell a progress update from a state change.
 * The lateinit views and apkInfo must be assigned before any event arrives, or access throws.
 */
package com.tencent.ehe.zennorio.download.view

import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.ehe.apk.ApkDownloadInstallState
import com.tencent.ehe.apk.ApkInfo
import com.tencent.ehe.apk.ApkStateInfo
import com.tencent.ehe.download.apk.ApkDownloadHelper
import com.tencent.ehe.download.apk.ApkDownloadProgress

/**
 * 下载按钮，根据apk的下载安装状态切换显示.
 */
class DownloadButtonV protected constructor() : RelativeLayout(null) {

    private var buttonText: String = ""

    private var currentState: ApkDownloadInstallState = ApkDownloadInstallState.INIT

    private lateinit var iconView: SimpleDraweeView
    private lateinit var progressCardView: CardView
    private lateinit var initIconView: ImageView
    private lateinit var downloadStateIv: ImageView
    private lateinit var progressView: CustomCircleView
    private lateinit var downloadTv: TextView

    /**
     * Forwards each state event to handleApkState.
     */
    private val apkCallback: (ApkStateInfo) -> Unit = { apkStateInfo -> handleApkState(apkStateInfo) }

    /**
     * apk信息.
     */
    lateinit var apkInfo: ApkInfo

    /**
     * 返回是否可以点击，有个默认实现，为true.
     *
     * @return is boolean
     */
    override fun isClickable(): Boolean = true

    private fun handleApkState(apkStateInfo: ApkStateInfo) {
        val state = apkStateInfo.getState()

        // Only a repeated DOWNLOADING updates progress; the first DOWNLOADING after another state
        // goes through showDownloadingState, which sets no progress value.
        if (currentState == ApkDownloadInstallState.DOWNLOADING && state == ApkDownloadInstallState.DOWNLOADING) {
            // 下载中只要更新进度.
            val progress: ApkDownloadProgress = ApkDownloadHelper.getDownloadProgress(apkInfo.getTicket())
            // Progress is looked up from ApkDownloadHelper by ticket, not taken from the event
            // itself.
            progressView.setProgress(progress.getProgress())
            return
        }
        // States outside these four are ignored, leaving currentState and the views unchanged.
        when (state) {
            ApkDownloadInstallState.INIT -> {
                showInitState()
            }
            ApkDownloadInstallState.DOWNLOADING -> {
                showDownloadingState()
            }
            ApkDownloadInstallState.DOWNLOADED -> {
                showDownloadedState()
            }

            ApkDownloadInstallState.DOWNLOAD_FAIL -> {
                showDownloadFailState()
            }

            else -> {
                // do nothing.
            }
        }
    }

    /**
     * Shows the app icon with the progress card and state overlay; the ring value is filled in by
     * later DOWNLOADING events.
     */
    private fun showDownloadingState() {
        initIconView.visibility = INVISIBLE
        iconView.visibility = VISIBLE
        progressCardView.visibility = VISIBLE
        downloadStateIv.visibility = VISIBLE
        downloadStateIv.setImageResource(2131232243)
        buttonText = "正在下载"
        downloadTv.text = buttonText
        currentState = ApkDownloadInstallState.DOWNLOADING
    }

    /**
     * Keeps the app icon but hides progress and overlay, so a later DOWNLOADING event has to
     * rebuild them through showDownloadingState.
     */
    private fun showDownloadFailState() {
        initIconView.visibility = INVISIBLE
        iconView.visibility = VISIBLE
        progressCardView.visibility = INVISIBLE
        downloadStateIv.visibility = INVISIBLE
        currentState = ApkDownloadInstallState.DOWNLOAD_FAIL
        buttonText = "下载失败"
        downloadTv.text = buttonText
    }

    /**
     * The only state that shows initIconView instead of the app icon.
     */
    private fun showInitState() {
        initIconView.visibility = VISIBLE
        iconView.visibility = INVISIBLE
        progressCardView.visibility = INVISIBLE
        downloadStateIv.visibility = INVISIBLE
        buttonText = "下载游戏"
        currentState = ApkDownloadInstallState.INIT
        downloadTv.text = buttonText
    }

    /**
     * Same layout as the failure state, differing only in label and currentState.
     */
    private fun showDownloadedState() {
        initIconView.visibility = INVISIBLE
        iconView.visibility = VISIBLE
        progressCardView.visibility = INVISIBLE
        downloadStateIv.visibility = INVISIBLE
        buttonText = "点击安装"
        downloadTv.text = buttonText
        currentState = ApkDownloadInstallState.DOWNLOADED
    }

    /**
     * 获取下载需要的ticket，没有就从apkInfo中去取.
     */
    private var downloadTicket: String = ""
        get() {
            // Empty marks the value as unset, so the ticket is copied from apkInfo on first read
            // and is read again on each access while apkInfo's ticket stays empty.
            if (TextUtils.isEmpty(field)) {
                field = apkInfo.getTicket()
            }
            return field
        }

    companion object
}
