package definition;

import app.zennorio.linker.GameSession;
import reportcore.ReportEvent;
import reporting.ParamMapFactory;

import java.util.Map;

/**
 * Builds the in-game battle reports: the event (action type under an event id) and its parameters,
 * the session's common ones plus the reported element, its position and the game mode.
 */
public final class DefinitionSettingFunction {

    private static final String SLOT_ID = "03";

    private DefinitionSettingFunction() {
    }

    public static ReportEvent createEvent(int eventId, int actionType, boolean withSlot) {
        ReportEvent event = ReportEvent.create(actionType, eventId, SLOT_ID);
        if (withSlot) {
            event.setSourceSlotId(SLOT_ID);
            event.setSlotId(SLOT_ID);
        }
        return event;
    }

    public static Map<String, Object> buildParams(String element, long position, String gameMode) {
        Map<String, Object> params = ParamMapFactory.create(GameSession.getInstance().getEngine());
        params.put("report_element", element);
        params.put("uni_position", position);
        params.put("uni_game_mode", gameMode);
        return params;
    }
}
