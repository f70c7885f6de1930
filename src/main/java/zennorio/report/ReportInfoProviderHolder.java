package zennorio.report;

import zennorio.report2.ReportInfoProvider;

/**
 * Holds the provider of the trial's play time for the heartbeat reports; none is set unless a
 * trial registers one.
 */
final class ReportInfoProviderHolder {

    private static final ReportInfoProviderHolder INSTANCE = new ReportInfoProviderHolder();

    private ReportInfoProvider provider;

    private ReportInfoProviderHolder() {
    }

    static ReportInfoProviderHolder getInstance() {
        return INSTANCE;
    }

    ReportInfoProvider getProvider() {
        return provider;
    }
}
