/*
 * Resolved addresses for one host, together with the moment they were stored and how long they
 * stay fresh.
 */
package net.zalrorix;

import java.util.ArrayList;
import java.util.List;

public class IpInfo {
    private List<String> ips = new ArrayList<>();

    private long timeoutMs;
    private long createdAt;

    public IpInfo(List<String> ips, long ttlSeconds) {
        if (ips != null && !ips.isEmpty()) {
            this.ips.addAll(ips);
        }
        // The TTL arrives in seconds, so 60 becomes 60000 ms.
        timeoutMs = ttlSeconds * 1000L;
        createdAt = System.currentTimeMillis();
    }

    public IpInfo(String ip) {
        ips.add(ip);
        // 120s缓存
        timeoutMs = 2 * 60 * 1000L;
        createdAt = System.currentTimeMillis();
    }

    /**
     * Returns the internal list itself, so a caller that changes it alters this entry.
     */
    public List<String> getIps() {
        return ips;
    }

    public boolean isExpired() {
        long now = System.currentTimeMillis();
        // Strict comparison, so an entry is still fresh at exactly createdAt + timeoutMs.
        return now > (createdAt + timeoutMs);
    }

    @Override
    public String toString() {
        return "IpInfo{" +
                "ips=" + ips +
                ", timeoutMs=" + timeoutMs +
                '}';
    }
}
