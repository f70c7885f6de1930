/*
 * Stand-in for the ad service's jump from an ad to its WeChat mini program: the jump is recorded and nothing opens.
 */
package helper;

import com.tencent.ehe.ad.skitAd.model.EHESkitAdInfoModel;

public class AdClickParams {
    public final String clickType;
    public final EHESkitAdInfoModel adInfo;

    public AdClickParams(String clickType, EHESkitAdInfoModel adInfo) {
        this.clickType = clickType;
        this.adInfo = adInfo;
    }
}
