/*
 * Holds one WeChat SDK API object, created and registered with the app id in init(), which must
 * run first because wxApi is lateinit.
 */
package com.tencent.ehe.service.miniprogram

import android.app.Application
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WXApiManager {
    private lateinit var wxApi: IWXAPI

    fun init(app: Application) {
        wxApi = WXAPIFactory.createWXAPI(app, "YOUR_WECHAT_APP_ID", true)
        wxApi.registerApp("YOUR_WECHAT_APP_ID")
    }

    fun getWxApi(): IWXAPI {
        return wxApi
    }

    fun isWxAppInstalled(): Boolean {
        return wxApi.isWXAppInstalled
    }

    fun sendRequest(request: BaseReq?) {
        wxApi.sendReq(request)
    }
}
