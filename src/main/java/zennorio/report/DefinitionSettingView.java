package zennorio.report;

import zennorio.report2.ReportInfoProvider;

/**
 * Holds the provider of the trial's play time for the heartbeat reports; none is set unless a
 * trial registers one.
 */
final class DefinitionSettingView {

    private static final DefinitionSettingView INSTANCE = new DefinitionSettingView();

    private ReportInfoProvider provider;

    private DefinitionSettingView() {
    }

    static DefinitionSettingView getInstance() {
        return INSTANCE;
    }

    ReportInfoProvider getProvider() {
        return provider;
    }
}
