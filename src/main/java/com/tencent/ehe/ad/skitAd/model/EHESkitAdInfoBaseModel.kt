/*
 * Builds the request-context objects (user, network, device and extension info) and the custom
 * headers sent with ad requests. User and device info are created on first read and reused
 * afterwards. Network info is rebuilt on every read. The extension map is cached, but its login
 * fields are rewritten from the current auth state on each read. Header building draws on a
 * request counter kept in the companion, which advances whenever a caller passes no request id.
 */
package com.tencent.ehe.ad.skitAd.model

import android.os.Build
import com.qq.e.comm.constants.LoginType
import com.tencent.ehe.base.AABaseApplication
import com.tencent.ehe.service.auth.AuthStateManager
import packages.PackageChecker
import network.NetworkUtils
import java.security.SecureRandom
import com.tencent.ehe.utils.AppGlobal
import com.tencent.ehe.utils.DeviceInfo as AppDeviceInfo
import com.tencent.ehe.utils.SettingsUtils
import device.OaidProvider
import deviceid.DeviceIdHelper

class EHESkitAdInfoBaseModel {
    companion object {
        /**
         * Filled lazily by the userInfo getter, so the qimei36 value is read once and later reads
         * return the same object.
         */
        private var _userInfo: UserInfo? = null
        val userInfo: UserInfo
            get() {
                if (_userInfo == null) {
                    _userInfo = UserInfo(qimei36 = DeviceIdHelper.getQimei36())
                }
                return _userInfo!!
            }

        /**
         * A new NetInfo is returned on each read, so ipv4 follows the current network. Only ipv4
         * is filled; the other fields stay null.
         */
        val netInfo: NetInfo
            get() {
                return NetInfo(
                    netType = null,
                    carrierCode = null,
                    ipv4 = NetworkUtils.getIpv4(AABaseApplication.self()),
                    ipv6 = null
                )
            }

        private val businessId = "ehe"

        /**
         * The final request id is prefixed with the tag. For example, tag "splash", no requestId,
         * qimei36 "Q" and counter 3 give "splash_Q_3", and the counter moves to 4.
         */
        fun getRequestCustomHeader(
            tag: String,
            requestId: String? = null,
            timeStampStr: String? = null
        ): HashMap<String, String> {
            // 生成随机数
            val nonce = SecureRandom().nextInt(Int.MAX_VALUE).toString()
            // 创建用于保存请求头的 HashMap
            val headers = HashMap<String, String>()
            // 添加必要的请求头
            headers["Ual-Access-Businessid"] = businessId
            // 如果传入的 timeStampStr 不为空，使用传入的 timeStampStr，否则使用当前时间的毫秒数
            headers["Ual-Access-Timestamp"] = timeStampStr ?: System.currentTimeMillis().toString()
            headers["Ual-Access-Nonce"] = nonce
            // 生成 requestId
            val finalRequestId = if (!requestId.isNullOrEmpty()) {
                requestId // 如果 requestId 不为空，使用传入的 requestId
            } else {
                "${DeviceIdHelper.getQimei36()}_${this.requestId++}"
            }
            // 添加 requestId 到请求头
            headers["Ual-Access-Requestid"] = "${tag}_${finalRequestId}"
            // 返回请求头 HashMap
            return headers
        }

        private var _deviceInfo: DeviceInfo? = null
        /**
         * Cached after the first read. macAddr and androidId keep their null defaults here.
         */
        val deviceInfo: DeviceInfo
            get() {
                if (_deviceInfo == null) {
                    _deviceInfo = DeviceInfo(
                        manufacturer = Build.MANUFACTURER,
                        mode = AppDeviceInfo.model,
                        oaid = OaidProvider.getOaid()
                    )
                }
                return _deviceInfo!!
            }
        private var _extMap: ExtMap? = null
        val extMap: ExtMap
            get() {
                if (_extMap == null) {
                    _extMap = ExtMap(
                        wx_api_version = PackageChecker.getInstance().queryInstallAppVersionName("com.tencent.mm"),
                        wx_opensdk_version = "6.7.6",
                        c_osver = AppGlobal.osVersion
                    )
                }
                // The same cached instance is reused, but its login fields are rewritten on every
                // read. When neither login is active, the login fields are cleared.
                if (AuthStateManager.getInstance().isWxLogin) {
                    _extMap?.login_appid = "YOUR_WX_APP_ID"
                    _extMap?.login_openid = SettingsUtils.getOpenId()
                    _extMap?.login_type = LoginType.WeiXin.value.toString()
                } else if (AuthStateManager.getInstance().isQqLogin) {
                    _extMap?.login_appid = "YOUR_QQ_APP_ID"
                    _extMap?.login_openid = SettingsUtils.getOpenId()
                    _extMap?.login_type = LoginType.QQ.value.toString()
                } else {
                    _extMap?.login_appid = null
                    _extMap?.login_openid = null
                    _extMap?.login_type = null
                }
                // Callers that hold the returned map see its login fields change whenever a later
                // read rewrites the shared instance.
                return _extMap!!
            }

        /**
         * Shared by all header calls and starts at 0. It is an Int, so it wraps to negative values
         * after Int.MAX_VALUE increments.
         */
        private var requestId = 0
    }

    data class UserInfo(val qimei36: String)

    data class NetInfo(
        val netType: Int? = null,
        val carrierCode: Int? = null,
        val ipv4: String? = null,
        val ipv6: String? = null
    )

    data class DeviceInfo(
        val macAddr: String? = null,
        val manufacturer: String,
        val mode: String,
        val oaid: String,
        val androidId: String? = null
    )

    /**
     * The login fields are var so the extMap getter can update the cached instance in place. As
     * data-class properties, they also take part in equals and hashCode.
     */
    data class ExtMap(
        val wx_api_version: String,
        val wx_opensdk_version: String,
        val c_osver: String,
        var login_type: String? = null,
        var login_openid: String? = null,
        var login_appid: String? = null
    )
}
