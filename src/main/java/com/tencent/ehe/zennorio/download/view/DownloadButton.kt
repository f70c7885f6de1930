/*
 * Renders a download/install button for one APK and drives its download controller. setupButton
 * creates an ApkController, registers apkCallback on it, and after a 100 ms delay loads the stored
 * state and draws the button. Each state callback goes through updateState, which sets the label,
 * progress and report parameters, then runs refreshView on the main thread. refreshView shows
 * either the bordered cut view with a width-scaled progress strip, or a status row of icons for a
 * download in progress or paused. Taps go to performAction, a cancel dialog or pause/resume, and
 * are reported with merged parameters. setupButton must run before any click, state update or read
 * of currentDownloadState, because the controller and button type are first set there.
 */
package com.tencent.ehe.zennorio.download.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.tencent.ehe.R
import com.tencent.ehe.apk.ApkController
import com.tencent.ehe.apk.ApkDialogHelper
import com.tencent.ehe.apk.ApkDownloadInstallState
import com.tencent.ehe.apk.ApkInfo
import com.tencent.ehe.apk.ApkStateInfo
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.HandlerUtils

import app.datareport.ReportManager

import kotlin.math.min
import kotlin.properties.Delegates

import ni.AppDownloader

import tracer.ClickTracer

/**
 * Acts as click listener for the cut view, the action text and both status icons, so onClick tells
 * them apart by view id.
 */
class DownloadButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), View.OnClickListener {

    companion object

    /**
     * The cut view, its text and its progress strip must exist in the inflated layout, since
     * initViews forces them with !!. The action text, status row and icons may be absent, and
     * every use of them is null-safe.
     */
    private lateinit var downloadTextTv: TextView
    private lateinit var downloadProgressTv: TextView
    private var downloadActionTv: TextView? = null
    private var downloadStatusLayout: LinearLayout? = null
    private var downloadStateIcon: ImageView? = null
    private var downloadArrowIcon: ImageView? = null
    private lateinit var downloadCutView: CardView
    private lateinit var apkInfo: ApkInfo
    private lateinit var apkController: ApkController

    /**
     * progress is the value the current state asks for. renderedProgress is the value last applied
     * to the strip's width, so refreshView can skip resizing when they match.
     */
    private var progress = 0
    private var renderedProgress = 0

    /**
     * Set only in setupButton, and reading it earlier throws IllegalStateException. Value 2
     * selects the gray style, the longer labels and the progress strip while downloading. Value 4
     * selects the hollow white icons.
     */
    private var buttonType by Delegates.notNull<Int>()
    private var buttonText = ""
    private var placeId = ""
    /**
     * Replaced on each state update from the state's own report parameters, and merged into every
     * reported event.
     */
    var btnReportParams: java.util.HashMap<String, String>? = null
        private set
    private var reportSource: String? = null
    private var extraReportParams: java.util.HashMap<String, String>? = null
    private var downloadCallback: ((ApkStateInfo) -> Unit)? = null

