/*
 * Holds the fields of one SDK report event: create sets its type, event id and scene, and setters
 * fill in the rest before it is handed on. Only the event id and params can be read back, and
 * toString renders every field for logging.
 */
package reportcore;

import java.util.HashMap;
import java.util.Map;

/**
 * One SDK report event: its type, event id and code, page (location) and parameters.
 */
public class ReportEvent {

    private int type;
    private int eventId;
    private int eventCode;
    private String scene;
    /**
     * Starts as an empty string rather than null, so an event whose location is never set prints
     * an empty location in toString; setLocation can still store null.
     */
    private String location = "";
    private int result;
    private int subType;
    private int status;
    private String sourceSlotId;
    private String slotId;
    /**
     * Never null through setParams, which swaps null for a fresh empty map. getParams returns this
     * same map, so callers can add entries to it directly.
     */
    private Map<String, Object> params = new HashMap<>();
    private int sourceScene;
    private int position;
    private String subPosition;
    private int modelType;
    private int sourceModelType;

    /**
     * type and scene have no setters, so this is the only place they are set; every other int
     * field starts at 0, and every other string except location starts as null.
     */
    public static ReportEvent create(int type, int eventId, String scene) {
        ReportEvent event = new ReportEvent();
        event.type = type;
        event.eventId = eventId;
        event.scene = scene;
        return event;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSourceSlotId(String sourceSlotId) {
        this.sourceSlotId = sourceSlotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params == null ? new HashMap<>() : params;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public int getEventId() {
        return eventId;
    }

    public void setSourceScene(int sourceScene) {
        this.sourceScene = sourceScene;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSubPosition(String subPosition) {
        this.subPosition = subPosition;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public void setSourceModelType(int sourceModelType) {
        this.sourceModelType = sourceModelType;
    }

    @Override
    public String toString() {
        return "ReportEvent{type=" + type + ", eventId=" + eventId + ", code=" + eventCode + ", scene=" + scene
                + ", location=" + location + ", result=" + result + ", subType=" + subType + ", status=" + status
                + ", sourceSlotId=" + sourceSlotId + ", slotId=" + slotId
                + ", sourceScene=" + sourceScene + ", position=" + position + ", subPosition=" + subPosition
                + ", modelType=" + modelType + ", sourceModelType=" + sourceModelType
                + ", params=" + params + '}';
    }
}
