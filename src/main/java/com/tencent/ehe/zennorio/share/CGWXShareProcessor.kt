/*
 * Converts cloud-game share info into WeChat share parameter maps, passes them to WXShareService
 * and reports the outcome to an optional listener. share chooses the path from shareType. Type 1
 * with WX share info builds a webpage or image share. Type 2 with mini-program info builds
 * mini-program parameters, adds a thumbnail from the game's login info and launches the mini
 * program. Every other combination fails at once. The object holds no state between calls.
 */
package com.tencent.ehe.zennorio.share

import listener.ShareListener
import android.net.Uri
import android.text.TextUtils
import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo
import com.tencent.ehe.service.miniprogram.WXShareService
import com.tencent.ehe.utils.AALogUtil
import com.tencent.gamematrix.gmcg.api.model.GmCgGameShareInfo
import java.io.File
import java.util.HashMap

/**
 *
 * 处理云游下的微信分享
 *
 */
object CGWXShareProcessor {

    /**
     * 将网络地址或本地文件路径转换为 Uri
     */
    private fun resolveUri(path: String): Uri {
        AALogUtil.info("WxShareProcessor", "share: $path")
        return if (isHttpUrl(path)) {
            Uri.parse(path)
        } else if (isLocalFilePath(path)) {
            Uri.fromFile(File(path))
        } else {
            // Any other string is parsed unchanged, just like a web URL.
            Uri.parse(path)
        }
    }

    private fun buildMiniProgramParams(miniProgramInfo: GmCgGameShareInfo.WxMiniProgramInfo): Map<String, Any> {
        val desc = HashMap<String, Any>()
        // The scene is fixed at 0 here; buildWxShareParams uses 1 only for circle shares.
        desc["scene"] = 0
        desc["type"] = "miniProgram"
        miniProgramInfo.miniProgramShareTitle?.let {
            desc["title"] = it
        }
        miniProgramInfo.miniProgramShareDescription?.let {
            desc["description"] = it
        }
        miniProgramInfo.miniProgramUserName?.let {
            // 兼容unityname和username传参方式
            desc["userName"] = it.split("@").last()
        }
        miniProgramInfo.miniProgramPath?.let {
            desc["path"] = it
            // The same path is also sent as webpageUrl.
            desc["webpageUrl"] = it
        }
        return desc
    }

    private fun buildWxShareParams(shareInfo: GmCgGameShareInfo.WXShareInfo): Map<String, Any> {
        val desc = HashMap<String, Any>()
        desc["scene"] = if (shareInfo.shareToWXCircle) 1 else 0
        desc["type"] = if (shareInfo.isImageShareType()) "image" else "webpage"

        shareInfo.defaultTypeShareTitle?.let {
            desc["title"] = it
        }

        shareInfo.defaultTypeShareDescription?.let {
            desc["description"] = it
        }

        // A non-empty imageTypeShareData wins over the thumb URL. If the chosen value is null,
        // imageUrl is left out.
        val imageUrl = if (TextUtils.isEmpty(shareInfo.imageTypeShareData)) {
            shareInfo.defaultTypeShareThumbUrl
        } else {
            // 清分享url存储在imageTypeShareData
            shareInfo.imageTypeShareData
        }?.let {
            resolveUri(it).toString()
        }

        imageUrl?.let {
            desc["imageUrl"] = it
        }

        // thumbUrl is always the raw default thumb URL, never passed through resolveUri.
        shareInfo.defaultTypeShareThumbUrl?.let {
            desc["thumbUrl"] = it
        }

        shareInfo.defaultTypeTargetUrl?.let {
            desc["webpageUrl"] = it
        }

        return desc
    }

    fun share(
        shareType: Int,
        shareInfo: GmCgGameShareInfo,
        gameDetailInfo: GameTrainDetailInfo,
        listener: ShareListener?
    ) {
        if (shareType == 1 && shareInfo.wxShareInfo != null) {
            val shareData = shareInfo.wxShareInfo
            WXShareService.share(buildWxShareParams(shareData)) { success ->
                if (success) {
                    listener?.onSuccess()
                } else {
                    listener?.onFailure()
                }
            }
        } else if (shareType == 2 && shareInfo.wxMiniProgramInfo != null) {
            // The map is copied so the optional thumbUrl can be added to the built parameters.
            val desc = HashMap<String, Any>()
            val shareData = shareInfo.wxMiniProgramInfo
            desc.putAll(buildMiniProgramParams(shareData))
            // thumbUrl is added only when loginInfo and iconURL are both present.
            gameDetailInfo.gameTrainExtInfo.loginInfo?.iconURL?.let {
                desc["thumbUrl"] = it
            }
            WXShareService.launchMiniProgram(desc) { success ->
                if (success) {
                    listener?.onSuccess()
                } else {
                    listener?.onFailure()
                }
            }
        } else {
            // An unknown type, or a type without its matching info, reports failure without
            // calling the service.
            listener?.onFailure()
        }
    }


    /**
     * These are plain substring checks, so a match anywhere in the string counts.
     */
    private fun isLocalFilePath(path: String): Boolean {
        return path.contains("/storage/")
                || path.contains("/data/")
    }

    private fun isHttpUrl(path: String): Boolean {
        return path.contains("http://")
                || path.contains("https://")
    }
}
