/*
 * Shows the current task's app details as one settings item: the icon, name and tags, plus a
 * company-info section in portrait orientation. The first init block inflates the layout, and the
 * view fields after it look up their children. The second init block then loads the app info and
 * reports a settings entry. If the task's game record has no download info yet, a download
 * listener fills the views when info arrives; otherwise they are filled at once. The company
 * section's permission, description and privacy entries open dialogs or dispatch the privacy URL,
 * and each dialog also sends its title text to the current task.
 */
package com.tencent.assistant.cloudgame.ui.cgpanel.settings.view

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.constraintlayout.widget.ConstraintLayout
import app.zennorio.callback.SettingsInfo
import app.report.GameReporter
import zennorio.linker.LinkerManager
import com.tencent.assistant.zennorio.api.download.DownloadInfo
import com.tencent.assistant.cloudgame.common.utils.DialogUtils
import com.tencent.assistant.cloudgame.ui.cgpanel.data.PanelPermissions
import dialog.PermissionDialog
import dialog.TextDialog
import executor.MainThreadExecutor
import image.ImageLoader2
import messaging.MessageSender
import permission.PermissionInfo2
import res.R

class CgPanelSettingsAppInfoItemView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), SettingsItem {
    /**
     * Read once on first use, so later direction changes are not seen by the landscape checks.
     */
    private val orientation by lazy {
        LinkerManager.getInstance().trainDetail.screenDirection
    }

    /**
     * This must come before the findViewById field initializers below, since Kotlin runs
     * initializers in declaration order.
     */
    init {
        inflate(context, R.layout.cg_panel_settings_app_info_item, this)
    }

    /**
     * Re-read on every access; when it is null, setAppInfo skips the icon load.
     */
    private val glide: ImageLoader2?
        get() = LinkerManager.getInstance().config?.uiFactory

    private val appIcon: ImageView = findViewById(R.id.app_icon)
    private val appName: TextView = findViewById(R.id.app_name)
    private val appLabel: TextView = findViewById(R.id.app_label)
    private val downloadBtnContainer: FrameLayout = findViewById(R.id.download_btn_container)

    private val iconUrl: String
        get() {
            // Without login info the icon URL is an empty string.
            val info = LinkerManager.getInstance().loginInfo ?: return ""
            return info.iconURL
        }

    private val companyInfoContainer: ConstraintLayout = findViewById(R.id.company_info_container)

    /**
     * Placed after all view fields so that loadAppInfo can use them.
     */
    init {
        loadAppInfo()
        GameReporter.instance.reportSettingsEntry(context)
    }

    private fun showDescriptionDialog(info: DownloadInfo) {
        // The method returns without showing anything when the description is null or empty or no
        // activity is available.
        val desc = info.desc ?: return
        if (TextUtils.isEmpty(desc)) {
            return
        }
        val activity = activity ?: return

        val title = resources.getString(R.string.desc)
        // The dialog is told whether the cached orientation is landscape.
        val dialog = TextDialog(activity, orientation == Configuration.ORIENTATION_LANDSCAPE)
        dialog.setTitle(title)
        dialog.setContent(desc)
        
        DialogUtils.show(dialog)
        LinkerManager.getInstance().currentTask?.let {
            MessageSender.send(it, title)
        }
    }

    private val activity: Activity?
        get() = LinkerManager.getInstance().activityProvider?.activity

    private fun showPermissionsDialog(info: DownloadInfo) {
        val permissions = info.permissions
        val activity = activity
        // The method does nothing for a null or empty permission list or a missing activity.
        if (permissions.isNullOrEmpty() || activity == null) {
            return
        }
        val permissionDialog = PermissionDialog(activity)
        // The raw permissions are parsed against the activity into the list the dialog shows.
        val permissionList: List<PermissionInfo2> = PanelPermissions.parsePermissions(activity, permissions)
        permissionDialog.setTitle(activity.getString(R.string.permission_dialog_title))
        permissionDialog.setPermissions(permissionList)
        DialogUtils.show(permissionDialog)

        LinkerManager.getInstance().currentTask?.let {
            MessageSender.send(it, resources.getString(R.string.app_permission))
        }
    }

    private fun openPrivacyAgreement(info: DownloadInfo) {
        val url = info.privacyAgreementUrl
        if (TextUtils.isEmpty(url)) {
            return
        }
        // A non-empty URL is handed to LinkerManager as an event.
        LinkerManager.getInstance().dispatchEvent(url)
    }

    private fun loadAppInfo() {
        // With no current task, the item stays unfilled.
        val task = LinkerManager.getInstance().currentTask ?: return
        val downloadInfo = task.ccGameRecord.downloadInfo
        if (downloadInfo == null) {
            // setAppInfo runs directly in the callback, while updateCompanyInfo is posted to the
            // main thread, matching its @MainThread annotation.
            task.addDownloadListener { _, _, info, _ ->
                setAppInfo(info)
                MainThreadExecutor.post {
                    updateCompanyInfo(info)
                }
            }
        } else {
            setAppInfo(downloadInfo)
            MainThreadExecutor.post {
                updateCompanyInfo(downloadInfo)
            }
        }
    }

    private fun setAppInfo(info: DownloadInfo) {
        glide?.load(context, appIcon, iconUrl)
        appName.text = info.appName
        // For example, tags ["RPG", "Online"] give "RPG | Online"; null tags set null text.
        appLabel.text = info.tags?.joinToString(" | ")
    }

    @MainThread
    private fun updateCompanyInfo(info: DownloadInfo) {
        // In landscape the company section keeps its layout visibility and gets no listeners.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return
        }
        companyInfoContainer.visibility = VISIBLE
        // Each listener captures this info, so clicks use the record passed here.
        companyInfoContainer.findViewById<TextView>(R.id.permission_entry).setOnClickListener {
            showPermissionsDialog(info)
        }
        companyInfoContainer.findViewById<TextView>(R.id.privacy_entry).setOnClickListener {
            openPrivacyAgreement(info)
        }
        companyInfoContainer.findViewById<TextView>(R.id.desc_entry).setOnClickListener {
            showDescriptionDialog(info)
        }

        companyInfoContainer.findViewById<TextView>(R.id.author_text).text = info.author
        companyInfoContainer.findViewById<TextView>(R.id.developer_text).text = info.developer
        // The text is versionName followed by a fixed suffix.
        companyInfoContainer.findViewById<TextView>(R.id.app_version).text = info.versionName + " 版本"
    }

    override fun setData(settingsInfo: SettingsInfo) {
        // Removes download button views left over from an earlier call.
        if (downloadBtnContainer.childCount > 0) {
            downloadBtnContainer.removeAllViews()
        }
        throw NullPointerException()
    }
}
