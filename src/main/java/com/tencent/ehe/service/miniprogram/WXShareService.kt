/*
 * Builds WeChat open SDK share and mini-program launch requests from Flutter argument maps and
 * hands them to WXApiManager. share checks scene and type, may load a 100x100 thumbnail first, and
 * then calls shareWXMessage. shareWXMessage asks buildMediaObject for the payload that matches
 * type and sends the request. Payload building reports through callbacks because the image paths
 * wait on ImageUtil.loadBitmap, so a result can arrive after share returns. A true result means
 * only that a request reached WXApiManager, not that the user finished sharing.
 */
package com.tencent.ehe.service.miniprogram

import android.net.Uri
import android.text.TextUtils
import com.facebook.imagepipeline.common.ResizeOptions
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.ImageUtil
import com.tencent.ehe.utils.SettingsUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import java.util.UUID

object WXShareService {
    /**
     * Only null or empty strings are rejected. Any other text goes to Uri.parse as it is.
     */
    private fun parseImageUri(url: String?): Uri? {
        return if (TextUtils.isEmpty(url)) {
            AALogUtil.error("WXShareService", "Image URL is empty or null")
            null
        } else {
            Uri.parse(url)
        }
    }

    /**
     * scene is cast to Int and type to String, so these casts throw if either key is missing or
     * has another type. A scene of -1 or an empty type answers false before any work starts.
     */
    fun share(arg: Map<String, Any?>, callback: ((Boolean) -> Unit)? = null) {
        val scene = (arg["scene"] as Int)

        val type = arg["type"] as String
        if (TextUtils.isEmpty(type) || scene == -1) {
            callback?.invoke(false)
            return
        }

        // title and description may be absent, and then they stay null on the message.
        val message = WXMediaMessage().apply {
            title = arg["title"] as String?    //optional
            description = arg["description"] as String? //optional
        }

        (arg["thumbUrl"] as String?).let { thumbUrl ->
            if (!thumbUrl.isNullOrEmpty()) {
                try {
                    val uri = parseImageUri(thumbUrl)
                    if (uri != null) {
                        // load the thumbnail first, then share with it attached
                        ImageUtil.loadBitmap(uri, ResizeOptions(100, 100)) { bitmap ->
                            bitmap?.let {
                                // If loading fails, bitmap is null and the share still goes ahead,
                                // only without a thumbnail.
                                message.setThumbImage(bitmap)
                            }
                            shareWXMessage(scene, type, message, arg) {
                                callback?.invoke(it)
                            }
                        }
                    }
                } catch (e: Exception) {
                    AALogUtil.error("WXShareService", "thumbUrl parse failed: $e")
                }
            } else {
                // With no thumbnail URL the share starts at once, carrying only title and
                // description.
                shareWXMessage(scene, type, message, arg) {
                    callback?.invoke(it)
                }
            }
        }
    }

    /**
     * Reports the payload through callback, not as a return value, because the image path waits
     * for a bitmap. Null covers unknown types and a missing required field: imageUrl, userName,
     * videoUrl, webpageUrl or text. For example, type "video" with videoUrl "" gives null, and
     * shareWXMessage then answers false.
     */
    private fun buildMediaObject(
        type: String,
        arg: Map<String, Any?>,
        callback: (WXMediaMessage.IMediaObject?) -> Unit
    ) {
        when (type) {
            "image" -> {
                val imageUrl = arg["imageUrl"] as String?
                try {
                    val imageUri = parseImageUri(imageUrl)
                    if (imageUri != null) {
                        // The image loads at full size because no resize options are passed. A
                        // null bitmap gives null.
                        ImageUtil.loadBitmap(imageUri, null) { bitmap ->
                            bitmap?.let {
                                callback.invoke(WXImageObject(bitmap))
                            } ?: callback.invoke(null)
                        }
                    } else {
                        callback.invoke(null)
                    }
                } catch (e: Exception) {
                    AALogUtil.debug("WXShareService", "thumbUrl parse failed: $e")
                    callback.invoke(null)
                }
            }
            "miniProgram" -> {
                val userName = arg["userName"] as String?
                if (TextUtils.isEmpty(userName)) {
                    callback(null)
                    return
                }
                val path = arg["path"] as String?
                val webpageUrl = arg["webpageUrl"] as String?
                val withShareTicket = arg["withShareTicket"] as Boolean?
                val miniProgramObj = WXMiniProgramObject()
                miniProgramObj.userName = userName
                // path and webpageUrl are set only when they are non-empty, so otherwise the SDK
                // object keeps its own defaults.
                if (!TextUtils.isEmpty(path)) {
                    miniProgramObj.path = path
                }
                if (!TextUtils.isEmpty(webpageUrl)) {
                    miniProgramObj.webpageUrl = webpageUrl
                }
                // A missing withShareTicket counts as false.
                miniProgramObj.withShareTicket = withShareTicket ?: false
                callback(miniProgramObj)
            }
            "video" -> {
                val videoUrl = arg["videoUrl"] as String?
                if (TextUtils.isEmpty(videoUrl)) {
                    callback(null)
                    return
                }
                val video = WXVideoObject()
                video.videoUrl = videoUrl
                callback(video)
            }
            "webpage" -> {
                val webpageUrl = arg["webpageUrl"] as String?
                if (TextUtils.isEmpty(webpageUrl)) {
                    callback(null)
                    return
                }
                val webpage = WXWebpageObject()
                webpage.webpageUrl = webpageUrl
                callback(webpage)
            }
            "text" -> {
                val text = arg["text"] as String?
                if (TextUtils.isEmpty(text)) {
                    callback(null)
                    return
                }
                val textObj = WXTextObject()
                textObj.text = text
                callback(textObj)
            }
            else -> callback(null)
        }
    }

    /**
     * The callback gets false for a null media object or for an exception thrown while this call
     * runs. Otherwise it gets true after the request is sent.
     */
    private fun shareWXMessage(scene: Int, type: String, message: WXMediaMessage, arg: Map<String, Any?>, callback: (Boolean) -> Unit) {
        try {
            buildMediaObject(type, arg) { mediaObj ->
                if (mediaObj == null) {
                    callback(false)
                    return@buildMediaObject
                }
                // The media object is attached to the message built in share, which may already
                // hold the thumbnail and text.
                message.mediaObject = mediaObj
                //调用api接口，发送数据到微信
                val req = SendMessageToWX.Req().apply {
                    // Each request gets a new random UUID, so no two requests share a transaction
                    // id.
                    transaction = UUID.randomUUID().toString()
                    this.message = message
                    this.scene = scene
                    userOpenId = SettingsUtils.getOpenId()
                }
                WXApiManager.sendRequest(req)
                // true is sent as soon as sendRequest returns, without waiting for any response
                // from WeChat.
                callback(true)
            }
        } catch (e: Exception) {
            AALogUtil.error("WXShareService", "mediaObject build failed: $e")
            callback(false)
        }
    }

    /**
     * userName is the only required key. userName and path are turned into strings with toString,
     * so values of any type are accepted.
     */
    fun launchMiniProgram(
        arg: Map<String, Any?>,
        callback: ((Boolean) -> Unit)?
    ) {
        if (arg["userName"] == null) {
            callback?.invoke(false)
            return
        }

        val req = WXLaunchMiniProgram.Req().apply {
            userName = arg["userName"].toString() //填小程序原始id
            arg["path"]?.let { path = it.toString() } //拉起小程序页面的可带参路径
            // miniprogramType is fixed at 0 for every launch.
            miniprogramType = 0
        }

        WXApiManager.sendRequest(req)
        callback?.invoke(true)
    }
}
