/*
 * Builds a list of displayable permission items from a string of permission names. The names are
 * resolved through AppPermissionsUtils, and each permission's label and description are read with
 * the activity's package manager. Only entries where both the label and the description are
 * non-empty are kept, in the order the helper returns them.
 */
package com.tencent.assistant.cloudgame.ui.cgpanel.data

import android.app.Activity
import android.content.pm.PackageManager
import android.text.TextUtils
import permission.PermissionItem
import app.ui.AppPermissionsUtils

class PanelPermissions {

    companion object {
        /**
         * 根据权限名称加载权限信息列表。
         * @param activity
         * @param permissionNames 包含权限名称的字符串
         * @return 权限项列表
         */
        @JvmStatic
        fun loadPermissions(activity: Activity, permissionNames: String?): MutableList<PermissionItem> {
            // Null or empty input returns a new empty list without querying the package manager.
            if (TextUtils.isEmpty(permissionNames)) {
                return mutableListOf()
            }
            val packageManager: PackageManager = activity.packageManager

            // 根据权限名称获取权限信息列表
            val permissions = AppPermissionsUtils.getPermissionInfos(activity, permissionNames)

            // 创建一个新的PermissionItem列表
            val list = mutableListOf<PermissionItem>()

            // 遍历权限列表
            for (permission in permissions) {
                // Null entries returned by the helper are skipped rather than dereferenced.
                if (permission == null) {
                    continue
                }

                val permissionTitle = permission.loadLabel(packageManager) as String
                val permissionDesc = permission.loadDescription(packageManager) as String?

                // 跳过权限标题或描述为空的权限
                if (TextUtils.isEmpty(permissionTitle) || TextUtils.isEmpty(permissionDesc)) {
                    continue
                }

                // 创建PermissionItem对象并添加到列表中
                val item = PermissionItem()
                item.name = permissionTitle
                item.description = permissionDesc

                list.add(item)
            }
            // The list is freshly built and mutable, so callers can modify it without touching any
            // shared state.
            return list
        }
    }
}
