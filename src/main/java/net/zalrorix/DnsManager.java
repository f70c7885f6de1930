/*
 * Process-wide entry point for IP lookups that delegates to an HTTP DNS resolver. Both lookups
 * first read a boolean preference from the game session, which defaults to true. They return null
 * when the preferences are unavailable or the flag is off, so callers fall back to their own
 * resolution.
 */
package net.zalrorix;

import app.prefs.PrefsReader;
import app.zennorio.linker.GameSession;

public class DnsManager implements IpResolver {
    /**
     * A single resolver instance, so its cache is shared by every caller of the singleton.
     */
    private IpResolver resolver = new HttpDnsResolver();

    private static volatile DnsManager instance;

    private DnsManager() {

    }


    /**
     * Double-checked locking: the volatile field keeps another thread from seeing a half-built
     * instance.
     */
    public static DnsManager getInstance() {
        if (instance == null) {
            synchronized (DnsManager.class) {
                if (instance == null) {
                    instance = new DnsManager();
                }
            }
        }
        return instance;
    }

    @Override
    public IpInfo getIpListAsync(String host) {
        PrefsReader config = GameSession.getInstance().getPerfCollector();
        if (config == null) {
            return null;
        }

        boolean useTencentDns = config.getBoolean("key_use_tencent_cloud_dns", true);
        if (!useTencentDns) {
            return null;
        }

        return resolver.getIpListAsync(host);
    }

    @Override
    public IpInfo getIpListSync(String host) {
        PrefsReader config = GameSession.getInstance().getPerfCollector();
        if (config == null) {
            return null;
        }

        boolean useTencentDns = config.getBoolean("key_use_tencent_cloud_dns", true);
        if (!useTencentDns) {
            return null;
        }

        return resolver.getIpListSync(host);
    }
}
