/*
 * Fetches client experiment settings, stores the "layer_exps" object in key-value storage, and
 * reads single experiments back from that stored JSON. fetchExperiments posts asynchronously and
 * hands the response to parseExperimentResponse. That method writes to storage only when both the
 * HTTP status and the body's ret_code pass. getExperiment and hasExperiments both go through
 * loadCache first.
 */
package app.experiment

import com.google.gson.JsonObject
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.GsonUtil
import com.tencent.ehe.utils.MmkvUtil
import com.tencent.tddiag.util.RequestUtil
import net.ellazo.CloudHttpClient
import okhttp3.Response

object ClientExperiments {

    /**
     * loadCache fills this from storage only while it is null, so the first non-null value read
     * stays for the life of the process.
     */
    private var cachedJson: String? = null

    private fun parseExperimentResponse(response: Response) {
        try {
            if (!response.isSuccessful) {
                AALogUtil.error("ClientConfig", "fetchExperiment response error code= ${response.code}")
                return
            }

            val body = response.body
            val dataJson = body!!.string()

            val jsonObject = GsonUtil.fromJson(dataJson, JsonObject::class.java)
            val baseResp = jsonObject.getAsJsonObject("base_response")
            val retCode = baseResp.get("ret_code").asInt
            // A ret_code other than 0 leaves the previously stored experiments untouched.
            if (retCode != 0) {
                AALogUtil.error("ClientConfig", "fetchExperiment error: $baseResp")
                return
            }

            val expData = jsonObject.getAsJsonObject("layer_exps")
            MmkvUtil.putString("ClientExpSaveKey", RequestUtil.toJsonString(expData))
        } catch (e: Exception) {
            AALogUtil.error("ClientConfig", "getExperiment exception = $e")
        }
    }

    private fun loadCache() {
        if (cachedJson == null) {
            cachedJson = MmkvUtil.getString("ClientExpSaveKey")
        }
    }

    fun fetchExperiments() {
        CloudHttpClient.getInstance()
            .postJsonAsync("/v1/activity/get-client-experiment", null) {
                parseExperimentResponse(it)
            }
    }

    fun getExperiment(key: String): Experiment? {
        loadCache()
        val rawMap = GsonUtil.fromJson(cachedJson, Map::class.java)
        val entry = rawMap?.get(key)
        // A key that is absent, or whose value is not a JSON object, yields null.
        if (entry == null || entry !is Map<*, *>) return null
        val exp = Experiment()
        // exp_id is read as a decimal string, so "1024" becomes 1024L.
        exp.expId = (entry["exp_id"] as String).toLong()
        @Suppress("UNCHECKED_CAST")
        exp.params = entry["params"] as Map<String, String>
        return exp
    }

    fun hasExperiments(): Boolean {
        loadCache()
        return cachedJson != null
    }
}
