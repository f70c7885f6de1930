package org.webrtc.haima;

/**
 * 环境信息的 key 定义：
 * key="user_id" value=用户账号id
 * key="dev_id" value=设备或手机唯一码，比如android设备中写看：https://developer.android.com/training/articles/user-data-ids
 *
 * 格式要求可参考如下示例：
 * key="dev_os" value="Android 11"
 * key="dev_model"  value="Pixel 2" -- 产品型号
 * key="dev_brand" value="Google"　-- 品牌
 * key="dev_resolution" value="1080x1920" -- 分辨率
 */
public abstract class HmRtcEnvironment {

    /**
     * Keys are compared case-insensitively by HmRtcAdapter's implementation.
     */
    public static final String kUserId = "user_id";
    public static final String kDeviceId = "dev_id";
    public static final String kDeviceOs = "dev_os";
    public static final String kDeviceModel = "dev_model";
    public static final String kDeviceBrand = "dev_brand";
    public static final String kDeviceResolution = "dev_resolution";

    /**
     * 获取指定key的环境信息字符串值（一般从app应用层获取），key 的定义详参 kXXX等。
     */
    public abstract String getStringValue(String key, String def);
}
