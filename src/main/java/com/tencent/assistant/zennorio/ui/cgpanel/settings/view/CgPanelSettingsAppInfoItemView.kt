/*
 * Builds the app info row of a settings panel. On creation it inflates its layout, finds its child
 * views, and reads the current download info from the session engine. If that info already exists,
 * it fills in the icon, name and tags and binds the company detail block with its click handlers.
 * Otherwise it registers a download callback that does the same once info arrives. The detail
 * links open a description dialog or a permission dialog, or pass the privacy URL to the session.
 * Orientation is read once from the session and cached, and in landscape the detail block is left
 * as laid out.
 */
package com.tencent.assistant.zennorio.ui.cgpanel.settings.view

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.constraintlayout.widget.ConstraintLayout
import app.buttontrack.ButtonTracker
import app.zennorio.linker.GameSession
import app.util.runOnMainThread
import com.tencent.assistant.zennorio.api.download.DownloadInfo
import com.tencent.assistant.cloudgame.ui.cgpanel.data.PanelPermissions
import dialog.DescDialog
import dialog.PermissionDialog
import image.ImageLoader2
import res.IdRes
import res.LayoutIds
import res.StringRes
import settings.SettingsTracker
import settingsdata.SettingsInfo
import zennorio.tracking.DialogUtils

/**
 * 应用信息项，是特殊控制面板配置项
 */
class CgPanelSettingsAppInfoItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs), SettingsItemContract {
    /**
     * Read from the session on first use and then cached, so later direction changes in the
     * session are not seen here; the value is compared against
     * Configuration.ORIENTATION_LANDSCAPE.
     */
    private val orientationDelegate: Int by lazy {
        GameSession.getInstance().trainDetail.screenDirection
    }
    private val iconView: ImageView
    private val nameView: TextView
    private val labelView: TextView
    private val downloadBtnContainer: FrameLayout
    private val companyInfoContainer: ConstraintLayout

    /**
     * Null when the session has no config, in which case setAppInfo skips loading the icon.
     */
    private fun getGlide(): ImageLoader2? {
        return GameSession.getInstance().config?.loaderConfig
    }

    /**
     * The icon comes from the login info, not from DownloadInfo. It returns an empty string when
     * there is no login info, and passes a null iconURL through as null.
     */
    private fun getIconUrl(): String? {
        val loginInfo = GameSession.getInstance().loginInfo ?: return ""
        return loginInfo.iconURL
    }

    /**
     * Shows nothing when desc is null or empty or there is no current activity. The dialog uses
     * its landscape form when the cached orientation is landscape. The click is reported under the
     * dialog title only when an engine exists.
     */
    private fun showDescDialog(info: DownloadInfo) {
        val content = info.desc ?: return
        if (TextUtils.isEmpty(content)) {
            return
        }
        val activity = getActivity() ?: return
        val title = resources.getString(StringRes.desc)
        val ori = getOrientation()
        val dialog = DescDialog(activity, ori == Configuration.ORIENTATION_LANDSCAPE)
        dialog.setTitle(title)
        dialog.setDesc(content)
        DialogUtils.show(dialog)
        GameSession.getInstance().engine?.let { ButtonTracker.reportButtonClick(it, title) }
    }

    /**
     * The activity is checked before the permission list; a null or empty list shows nothing.
     * PanelPermissions turns the raw list into display items, using the activity as context.
     */
    private fun showPermissionDialog(info: DownloadInfo) {
        val perm = info.permissions
        val activity = getActivity() ?: return
        if (perm.isNullOrEmpty()) {
            return
        }
        val dialog = PermissionDialog(activity)
        val items = PanelPermissions.parsePermissions(activity, perm)
        dialog.setTitle(activity.getString(StringRes.permission_dialog_title))
        dialog.setItems(items)
        DialogUtils.show(dialog)
        GameSession.getInstance().engine?.let {
            ButtonTracker.reportButtonClick(
                it,
                resources.getString(StringRes.app_permission)
            )
        }
    }

    /**
     * The URL is not opened here but handed to the session's notifyMessage. TextUtils.isEmpty also
     * treats a null URL as empty.
     */
    private fun openPrivacyAgreement(info: DownloadInfo) {
        val url = info.privacyAgreementUrl
        if (TextUtils.isEmpty(url)) {
            return
        }
        GameSession.getInstance().notifyMessage(url)
    }

