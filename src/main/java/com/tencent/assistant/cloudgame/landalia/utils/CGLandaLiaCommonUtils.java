/*
 * Resolves a LandaLia host name to its IP addresses through the shared HTTP DNS manager and
 * returns an empty list when nothing comes back.
 */
package com.tencent.assistant.cloudgame.landalia.utils;

import com.tencent.assistant.cloudgame.common.dns.CGHttpDnsManager;
import com.tencent.assistant.cloudgame.common.dns.IpInfo;
import com.tencent.assistant.cloudgame.common.utils.CollectionUtils;

import java.util.Collections;
import java.util.List;

public class CGLandaLiaCommonUtils {

    private CGLandaLiaCommonUtils() {

    }


    public static List<String> getLandaLiaUrlIpList(String landaliaUrl){
        IpInfo ipInfo = CGHttpDnsManager.getInstance().getIpListAsync(landaliaUrl);
        // A null IpInfo and an empty IP list both lead to Collections.emptyList(), which cannot be
        // modified.
        if (ipInfo == null || CollectionUtils.isEmpty(ipInfo.getIp())) {
            return Collections.emptyList();
        }
        return ipInfo.getIp();
    }
}
