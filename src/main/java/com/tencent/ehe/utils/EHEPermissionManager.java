/*
 * Sits between a mini game's permission requests and the host. Requests with no location
 * permission pass straight through. Location requests are dropped when the current mini game's id
 * is in a stored JSON map, and otherwise wait behind a confirm dialog on the activity read from
 * the host by reflection. Allow forwards the request, and deny adds the id to the map, so later
 * location requests for that game are dropped without any call to the host or the listener.
 * saveCurrentMiniGame supplies the id and name that these checks and the dialog title use.
 */
package com.tencent.ehe.utils;

import android.app.Activity;
import android.view.View;

import com.tencent.luggage.util.g_2;
import com.tencent.luggage.wxa.kv.d_2;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import ui.dialog.ConfirmDialog;

public class EHEPermissionManager {
    /**
     * True as soon as any entry is fine or coarse location; an empty array gives false.
     */
    public static boolean hasLocationPermission(String[] permissions) {
        for (String permission : permissions) {
            if (permission.equals("android.permission.ACCESS_FINE_LOCATION") || permission.equals("android.permission.ACCESS_COARSE_LOCATION")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the presence of the id as a key matters, not its value; a missing id, a missing or
     * empty map, or a parse failure all give false.
     */
    public static boolean isLocationRequestDisabled() {
        String current_mini_game_id = MmkvUtil.getString("current_mini_game_id");
        if (current_mini_game_id == null || current_mini_game_id.isEmpty()) {
            return false;
        }
        String disabledApps = MmkvUtil.getString("disable_request_location_permission");
        if (disabledApps == null || disabledApps.isEmpty()) {
            return false;
        }
        try {
            Map<String, Object> map = GsonUtils.parseMapSafe(disabledApps);
            if (map.isEmpty()) {
                return false;
            }
            if (!map.containsKey(current_mini_game_id)) {
                return false;
            }

            AALogUtil.info("EHEPermissionManager", "mini game: " + current_mini_game_id + " disabled location request");
            return true;
        } catch (Exception e) {
            AALogUtil.errorWithThrowable("EHEPermissionManager", e);
        }
        return false;
    }

    public static void requestLocationPermission(
        g_2 permissionHost,
        d_2 grantRequest,
        String[] permissions,
        g_2.f_2 listener
    ) {
        // Requests with no location permission are forwarded unchanged, with no dialog and no
        // check of the disabled list.
        if (!hasLocationPermission(permissions)) {
            permissionHost.a(grantRequest, permissions, listener);
            return;
        }

        try {
            // A disabled game gets no dialog and no forwarded request, so the listener is not
            // called.
            if (isLocationRequestDisabled()) {
                return;
            }

            // 通过反射读取宿主持有的 Activity
            Field activityField = g_2.class.getDeclaredField("b");
            // The private field is made accessible; a missing field or a value that is not an
            // Activity throws, which the catch below logs, and the request is then not forwarded.
            activityField.setAccessible(true);
            Activity activity = (Activity) activityField.get(permissionHost);

            if (activity == null) {
                return;
            }

            // The request goes on only after the user taps allow, and is sent to the same host
            // with the original arguments.
            showLocationPermissionDialog(activity, () -> {
                requestPermissionsDirect(permissionHost, grantRequest, permissions, listener);
            });
        } catch (Exception e) {
            AALogUtil.errorWithThrowable("EHEPermissionManager", e);
        }
    }

    /**
     * Must run before the game asks for location, because the id keys the disabled map and the
     * name becomes the dialog title.
     */
    public static void saveCurrentMiniGame(String gameTitle, String appId) {
        MmkvUtil.putString("current_mini_game_name", gameTitle);
        MmkvUtil.putString("current_mini_game_id", appId);
    }

    /**
     * Reads the stored map, adds the current id with value 1 and writes it back; with no id set,
     * nothing is recorded.
     */
    private static void disableLocationRequest() {
        String current_mini_game_id = MmkvUtil.getString("current_mini_game_id");
        if (current_mini_game_id == null || current_mini_game_id.isEmpty()) {
            return;
        }

        try {
            String disabledApps = MmkvUtil.getString("disable_request_location_permission");
            Map<String, Object> map;
            if (disabledApps == null || disabledApps.isEmpty()) {
                map = new HashMap<>();
            } else {
                map = GsonUtils.parseMapSafe(disabledApps);
            }

            map.put(current_mini_game_id, 1);

            String jsonString = GsonUtils.toJsonMap(map);
            // An empty serialization result is not written, so the map already stored stays as it
            // was.
            if (!jsonString.isEmpty()) {
                MmkvUtil.putString("disable_request_location_permission", jsonString);
            }
        } catch (Exception e) {
            AALogUtil.errorWithThrowable("EHEPermissionManager", e);
        }

        // This is logged even when the save above failed.
        AALogUtil.info("EHEPermissionManager", "user disabled location request for mini game: " + current_mini_game_id);
    }

    /**
     * Deny records the game as disabled; the original request is never forwarded.
     */
    private static void onDenyClick(ConfirmDialog dialog, View view) {
        dialog.dismiss();
        disableLocationRequest();
    }

    private static void onAllowClick(ConfirmDialog dialog, Runnable onAllow, View view) {
        dialog.dismiss();
        if (onAllow != null) {
            onAllow.run();
        }
    }

    public static void showLocationPermissionDialog(Activity currentActivity, Runnable onAllow) {
        String appName = MmkvUtil.getString("current_mini_game_name");

        ConfirmDialog confirmDialog = new ConfirmDialog(currentActivity);
        // A missing or empty stored name falls back to a generic title.
        if (appName != null && !appName.isEmpty()) {
            confirmDialog.setTitle(appName + " 申请");
        } else {
            confirmDialog.setTitle("当前小游戏申请");
        }
        confirmDialog.setContent("获取您的位置信息，您的位置信息将用于GPS定位和测距");
        confirmDialog.setOkButtonText("允许");
        confirmDialog.setCancelButtonText("拒绝");
        confirmDialog.setCancelButtonClickListener(view -> onDenyClick(confirmDialog, view));
        confirmDialog.setOkButtonClickListener(view -> onAllowClick(confirmDialog, onAllow, view));
        confirmDialog.show();
    }

    private static void requestPermissionsDirect(
        g_2 permissionHost,
        d_2 grantRequest,
        String[] permissions,
        g_2.f_2 listener
    ) {
        // Used once the user allows; it makes the same host call as the pass-through path for
        // requests with no location permission.
        permissionHost.a(grantRequest, permissions, listener);
    }
}
