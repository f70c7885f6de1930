/*
 * OkHttp Dns hook that prefers the singleton's HTTP DNS answer and otherwise falls back to system
 * resolution.
 */
package net.zalrorix;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import logging.Logger2;

import okhttp3.Dns;

public class TencentDns implements Dns {
    private static final String TAG = "e";

    @Override
    public List<InetAddress> lookup(String hostName) throws UnknownHostException {
        // Hosts under .intranet.example always use the system resolver.
        if (hostName.endsWith(".intranet.example")) {
            return Dns.SYSTEM.lookup(hostName);
        }

        // This call may block the lookup thread while the resolver retries.
        IpInfo ipInfo = DnsManager.getInstance().getIpListAsync(hostName);
        if (ipInfo == null) {
            return Dns.SYSTEM.lookup(hostName);
        }

        List<String> ips = ipInfo.getIps();
        if (ips == null || ips.size() == 0) {
            return Dns.SYSTEM.lookup(hostName);
        }
        Logger2.info(TAG, "ip from dns= " + ips.get(0));
        try {
            // Only the first returned address is used, and an IP literal resolves without a DNS
            // query. Any failure yields an empty list rather than the system fallback.
            return Arrays.asList(InetAddress.getAllByName(ips.get(0)));
        } catch (Throwable e) {
            return Collections.emptyList();
        }
    }
}
