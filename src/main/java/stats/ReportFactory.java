package stats;

import definition.DefinitionSettingFunction;
import reportcore.ReportEvent;

import java.util.Map;

/**
 * The battle engine's name for the in-game battle report builder, which lives in
 * DefinitionSettingFunction.
 */
public final class ReportFactory {

    private ReportFactory() {
    }

    public static ReportEvent createEvent(int eventId, int actionType, boolean withSlot) {
        return DefinitionSettingFunction.createEvent(eventId, actionType, withSlot);
    }

    public static Map<String, Object> createParams(String element, long position, String gameMode) {
        return DefinitionSettingFunction.buildParams(element, position, gameMode);
    }
}
