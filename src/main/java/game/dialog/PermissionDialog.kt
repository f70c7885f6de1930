/*
 * Lists permissions in a modal dialog. The constructor takes a semicolon-separated string of
 * permission names and resolves each one through the package manager into a label and a
 * description. The results go to PermissionListAdapter for the list view, and names that cannot be
 * resolved or that lack text are dropped.
 */
package game.dialog

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.widget.ListView
import android.widget.TextView
import com.tencent.ehe.R
import com.tencent.ehe.base.AABaseApplication

class PermissionDialog(context: Context, permissionContent: String) : Dialog(context, R.style.Theme_AA_Dialog) {

    private lateinit var permissionListView: ListView
    private lateinit var closeBtn: TextView

    private val permissionContent: String

    init {
        // Assigned before initViews, which parses this string through loadPermissions.
        this.permissionContent = permissionContent;
        initViews()
    }

    private fun initViews() {
        setContentView(R.layout.m_permission_detail_layout)

        permissionListView = findViewById<ListView>(R.id.permission_lv)!!
        closeBtn = findViewById<TextView>(R.id.close_button)!!
        closeBtn.setOnClickListener {
            dismiss()
        }

        val permissionList = loadPermissions()
        val adapter = PermissionListAdapter(context, permissionList)
        permissionListView.adapter = adapter
    }

    private fun loadPermissions(): ArrayList<PermissionData> {
        val retList = arrayListOf<PermissionData>()

        // For example "x;y" gives two names, and each is looked up on its own below.
        val contentList = permissionContent.split(";")

        val pm: PackageManager = AABaseApplication.self().packageManager
        for (item in contentList) {
            try {
                // A lookup that throws, such as for an unknown name, lands in the catch, so only
                // that entry is skipped and the loop goes on.
                val pmInfo = pm.getPermissionInfo(item, 0) ?: continue

                val permissionTitle = pmInfo.loadLabel(pm).toString()
                // A null description becomes the text "null" in this string template, which is why
                // the check below discards that exact value.
                val permissionContent = "${pmInfo.loadDescription(pm)}"

                if (permissionTitle.isEmpty() || permissionContent.isEmpty()) continue
                if ("null" == permissionContent) {
                    continue
                }
                retList.add(PermissionData(permissionTitle, permissionContent))
            } catch (e: Exception) {
                // 无法识别的权限直接跳过
            }
        }

        return retList
    }


    override fun show() {
        setCanceledOnTouchOutside(false)
        super.show()
    }

}
