/*
 * Resolves a host name to its IP address strings with the DnsManager singleton's synchronous
 * lookup, and gives an empty list, never null, when the lookup returns nothing.
 */
package zennorio.util;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.common.utils.ListUtils;

import net.zalrorix.DnsManager;
import net.zalrorix.IpInfo;

import java.util.Collections;
import java.util.List;

public class DnsIpLookup {
    @NonNull
    public static List<String> getIpList(@NonNull String host) {
        IpInfo ipInfo = DnsManager.getInstance().getIpListSync(host);
        if (ipInfo == null || ListUtils.isEmpty(ipInfo.getIps())) {
            return Collections.emptyList();
        }
        return ipInfo.getIps();
    }

}
