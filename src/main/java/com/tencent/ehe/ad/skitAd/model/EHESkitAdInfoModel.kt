/*
 * Holds one ad entry's display text, media links, mini-program target and tracing data. Every
 * field has a default, so a payload that carries only some of them still builds a valid instance;
 * only appID and moduleType are non-null.
 */
package com.tencent.ehe.ad.skitAd.model

data class EHESkitAdInfoModel(
    val appID: String = "",
    val appName: String? = null,
    val logo: String? = null,
    val desc: String? = null,
    val videoUrl: String? = null,
    val coverImgUrl: String? = null,
    val userName: String? = null,
    val wechatAppPath: String? = null,
    val recommendID: String? = null,
    val traceReportInfo: TraceReportInfo? = null,
    val moduleType: Int = 0,
    val interfaceName: String? = null
) {
    /**
     * Replaces the generated form and leaves out logo, videoUrl, coverImgUrl and recommendID.
     * appID appears in quotes, and traceReportInfo prints through its own custom toString.
     */
    override fun toString(): String {
        return "EHESkitAdInfoModel(appID='$appID', appName=$appName, desc=$desc, userName=$userName, " +
            "wechatAppPath=$wechatAppPath, traceReportInfo=$traceReportInfo, moduleType=$moduleType, " +
            "interfaceName=$interfaceName)"
    }
}
