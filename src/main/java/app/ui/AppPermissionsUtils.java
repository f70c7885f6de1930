/*
 * Turns a semicolon-separated list of permission names into PermissionInfo objects by looking each
 * name up through the PackageManager; names the system does not know are dropped rather than
 * failing the whole call.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import logging.Logger2;

public class AppPermissionsUtils {

    /**
     * 解析以分号分隔的权限名，获取对应的权限信息列表
     *
     * @param context 上下文
     * @param permissionsStr 以分号分隔的权限名
     */
    public static List<PermissionInfo> getPermissionInfos(Context context, String permissionsStr) {
        // Splitting on ";" drops trailing empty entries, so "A;B;" gives two names; a null
        // permissionsStr throws NullPointerException here.
        List<String> permissionsList = Arrays.asList(permissionsStr.split(";"));
        List<PermissionInfo> permissionInfoList = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (int i = 0; i < permissionsList.size(); i++) {
            PermissionInfo info = null;
            String permission = permissionsList.get(i);
            try {
                // An unknown name throws NameNotFoundException, which is logged while info stays
                // null, so that name is left out and the loop goes on.
                info = pm.getPermissionInfo(permission, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                Logger2.debugWithThrowable("AppPermissionsUtils", "parsePermissions", e);
            }
            if (info != null) {
                permissionInfoList.add(info);
            }
        }
        return permissionInfoList;
    }
}
