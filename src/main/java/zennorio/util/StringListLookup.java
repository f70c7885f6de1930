package zennorio.util;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.common.utils.ListUtils;

import net.zalrorix.DnsManager;
import net.zalrorix.IpInfo;

import java.util.Collections;
import java.util.List;

public class StringListLookup {
    @NonNull
    public static List<String> loadStringList(@NonNull String url) {
        IpInfo ipInfo = DnsManager.getInstance().getIpListSync(url);
        if (ipInfo == null || ListUtils.isEmpty(ipInfo.getIps())) {
            return Collections.emptyList();
        }
        return ipInfo.getIps();
    }

}
