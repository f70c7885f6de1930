/*
 * Resolver contract that returns an IpInfo for a host, or null, in two lookup styles.
 */
package net.zalrorix;

public interface IpResolver {
    IpInfo getIpListAsync(String host);

    IpInfo getIpListSync(String host);
}
