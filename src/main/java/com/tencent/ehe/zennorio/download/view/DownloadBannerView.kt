/*
 * Banner that shows a game's icon, name, size or download progress, publisher details and info
 * links, together with a DownloadButton for its APK. initView inflates the layout and records each
 * text view's original colours. bind then sets up the button, fills the text, reapplies colours
 * and background for the given style and attaches the info-link listeners. State updates from the
 * button come back through apkCallback to handleApkState, which switches the size line between
 * progress text and the size/tag summary.
 */
package com.tencent.ehe.zennorio.download.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.tencent.ehe.R
import com.tencent.ehe.apk.ApkDownloadInstallState
import com.tencent.ehe.apk.ApkInfo
import com.tencent.ehe.apk.ApkStateInfo
import com.tencent.ehe.zennorio.download.GameDownloadDetailModel
import com.tencent.ehe.utils.AALogUtil

import app.datareport.ReportManager
import common.AppUtils
import dialog.FunctionInfoDialog
import dialog.PermissionInfoDialog
import dialog.PrivacyInfoDialog
import tracer.ClickTracer

/**
 * 下载提示View
 */
class DownloadBannerView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private lateinit var mContentView: View

    // 游戏图标
    private lateinit var mGameImageView: ImageView

    // 游戏名称
    private lateinit var mGameNameText: TextView

    // 游戏size
    private lateinit var mGameSizeAndTagText: TextView

    // 下载按钮
    private lateinit var mDownloadingBtn: DownloadButton

    // 游戏运营商
    private lateinit var mGameOperatorText: TextView

    // 游戏开发商
    private lateinit var mGameDevelopText: TextView

    // 游戏版本
    private lateinit var mGameVersionText: TextView

    // 游戏功能
    private lateinit var mGameFuctionText: TextView

    // 游戏权限
    private lateinit var mGamePermissionText: TextView

    // 游戏个人隐私
    private lateinit var mGamePrivacyText: TextView

    // 游戏数据模型
    private var currentDetailModel: GameDownloadDetailModel? = null

    // 布局中的原始文字颜色
    private val mDefaultTextColors = HashMap<TextView, ColorStateList>()

    /**
     * Passed to the download button in bindDownloadButton; each state it reports is routed through
     * the companion's dispatchApkState to handleApkState on this banner.
     */
    private var apkCallback: (status: ApkStateInfo) -> Unit = { apkStateInfo -> dispatchApkState(this, apkStateInfo) }

    /**
     * 初始化方法
     */
    init {
        initView(context)
    }

    /**
     * Has an effect only when the container background is a GradientDrawable: it becomes
     * transparent for "cloud_game_queuing" and the gray colour for any other type.
     */
    private fun updateBackgroundForState(type: String) {
        // 获取背景
        val drawable = mContentView.background

        // 仅处理 GradientDrawable 背景
        if (drawable is GradientDrawable) {
            // 排队状态下背景透明，否则为灰色
            val grayColor = Color.parseColor("#4CEAEAEA")
            val color = if (type == "cloud_game_queuing") Color.TRANSPARENT else grayColor
            drawable.setColor(color)
            mContentView.setBackground(drawable)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindDetailInfo(model: GameDownloadDetailModel) {
        // 加载图标
        if (AppUtils.checkActivityIsValid(context)) {
            Glide
                .with(context)
                .load(model.getIcon())
                .centerCrop()
                .placeholder(R.drawable.game_icon_default)
                .into(mGameImageView)
        }

        mGameNameText.text = model.getGameName()
        // Reads currentDetailModel, so it relies on bind having stored the model first.
        updateSizeAndTagText()

        // 设置运营商、开发者、版本
        mGameOperatorText.text = "运营商：${model.getOperator()}"
        mGameDevelopText.text = "开发商：${model.getDeveloper()}"
        mGameVersionText.text = "版本：${model.getVersion()}"
        mGamePrivacyText.text = "隐私"
        mGameFuctionText.text = " | 功能"
        mGamePermissionText.text = " | 权限 "
    }

    private fun bindDownloadButton(
        model: GameDownloadDetailModel,
        reportModId: String,
        type: String,
        placeHolder: String,
    ) {
        // 设置下载URL
        val gameInfo =
            ApkInfo().apply {
                packageName = model.getPkgName()
                url = model.getDownloadUrl()
                appName = model.getGameName()
                version = model.getVersion()
                icon = model.getIcon()
            }
        // The button gets style 4 for "default" and 1 for any other type; placeHolder carries
        // bind's placeId argument.
        val style =
            if (type == "default") {
                4
            } else {
                1
            }
        mDownloadingBtn.setupButton(gameInfo, style, apkCallback, placeHolder)
        mDownloadingBtn.setReportParams(reportModId, null)
    }

    /**
     * Shows the formatted size, plus the name of the first tag only when there are tags, for
     * example "1.2G  |  <tag>". Before any bind the model is null and the text is left unchanged.
     */
    private fun updateSizeAndTagText() {
        val model = currentDetailModel ?: return
        if (model.getTags().isNotEmpty()) {
            mGameSizeAndTagText.text = "${model.getFormattedSize()}  |  ${model.getTags().first().getTagName()}"
        } else {
            mGameSizeAndTagText.text = model.getFormattedSize()
        }
    }

    /**
     * view 绑定信息
     * @param downloadDetailModel 数据模型
     * @param reportModId 数据上报 modId
     */
    fun bind(
        downloadDetailModel: GameDownloadDetailModel,
        reportModId: String,
        type: String = "default",
        placeId: String = "",
    ) {
        // Stored before the helpers run, because updateSizeAndTagText and later APK state
        // callbacks read it.
        currentDetailModel = downloadDetailModel

        // The button is set up first, so by the time the click listeners are attached
        // getReportParams reads its report parameters.
        bindDownloadButton(downloadDetailModel, reportModId, type, placeId)
        bindDetailInfo(downloadDetailModel)
        applyTextColors(type)
        bindClickListeners(downloadDetailModel, reportModId)
    }

    /**
     * Colours are first reset to the layout's originals, so binding a queuing banner and then a
     * default one does not leave white text behind. Only "cloud_game_queuing" gets new colours;
     * other non-default types keep the originals.
     */
    private fun applyTextColors(type: String) {
        updateBackgroundForState(type)
        mDefaultTextColors.forEach { (text, colors) -> text.setTextColor(colors) }
        // 默认按照正常的来
        if (type == "default") return

        // 游戏名称、包大小：白色
        // 运营商、开发商、版本号：白色 60%；功能、权限、隐私：白色 80%
        if (type == "cloud_game_queuing") {
            mGameNameText.setTextColor(Color.WHITE)
            mGameSizeAndTagText.setTextColor(Color.WHITE)

            val viceColor = Color.argb(153, 255, 255, 255)
            mGameOperatorText.setTextColor(viceColor)
            mGameDevelopText.setTextColor(viceColor)
            mGameVersionText.setTextColor(viceColor)

            val smallViceColor = Color.argb(204, 255, 255, 255)
            mGameFuctionText.setTextColor(smallViceColor)
            mGamePermissionText.setTextColor(smallViceColor)
            mGamePrivacyText.setTextColor(smallViceColor)
        }
    }

    /**
     * 初始化控件
     * @param context 上下文
     */
    private fun initView(context: Context) {
        // 使用LayoutInflater加载布局
        val banner =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.zennorio_download_view_banner_layout,
                this,
                true,
            )
        if (banner == null) {
            AALogUtil.error("DownloadBannerViewType", "error initView with banner is null")
            return
        }
        mContentView = banner.findViewById(R.id.downloading_banner_container)!!
        // 初始化控件
        mGameImageView = banner.findViewById(R.id.cloud_game_image)!!
        mGameNameText = banner.findViewById(R.id.downloading_banner_name)!!
        mGameSizeAndTagText = banner.findViewById(R.id.downloading_banner_size)!!
        mDownloadingBtn = banner.findViewById(R.id.downloading_banner_downloading_btn)!!
        mGameOperatorText = banner.findViewById(R.id.cloud_game_banner_operator)!!
        mGameDevelopText = banner.findViewById(R.id.cloud_game_banner_developer)!!
        mGameVersionText = banner.findViewById(R.id.cloud_game_banner_version)!!
        mGameFuctionText = banner.findViewById(R.id.game_function)!!
        mGamePermissionText = banner.findViewById(R.id.game_permission)!!
        mGamePrivacyText = banner.findViewById(R.id.game_privacy)!!
        // Captured once, right after inflation, before any bind changes them; applyTextColors
        // restores from this map.
        for (text in listOf(mGameNameText, mGameSizeAndTagText, mGameOperatorText, mGameDevelopText,
            mGameVersionText, mGameFuctionText, mGamePermissionText, mGamePrivacyText)) {
            mDefaultTextColors[text] = text.textColors
        }
    }

    /**
     * Downloading, paused and queuing states show the progress text. Init, downloaded, failed,
     * illegal and installed states restore the size/tag summary. Any other state leaves the line
     * as it is.
     */
    private fun handleApkState(apkStateInfo: ApkStateInfo) {
        when (apkStateInfo.state) {
            ApkDownloadInstallState.INIT -> {
                updateSizeAndTagText()
            }

            ApkDownloadInstallState.DOWNLOADING -> {
                updateDownloadProgressText(apkStateInfo)
            }

            ApkDownloadInstallState.DOWNLOAD_PAUSE -> {
                updateDownloadProgressText(apkStateInfo)
            }

            ApkDownloadInstallState.DOWNLOADED -> {
                updateSizeAndTagText()
            }

            ApkDownloadInstallState.DOWNLOAD_FAIL -> {
                updateSizeAndTagText()
            }

            ApkDownloadInstallState.DOWNLOAD_ILLEGAL -> {
                updateSizeAndTagText()
            }

            ApkDownloadInstallState.DOWNLOAD_QUEUING -> {
                updateDownloadProgressText(apkStateInfo)
            }

            ApkDownloadInstallState.INSTALLED -> {
                updateSizeAndTagText()
            }

            else -> {
            }
        }
    }

    /**
     * Chooses the dialog by the clicked view's id; a view with none of the three ids opens
     * nothing.
     */
    private fun openInfoDialog(
        v: View,
        model: GameDownloadDetailModel,
    ) {
        if (v.id == R.id.game_function) {
            val infoInfo = model.getIntroduction()
            FunctionInfoDialog(context, infoInfo).show()
        } else if (v.id == R.id.game_permission) {
            val infoInfo = model.getPermissions()
            PermissionInfoDialog(context, infoInfo).show()
        } else if (v.id == R.id.game_privacy) {
            val infoInfo = model.getPrivacyAgreement()
            PrivacyInfoDialog(context, infoInfo).show()
        }
    }

    private fun updateDownloadProgressText(apkStateInfo: ApkStateInfo?) {
        apkStateInfo ?: return
        mGameSizeAndTagText.text = apkStateInfo.progressText
    }

    fun reportExposure(reportModId: String) {
        ReportManager.reportModelEvent(true, reportModId, getReportParams())
    }

    /**
     * Taken from the download button, so it reflects whatever parameters the button holds at call
     * time.
     */
    fun getReportParams(): HashMap<String, String>? = mDownloadingBtn.btnReportParams

    /**
     * 绑定点击监听器
     * @param model 数据模型
     * @param reportModId 数据上报 modId
     */
    private fun bindClickListeners(
        model: GameDownloadDetailModel,
        reportModId: String,
    ) {
        // Each bind replaces the previous listeners, so clicks always use the most recently bound
        // model and modId.
        mGamePrivacyText.setOnClickListener { view ->
            onPrivacyClick(this, model, reportModId, view)
        }
        mGamePermissionText.setOnClickListener { view ->
            onPermissionClick(this, model, reportModId, view)
        }
        mGameFuctionText.setOnClickListener { view ->
            onFunctionClick(this, model, reportModId, view)
        }
    }

    companion object {
        fun dispatchApkState(
            view: DownloadBannerView,
            apkStateInfo: ApkStateInfo,
        ) {
            view.handleApkState(apkStateInfo)
        }

        private fun onPrivacyClick(
            view: DownloadBannerView,
            model: GameDownloadDetailModel,
            reportModId: String,
            v: View,
        ) {
            // Dialog opening and the element report are wrapped between the tracer's beforeClick
            // and afterClick for the same view, and the other two handlers follow the same order.
            ClickTracer.getInstance().beforeClick(v)
            view.openInfoDialog(v, model)
            ReportManager.reportElementEvent(
                false,
                reportModId,
                "privacy_button",
                view.getReportParams(),
            )
            ClickTracer.getInstance().afterClick(v)
        }

        // 权限
        private fun onPermissionClick(
            view: DownloadBannerView,
            model: GameDownloadDetailModel,
            reportModId: String,
            v: View,
        ) {
            ClickTracer.getInstance().beforeClick(v)
            view.openInfoDialog(v, model)
            ReportManager.reportElementEvent(
                false,
                reportModId,
                "permission_button",
                view.getReportParams(),
            )
            ClickTracer.getInstance().afterClick(v)
        }

        //  功能
        private fun onFunctionClick(
            view: DownloadBannerView,
            model: GameDownloadDetailModel,
            reportModId: String,
            v: View,
        ) {
            ClickTracer.getInstance().beforeClick(v)
            view.openInfoDialog(v, model)
            ReportManager.reportElementEvent(
                false,
                reportModId,
                "function_button",
                view.getReportParams(),
            )
            ClickTracer.getInstance().afterClick(v)
        }
    }
}
