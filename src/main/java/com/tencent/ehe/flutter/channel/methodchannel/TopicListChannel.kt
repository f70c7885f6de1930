/*
 * Fetches pages of game topics and articles over HTTP for the Flutter "topicList_channel" channel.
 * Each request reads a JSON body string from the call's arguments map. It then fills a protobuf
 * request with the shared base request, page index, page count and state, and posts it on a new
 * thread. The protobuf response is turned into a model, serialized to JSON and sent back on the
 * main thread as a map of errorCode and data. Any exception on the worker thread is answered with
 * error code "-1".
 */
package com.tencent.ehe.flutter.channel.methodchannel

import app.common.CommonParams
import gi.ApiResult
import com.google.protobuf.ByteString
import com.tencent.ehe.model.ArticleModel
import com.tencent.ehe.model.TopicModel
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.GsonUtil
import com.tencent.ehe.utils.HandlerUtils
import com.tencent.trpcprotocol.ehe.game_service.game_data.GameDataPb
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import net.ellazo.CloudHttpClient

object TopicListChannel {

    fun registerChannel(flutterEngine: FlutterEngine) {
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "topicList_channel").setMethodCallHandler { call,
            result ->
            onMethodCall(call, result)
        }
    }

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        // Dispatch returns once the worker thread has started, so this log line does not wait for
        // the request to finish.
        dispatchRequest(call, result)
        AALogUtil.debug("flutter", call.method + " - " + call.arguments)
    }

    private fun dispatchRequest(call: MethodCall, result: MethodChannel.Result?) {
        when (call.method) {
            "requestTopicList" -> {
                requestTopics(call.arguments, result)
            }

            "requestArticlesList" -> {
                requestArticles(call.arguments, result)
            }

            else -> result?.notImplemented()
        }
    }

    private fun requestTopics(arguments: Any, result: MethodChannel.Result?) {
        if (arguments is Map<*, *>) {
            val argument: Map<*, *> = arguments
            argument["endpoint"].toString()
            // Gson parses the body into a plain HashMap, where JSON numbers become Double. That is
            // why pageIndex and pageCount are cast to Double and then truncated to Int; for
            // example, 2.0 becomes 2.
            val reqBodyMap =
                GsonUtil.fromJson(argument["body"].toString(), HashMap::class.java) as HashMap<String, Any>

            val newTopicListRequest = GameDataPb.GetGameTopicsRequest.newBuilder()
            newTopicListRequest.setBaseRequest(CommonParams.getBaseRequest())

            // pageIndex, pageCount and state are required. A missing number fails at !!, and a
            // missing or non-string state fails at the cast. Both failures happen on the calling
            // thread, before the worker starts and outside its try.
            val pageIndex = reqBodyMap["pageIndex"] as Double?
            newTopicListRequest.setPageIndex(pageIndex!!.toInt()) // 第几页

            val pageCount = reqBodyMap["pageCount"] as Double?
            newTopicListRequest.setPageCount(pageCount!!.toInt()) // 每页条数

            val stateStr = reqBodyMap["state"] as String
            // state is sent as the UTF-8 bytes of the string.
            newTopicListRequest.setState(ByteString.copyFromUtf8(stateStr))

            // The synchronous post runs on its own thread so the platform thread is not blocked.
            // Each reply is posted back to the main handler because Flutter results are delivered
            // on the main thread.
            Thread {
                try {
                    val resultFromCall =
                        CloudHttpClient.getInstance().postProtobufSync("/v1/game/get-topics", newTopicListRequest.build())
                    // Parsing errors and a null body are caught here and answered with error -1.
                    val response = resultFromCall.body!!.use { body ->
                        GameDataPb.GetGameTopicsResponse.parseFrom(body.source().inputStream())
                    }
                    val model = TopicModel.from(response)
                    val gson = GsonUtil.toJson(model)

                    val apiResult = ApiResult.ApiResultBuilder<Any>()
                    // errorCode carries the server's retCode, so a reply that arrives as success
                    // may still report a server-side error for Dart to check.
                    apiResult.code = response.baseResponse.retCode
                    apiResult.msg = response.baseResponse.errMsg


                    // data holds the model as a JSON string rather than a nested map, so the Dart
                    // side must decode it.
                    val map = mapOf(
                        "errorCode" to apiResult.code,
                        "data" to gson.toString()
                    )

                    HandlerUtils.getMainHandler().post { result?.success(map) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The error reply uses code "-1" with the exception message, which may be
                    // null.
                    HandlerUtils.getMainHandler().post { result?.error("-1", e.message, null) }
                }
            }.start()
        }
    }

    /**
     * Follows the same steps as requestTopics but posts to the articles path and maps the response
     * through ArticleModel. The body fields and their Double casts are required in the same way.
     */
    private fun requestArticles(arguments: Any, result: MethodChannel.Result?) {
        if (arguments is Map<*, *>) {
            val argument: Map<*, *> = arguments
            val reqBodyMap =
                GsonUtil.fromJson(argument["body"].toString(), HashMap::class.java) as HashMap<String, Any>

            val newArticlesListRequest = GameDataPb.GetGameArticlesRequest.newBuilder()
            newArticlesListRequest.setBaseRequest(CommonParams.getBaseRequest())

            val pageIndex = reqBodyMap["pageIndex"] as Double?
            newArticlesListRequest.setPageIndex(pageIndex!!.toInt()) // 第几页

            val pageCount = reqBodyMap["pageCount"] as Double?
            newArticlesListRequest.setPageCount(pageCount!!.toInt()) // 每页条数

            val stateStr = reqBodyMap["state"] as String
            newArticlesListRequest.setState(ByteString.copyFromUtf8(stateStr))

            Thread {
                try {
                    val resultFromCall =
                        CloudHttpClient.getInstance().postProtobufSync("/v1/game/get-articles", newArticlesListRequest.build())
                    // A failure while reading or parsing the response is answered with error -1.
                    val response = resultFromCall.body!!.use { body ->
                        GameDataPb.GetGameArticlesResponse.parseFrom(body.source().inputStream())
                    }
                    val model = ArticleModel.from(response)
                    val gson = GsonUtil.toJson(model)
                    val apiResult = ApiResult.ApiResultBuilder<Any>()
                    apiResult.code = response.baseResponse.retCode
                    apiResult.msg = response.baseResponse.errMsg
                    val map = mapOf(
                        "errorCode" to apiResult.code,
                        "data" to gson.toString()
                    )

                    HandlerUtils.getMainHandler().post { result?.success(map) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    HandlerUtils.getMainHandler().post { result?.error("-1", e.message, null) }
                }
            }.start()
        }
    }
}