    /**
     * With no engine, nothing is bound and no callback is added, so the row keeps its layout
     * defaults. Existing info is bound at once; otherwise binding waits for onDownloadInfoChanged.
     */
    private fun registerDownloadListener() {
        val engine = GameSession.getInstance().engine ?: return
        // 先尝试绑定已有值
        val info0 = engine.record.downloadInfo
        if (info0 == null) { // 已有值是空的，要监听
            engine.addDownloadCallback(this::onDownloadInfoChanged)
        } else { // 已有值，先绑定一次
            setAppInfo(info0)
            // The detail binding goes through runOnMainThread because bindInfoAndClicks is marked
            // @MainThread.
            runOnMainThread {
                bindDownloadInfoLater(info0)
            }
        }
    }

    /**
     * Tags are joined with " | ", so ["RPG", "Online"] shows "RPG | Online"; null tags leave the
     * label text null.
     */
    private fun setAppInfo(info: DownloadInfo) {
        getGlide()?.load(context, iconView, getIconUrl())
        nameView.text = info.appName
        labelView.text = info.tags?.joinToString(" | ")
    }

    /**
     * Only info is used; type, key and code are ignored. setAppInfo runs inside the callback
     * itself, while the detail binding is routed through runOnMainThread.
     */
    private fun onDownloadInfoChanged(type: Int, key: String, info: DownloadInfo, code: Int) {
        setAppInfo(info)
        runOnMainThread {
            bindDownloadInfo(info)
        }
    }

    /**
     * In landscape it returns before the container is made visible, so no click handlers are set.
     * Each call replaces earlier listeners with ones that capture this info. The version text gets
     * " 版本" appended, so "1.2.0" shows "1.2.0 版本".
     */
    @MainThread
    private fun bindInfoAndClicks(info: DownloadInfo) {
        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            return
        }
        //设置详情可见
        companyInfoContainer.visibility = VISIBLE

        //设置权限点击事件
        companyInfoContainer.findViewById<TextView>(IdRes.app_permission_btn).setOnClickListener {
            onPermissionClick(info, it)
        }
        //设置隐私协议点击事件
        companyInfoContainer.findViewById<TextView>(IdRes.privacy_agreement_btn).setOnClickListener {
            onPrivacyClick(info, it)
        }
        //设置应用描述点击事件
        companyInfoContainer.findViewById<TextView>(IdRes.app_desc_btn).setOnClickListener {
            onDescClick(info, it)
        }
        //应用作者
        companyInfoContainer.findViewById<TextView>(IdRes.app_author).text = info.author
        // 开发者
        companyInfoContainer.findViewById<TextView>(IdRes.app_developer).text = info.developer
        // 版本号
        companyInfoContainer.findViewById<TextView>(IdRes.app_version).text = "${info.versionName} 版本"
    }

    override fun setData(settingsInfo: SettingsInfo) {
        if (downloadBtnContainer.childCount > 0) {
            downloadBtnContainer.removeAllViews()
        }
        throw NullPointerException()
    }

    /**
     * The activity comes from the session's dialog factory, not from this view's context; it is
     * null when there is no factory.
     */
    private fun getActivity(): Activity? {
        return GameSession.getInstance().dialogFactory?.currentActivity
    }

    private fun getOrientation(): Int {
        return orientationDelegate
    }

    /**
     * The child views must be assigned before registerDownloadListener, because that call may run
     * setAppInfo straight away. Each construction reports the panel as shown once.
     */
    init {
        inflate(context, LayoutIds.cg_panel_settings_app_info_item, this)
        iconView = findViewById(IdRes.app_icon)
        nameView = findViewById(IdRes.app_name)
        labelView = findViewById(IdRes.app_label)
        downloadBtnContainer = findViewById(IdRes.download_btn_container)
        companyInfoContainer = findViewById(IdRes.company_info_container)
        registerDownloadListener()

        SettingsTracker.reportPanelShown(context)
    }

    /**
     * Both the immediate path and the callback path end in bindInfoAndClicks.
     */
    private fun bindDownloadInfo(info: DownloadInfo) {
        bindInfoAndClicks(info)
    }

    private fun bindDownloadInfoLater(downloadInfo: DownloadInfo) =
        bindInfoAndClicks(downloadInfo)

    /**
     * The view argument is not used; each click handler forwards only the captured info.
     */
    private fun onPermissionClick(downloadInfo: DownloadInfo, view: View) =
        showPermissionDialog(downloadInfo)

    private fun onPrivacyClick(downloadInfo: DownloadInfo, view: View) =
        openPrivacyAgreement(downloadInfo)

    private fun onDescClick(downloadInfo: DownloadInfo, view: View) =
        showDescDialog(downloadInfo)


}