    /**
     * Updates this view first, then forwards the same state to the caller's callback, if one was
     * given.
     */
    private val apkCallback: (ApkStateInfo) -> Unit = { apkStateInfo ->
        updateState(apkStateInfo)
        downloadCallback?.invoke(apkStateInfo)
    }

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.download_button_layout, this, true)
        downloadCutView = view.findViewById(R.id.download_cut_btn)!!
        downloadProgressTv = view.findViewById(R.id.download_progress_tv)!!
        downloadTextTv = view.findViewById(R.id.download_text_tv)!!
        downloadCutView.setOnClickListener(this)
        downloadActionTv = view.findViewById(R.id.download_action_tv)
        downloadActionTv?.setOnClickListener(this)
        downloadStatusLayout = view.findViewById(R.id.download_status_layout)
        downloadStateIcon = view.findViewById(R.id.download_state_icon)
        downloadStateIcon?.setOnClickListener(this)
        downloadArrowIcon = view.findViewById(R.id.download_arrow_icon)
        downloadArrowIcon?.setOnClickListener(this)
    }

    private fun applyStyleByType() {
        if (buttonType == 2) {
            applyDownloadingStyle()
        } else {
            applyNormalStyle()
        }
    }

    private fun showTextView() {
        downloadActionTv?.visibility = VISIBLE
        downloadStatusLayout?.visibility = GONE
    }

    /**
     * For type 2 the action text turns INVISIBLE rather than GONE, so it keeps its space in the
     * layout while the cut view shows.
     */
    private fun showCutView() {
        downloadStatusLayout?.visibility = GONE
        downloadCutView.visibility = VISIBLE
        if (buttonType == 2) {
            downloadActionTv?.visibility = INVISIBLE
        } else {
            downloadActionTv?.visibility = GONE
        }
    }

    /**
     * Type 2 keeps the cut view and progress strip and reveals the action text beside it. Other
     * types switch to the icon status row instead.
     */
    private fun updateDownloadingState(state: ApkDownloadInstallState) {
        if (buttonType == 2) {
            showTextView()
        } else {
            updateButtonIcons(state)
        }
    }

    /**
     * The cut view is hidden here, so for these types the state icon and arrow are the only
     * controls while a download is running or paused. The state icon shows loading while
     * downloading, and pause in every other state that reaches here.
     */
    private fun updateButtonIcons(state: ApkDownloadInstallState) {
        downloadActionTv?.visibility = GONE
        downloadStatusLayout?.visibility = VISIBLE
        downloadCutView.visibility = GONE

        val isGamePlatform = buttonType == 4

        if (state == ApkDownloadInstallState.DOWNLOADING) {
            val iconRes = if (isGamePlatform) R.drawable.download_icon_hollow_loading_white else R.drawable.download_icon_solid_loading_black
            downloadStateIcon?.setImageResource(iconRes)
        } else {
            val iconRes = if (isGamePlatform) R.drawable.download_icon_hollow_pause_white else R.drawable.download_icon_solid_pause_black
            downloadStateIcon?.setImageResource(iconRes)
        }

        val arrowIconRes = if (isGamePlatform) R.drawable.download_icon_hollow_arrow else R.drawable.download_icon_solid_arrow
        downloadArrowIcon?.setImageResource(arrowIconRes)
    }

    private fun applyDownloadingStyle() {
        downloadCutView.setBackgroundResource(R.drawable.download_bg_gray)
        downloadProgressTv.setBackgroundResource(R.drawable.download_progress_gray)
        downloadTextTv.setTextColor(Color.WHITE)
        // Only this style sets the text size, so normal buttons keep the layout's size or the one
        // given to setTextSize.
        downloadTextTv.textSize = 10f
    }

    private fun applyNormalStyle() {
        downloadCutView.setBackgroundResource(R.drawable.download_btn_font_line_bg)
        downloadProgressTv.setBackgroundResource(R.drawable.download_progress_org)
        downloadTextTv.setTextColor(Color.BLACK)
    }

    /**
     * Maps the controller state to a label and progress value. A paused download keeps its
     * progress so the strip stays partly filled. States not listed leave the previous label and
     * progress unchanged.
     */
    private fun updateState(apkStateInfo: ApkStateInfo) {
        val currentState = apkStateInfo.state
        when (currentState) {
            ApkDownloadInstallState.INIT -> {
                buttonText = getDefaultDownloadText()
                progress = 0
            }
            ApkDownloadInstallState.DOWNLOADING -> {
                // For example, downloadProgress 37 gives the label "37%" and a strip 37% of the
                // button width.
                buttonText = "${apkStateInfo.downloadProgress}%"
                progress = apkStateInfo.downloadProgress
            }
            ApkDownloadInstallState.DOWNLOAD_PAUSE -> {
                buttonText = getPauseDownloadText()
                progress = apkStateInfo.downloadProgress
            }
            ApkDownloadInstallState.DOWNLOADED -> {
                buttonText = "安装"
                progress = 0
            }
            ApkDownloadInstallState.DOWNLOAD_FAIL -> {
                buttonText = "重新下载"
                progress = 0
            }
            ApkDownloadInstallState.DOWNLOAD_ILLEGAL -> {
                buttonText = "重新下载"
                progress = 0
            }
            ApkDownloadInstallState.DOWNLOAD_QUEUING -> {
                buttonText = "等待中"
                progress = 0
            }
            ApkDownloadInstallState.INSTALLED -> {
                buttonText = "打开"
                progress = 0
            }
            else -> {
            }
        }
        btnReportParams = apkStateInfo.buildReportParams()

        // State callbacks may arrive off the main thread, and views are only touched on the main
        // thread, so the refresh is posted there when needed.
        if (HandlerUtils.isMainThread()) {
            refreshView()
        } else {
            HandlerUtils.getMainHandler().post {
                refreshView()
            }
        }
    }

    /**
     * State is loaded lazily before it is read, because a tap can come before the delayed load in
     * setupButton has run.
     */
    private fun performAction() {
        if (!apkController.isStateLoaded()) {
            apkController.loadState()
        }
        val currentState = apkController.getStatus().state
        // A queued download and any state not listed start no action, but the tap is still
        // reported below.
        when (currentState) {
            ApkDownloadInstallState.INIT -> {
                apkController.startDownload()
                startAppDownload()
            }
            ApkDownloadInstallState.DOWNLOADING -> {
                apkController.pauseDownload()
            }
            ApkDownloadInstallState.DOWNLOAD_PAUSE -> {
                apkController.resumeDownload()
                startAppDownload()
            }
            ApkDownloadInstallState.DOWNLOADED -> {
                apkController.installApk()
            }
            ApkDownloadInstallState.DOWNLOAD_FAIL -> {
                apkController.restartDownload()
            }
            ApkDownloadInstallState.DOWNLOAD_ILLEGAL -> {
                apkController.restartDownload()
            }
            ApkDownloadInstallState.INSTALLED -> {
                apkController.openApp()
            }
            else -> {
            }
        }
        // Reported as a click event, with false meaning not an exposure, once for every tap on the
        // cut view, whatever the state.
        reportEvent(false)
    }

    private fun reportEvent(expose: Boolean) {
        val extraParams = HashMap<String, String>()
        if (btnReportParams != null) {
            extraParams.putAll(btnReportParams!!)
        }

        var customParams = extraReportParams
        // Caller-supplied parameters go in last, so they override state parameters with the same
        // key.
        if (customParams != null && !customParams.isEmpty()) {
            extraParams.putAll(customParams)
        }

        ReportManager.reportElementEvent(
            expose, reportSource, "download_button", extraParams
        )
    }

    private fun startAppDownload() {
        // With no placeId, the external download notice is skipped, but the controller has still
        // started the download.
        if (placeId.isEmpty()) {
            return
        }
        AppDownloader.notifyDownloadStart(placeId, apkInfo.entranceId, false)
    }

    /**
     * Reads the state from the controller rather than from the callback's value. For types other
     * than 2, a running or paused download stops after the icon switch, and the progress strip is
     * never drawn for those types.
     */
    private fun refreshView() {
        val currentState = apkController.getStatus().state
        if (currentState != ApkDownloadInstallState.DOWNLOADING
            && currentState != ApkDownloadInstallState.DOWNLOAD_PAUSE
        ) {
            showCutView()
        } else {
            updateDownloadingState(currentState)
            if (buttonType != 2) {
                return
            }
        }

        var targetWidth: Int
        downloadCutView.visibility = VISIBLE
        downloadTextTv.text = buttonText
        // A progress of 0, which every state except downloading and paused sets, hides the strip
        // entirely.
        if (progress <= 0) {
            downloadProgressTv.visibility = GONE
        } else {
            downloadProgressTv.visibility = VISIBLE
            if (progress != renderedProgress) {
                val layoutParams =
                    downloadProgressTv.layoutParams
                // Scale the progress bar to the button width
                targetWidth = if (downloadCutView.width <= 0) {
                    downloadCutView.layoutParams.width
                } else {
                    downloadCutView.width
                }
                // Progress is capped at 100. With a 300 px button and progress 45, the width is
                // 300 / 100 × 45 = 135 px.
                layoutParams.width =
                    (targetWidth.toDouble() / 100.0 * min(progress, 100)).toInt()
                // Captures the value now, because progress may change before the posted block
                // runs.
                val appliedProgress = progress
                // renderedProgress changes only when this posted block runs, so a repeated value
                // before then still recomputes the width.
                HandlerUtils.getMainHandler().post {
                    downloadProgressTv.layoutParams = layoutParams
                    downloadProgressTv.requestLayout()
                    renderedProgress = appliedProgress
                }
                AALogUtil.info(
                    "ExitDownloadDialog", "downloadProgress = " + progress + ", width = "
                            + downloadProgressTv.layoutParams.width
                )
            }
        }
    }

    /**
     * The tracer's before and after calls bracket every click, including clicks on ids not handled
     * here.
     */
    override fun onClick(v: View?) {
        ClickTracer.getInstance().beforeClick(v)
        when (v?.id) {
            R.id.download_cut_btn -> {
                performAction()
            }
            // The action text and the arrow both ask for confirmation, and the download is
            // cancelled only if the dialog reports true.
            R.id.download_action_tv, R.id.download_arrow_icon -> {
                ApkDialogHelper.showCancelDownloadDialog(apkInfo, { confirmed ->
                    if (confirmed) {
                        apkController.cancelDownload()
                    }
                })
            }
            // Any state other than downloading is treated as paused, so it resumes and sends the
            // external start notice.
            R.id.download_state_icon -> {
                val currentState = apkController.getStatus().state
                if (currentState == ApkDownloadInstallState.DOWNLOADING) {
                    apkController.pauseDownload()
                } else {
                    apkController.resumeDownload()
                    startAppDownload()
                }
            }
        }
        ClickTracer.getInstance().afterClick(v)
    }

    /**
     * Order matters here: the fields and the type are set before the controller registers
     * apkCallback, because a state callback reads them. The style follows the type.
     */
    fun setupButton(
        apkInfo: ApkInfo,
        @DownloadButtonStyle.DownloadButtonStyleType styleType: Int,
        callback: ((ApkStateInfo) -> Unit)?,
        placeId: String
    ) {
        this.apkInfo = apkInfo
        this.placeId = placeId
        this.downloadCallback = callback
        buttonType = styleType

        apkController = ApkController(apkInfo)
        apkController.addStateListener(apkCallback)
        applyStyleByType()

        AALogUtil.error("DayuReportManager", "setBtnInfo=" + this.placeId)

        // Loading and the first draw run 100 ms later on the main handler. Until then the button
        // shows its inflated default content.
        HandlerUtils.getMainHandler().postDelayed({
            apkController.loadState()
            refreshView()
        }, 100L)

        // The exposure is reported straight away, so state-derived parameters appear only if a
        // state callback has already arrived.
        reportEvent(true)
    }

    /**
     * Takes effect for later events only. The exposure sent by setupButton uses whatever was set
     * before it.
     */
    fun setReportParams(source: String?, extraParams: HashMap<String, String>?) {
        reportSource = source
        extraReportParams = extraParams
    }

    fun setTextSize(size: Float) {
        downloadTextTv.textSize = size
    }

    /**
     * Label for the initial state. Type 2 gets the longer text.
     */
    private fun getDefaultDownloadText(): String {
        return if (buttonType == 2) "下载游戏" else "下载"
    }

    /**
     * Label for a paused download. Type 2 again gets the longer text.
     */
    private fun getPauseDownloadText(): String {
        return if (buttonType == 2) "继续下载" else "继续"
    }

    /**
     * Reads the controller's current state, and throws if setupButton has not run yet.
     */
    val currentDownloadState: ApkDownloadInstallState
        get() = apkController.getStatus().state
}
