/*
 * Holds app-wide settings in static fields: the version, device id, distribution channel and the
 * logged-in user's info. initSettings must run first. Before it, the device id and channel are
 * empty and the user info is null, so the getters return empty strings, 0 or null. The device id
 * and user info are persisted through MmkvUtil, and setUserType writes through to storage via
 * saveUserInfo. Login state comes from a stored login_status or from a non-empty uin.
 */
package com.tencent.ehe.utils;

import android.text.TextUtils;

import channel.ChannelUtils;
import com.tencent.ehe.base.AABaseApplication;
import com.tencent.ehe.model.UserInfoModel;
import com.tencent.trpcprotocol.ehe.user_service.user_auth.UserAuthPB;

import java.util.Locale;
import java.util.UUID;

public class SettingsUtils {
    private static final String TAG = "AASettingsUtil";

    /**
     * VERSION_NAME is a compile-time constant, so it is already set when this initializer runs,
     * even though it is declared later.
     */
    private static final long VERSION_CODE = computeVersionCode();
    private static final String VERSION_NAME = "2.1.2";

    private static String deviceId = "";

    private static UserInfoModel userInfo;

    protected static long computeVersionCode() {
        long versionCode = 200000000000L;
        try {
            // Fewer than three parts throws an index exception, which is caught below and leaves
            // the default code.
            String[] str_arr = VERSION_NAME.split("\\.");
            // Each of the three version parts is padded to two digits: "2.1.2" gives "2" + "02" +
            // "01" + "02" + "2122310" = 20201022122310.
            String version_code = "2" +
                    String.format(Locale.US, "%02d", ParseUtils.parseIntOrDefault(str_arr[0], 0)) +
                    String.format(Locale.US, "%02d", ParseUtils.parseIntOrDefault(str_arr[1], 0)) +
                    String.format(Locale.US, "%02d", ParseUtils.parseIntOrDefault(str_arr[2], 0)) +
                    "2122310";
            versionCode = Long.parseLong(version_code);
            AALogUtil.i(TAG, "the version code is " + versionCode);
        } catch (Exception e) {
            AALogUtil.error(TAG, "convert version code failed!!! exception = " + e.getMessage());
        }

        return versionCode;
    }

    public static String getVersionName() {
        return VERSION_NAME;
    }

    public static long getVersionCode() {
        return VERSION_CODE;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static UserInfoModel getUserInfo() {
        return userInfo;
    }

    public static String getTrackingId() {
        // A random UUID followed by -0 is used only when both the open id and the uin render as
        // empty, so such calls give a new id each time.
        String trackingId = getOpenId() + "-" + AppGlobal.INSTANCE.getUin();
        if (trackingId.equals("-")) {
            String uuid = UUID.randomUUID().toString();
            trackingId = uuid + "-0";
        }
        return trackingId;
    }

    public static boolean isWxUser() {
        // True for user type number 1.
        return getUserType() == 1;
    }

    public static int getUserType() {
        if (userInfo == null) {
            // Returns 0 when no user info is loaded or when it has no type.
            return 0;
        }
        UserAuthPB.LoginUserType userType = userInfo.getUserType();
        if (userType == null) {
            return 0;
        } else {
            return userType.getNumber();
        }
    }

    /**
     * Stores the user type Flutter reports (a LoginUserType number) with the user info.
     */
    public static void setUserType(int userType) {
        if (userInfo != null) {
            // forNumber gives null for an unknown number, which getUserType later reports as 0.
            // Nothing happens before initSettings has loaded the user info.
            userInfo.setUserType(UserAuthPB.LoginUserType.forNumber(userType));
            saveUserInfo();
        }
    }

    public static String getOpenId() {
        if (userInfo != null) {
            return userInfo.getOpenId();
        }
        return "";
    }

    public static void initSettings() {
        initDeviceId();
        initChannel();
        loadUserInfo();
    }

    private static String channel = "";

    private static void initChannel() {
        String currentChannel = ChannelUtils.getChannel(AABaseApplication.getGlobalContext());
        if (TextUtils.isEmpty(currentChannel)) {
            // An empty channel is replaced by BASELINE.
            currentChannel = "BASELINE";
        }
        AALogUtil.i(TAG, "current apk current is " + currentChannel);
        channel = currentChannel;
    }

    private static void initDeviceId() {
        String deviceId_ = MmkvUtil.getString("EHE_DEVICE_ID_KEY");
        // The id is generated once and stored, so the same id survives restarts.
        if (TextUtils.isEmpty(deviceId_)) {
            deviceId_ = UUID.randomUUID().toString();
            MmkvUtil.putString("EHE_DEVICE_ID_KEY", deviceId_);
        }
        deviceId = deviceId_;
    }

    private static void loadUserInfo() {
        byte[] bytes = MmkvUtil.getBytes("EHE_USER_INFO_KEY");
        // One byte or fewer is treated as nothing stored, and a fresh model is used.
        if (bytes.length > 1) {
            userInfo = MmkvUtil.bytesToParcelable(bytes, UserInfoModel.CREATOR);

        } else {
            userInfo = new UserInfoModel();
        }
    }

    public static boolean isLoggedIn() {
        String login_status = MmkvUtil.getString("login_status");
        // A stored "1" counts as logged in; otherwise any non-empty uin does.
        if(TextUtils.equals(login_status,"1")){
            return true;
        }
        else {
            String uin = getUin();
            if (!TextUtils.isEmpty(uin)) {
                return true;
            }
            return false;
        }
    }

    public static String getUin() {
        if (userInfo != null) {
            return userInfo.getUin();
        }
        return "";
    }

    /**
     * Synchronized so that concurrent saves do not interleave; it stores whatever userInfo holds
     * at the time of the call.
     */
    public static synchronized void saveUserInfo() {
        byte[] bytes = MmkvUtil.parcelToBytes(userInfo);
        MmkvUtil.putBytes("EHE_USER_INFO_KEY", bytes);
    }
}
