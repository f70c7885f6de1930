package net.zalrorix;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

/**
 * Resolves hosts through the HTTP DNS when it is configured and answers, else through the system.
 */
public class HttpDns implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        IpInfo info = DnsManager.getInstance().getIpListSync(hostname);
        if (info != null && info.getIps() != null && !info.getIps().isEmpty()) {
            List<InetAddress> addresses = new ArrayList<>();
            for (String ip : info.getIps()) {
                addresses.add(InetAddress.getByName(ip));
            }
            return addresses;
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
