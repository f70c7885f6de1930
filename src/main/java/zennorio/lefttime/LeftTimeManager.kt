/*
 * Fetches the cloud time balance and keeps the last ServerModel per openId in MMKV as Gson JSON.
 * fetchTimeBalance posts a protobuf request and builds a model when retCode is 0. On a server
 * error it falls back to today's cached model, but only when the caller has no model of its own.
 * checkAndUpdateServerModel compares a fresh model with the caller's or cached one and copies the
 * older todayLeftTime over when the limits are unchanged and the time is within the same day.
 * "Today" means a time in [serverTime, nextDayStartTime) of the older model.
 */
package zennorio.lefttime

import com.google.gson.Gson
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.MmkvUtil
import com.tencent.ehe.utils.SettingsUtils
import com.tencent.trpcprotocol.ehe.asset_service.cloud_game_asset.ZennoRioAssetPB
import net.ellazo.CloudHttpClient
import app.common.CommonParams
import request.ResponseCallback

class LeftTimeManager {

    private val logTag: String = ""

    private fun readCachedServerModel(): ServerModel? {
        val currentOpenId = SettingsUtils.getOpenId()
        // Without an openId there is no per-user key, so nothing is read.
        if (currentOpenId.isNullOrEmpty()) {
            return null
        }
        val key = "zennoRioTimeService_serverModel_" + currentOpenId
        val lastServerModelJson = MmkvUtil.getString(key)
        if (lastServerModelJson.isNullOrEmpty()) {
            return null
        }
        // Malformed JSON is logged and treated as if there were no cache.
        return try {
            Gson().fromJson(lastServerModelJson, ServerModel::class.java)
        } catch (e: Exception) {
            AALogUtil.error(logTag, "readServerModelFromCache exception e = $e")
            null
        }
    }

    private fun readTodayCacheModel(): ServerModel? {
        val lastServerModel = readCachedServerModel() ?: return null
        // Converted to seconds for comparison with the model's serverTime and nextDayStartTime.
        val now = System.currentTimeMillis() / 1000
        if (isWithinToday(now, lastServerModel)) {
            AALogUtil.info(logTag, "readTodayCacheModel success")
            return lastServerModel
        }
        return null
    }

    // Keeps the cached left time when the limits are unchanged and the cached model is from the same day.
    fun checkAndUpdateServerModel(currentServerModel: ServerModel, lastServerModel: ServerModel?): Boolean {
        // The caller's model takes priority; the cache is read only when none is passed, and that
        // read already requires today's window.
        val todayCacheModel = lastServerModel ?: readTodayCacheModel()
        if (todayCacheModel == null) {
            AALogUtil.info(logTag, "EheZennoRioLeftTimeManager checkAndUpdateCurrentServerModel no lastServerModel && todayCacheModel")
            cacheServerModel(currentServerModel)
            return false
        }
        // Example: an older model has serverTime 1000 and nextDayStartTime 2000, and the current
        // model has serverTime 1500 with equal limitTime, eheCardEndTime and gainTime, so this is
        // true. A current serverTime of 2000, or any change in gainTime, makes it false.
        val isNeedUserCacheLeftTime = currentServerModel.limitTime == todayCacheModel.limitTime
                && currentServerModel.eheCardEndTime == todayCacheModel.eheCardEndTime
                && currentServerModel.gainTime == todayCacheModel.gainTime
                && isWithinToday(currentServerModel.serverTime, todayCacheModel)
        AALogUtil.info(logTag, "EheZennoRioLeftTimeManager checkAndUpdateCurrentServerModel isNeedUserCacheLeftTime = $isNeedUserCacheLeftTime, todayCacheModel = $todayCacheModel")
        if (isNeedUserCacheLeftTime) {
            currentServerModel.todayLeftTime = todayCacheModel.todayLeftTime
        }
        // The current model is cached in both branches, so the next comparison uses it.
        cacheServerModel(currentServerModel)
        return isNeedUserCacheLeftTime
    }

    fun fetchTimeBalance(pkgName: String?, lastServerModel: ServerModel?, callback: ResponseCallback<ServerModel>) {
        val requestBuilder = ZennoRioAssetPB.GetZennoRioTimeBalanceRequest.newBuilder()
        if (!pkgName.isNullOrEmpty()) {
            requestBuilder.pkgName = pkgName
        }
        requestBuilder.baseRequest = CommonParams.getBaseRequest()

        CloudHttpClient.getInstance().postProtobufAsync("/v1/cloud-game/get-time-balance",
            requestBuilder.build()) { response ->
            try {
                // Any exception here, including a missing body, is only printed, and the callback
                // is not invoked.
                val responseBody = response.body!!.byteStream()
                val result = ZennoRioAssetPB.GetZennoRioTimeBalanceResponse.parseFrom(responseBody)
                val ret = result.baseResponse.retCode
                if (ret == 0) {
                    val serverModel = ServerModel.fromResponse(result)
                    callback.onResult(ret, null, serverModel)
                } else {
                    // Caller-held models suppress the cache fallback, so the callback then
                    // receives null.
                    if (lastServerModel == null) {
                        callback.onResult(ret, null, readTodayCacheModel())
                    } else {
                        callback.onResult(ret, null, null)
                    }
                }
            } catch(e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Half-open interval: a time equal to nextDayStartTime already counts as the next day.
     */
    private fun isWithinToday(currentTime: Long, lastServerModel: ServerModel): Boolean {
        return currentTime >= lastServerModel.serverTime
                && currentTime < lastServerModel.nextDayStartTime
    }

    fun cacheServerModel(serverModel: ServerModel?) {
        if (serverModel == null) {
            return
        }
        val currentOpenId = SettingsUtils.getOpenId()
        val key = "zennoRioTimeService_serverModel_" + currentOpenId
        val serverModelString = Gson().toJson(serverModel)
        MmkvUtil.putString(key, serverModelString)
    }
}
