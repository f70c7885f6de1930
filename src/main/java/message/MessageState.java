/*
 * Reads the "notifyGameEvent" object of a notification and builds a ParsedMessage from that
 * object's event type and its data object, turned back into JSON text.
 */
package message;

import com.tencent.assistant.cloudgame.api.connection.CGConnectionReceiveDataType;

import org.json.JSONObject;

/**
 * Parses a game-event notification (CGSDK_NOTIFY_GAME_EVENT): its "notifyGameEvent" object gives
 * the event type and data.
 */
public class MessageState {

    public ParsedMessage parse(JSONObject json) {
        JSONObject event = json.optJSONObject("notifyGameEvent");
        // Without that object the result is null, not ParsedMessage.EMPTY.
        if (event == null) {
            return null;
        }
        ParsedMessage message = new ParsedMessage();
        message.setType(CGConnectionReceiveDataType.getReceiveDataType(event.optString("event_type")));
        JSONObject data = event.optJSONObject("data");
        // A missing or non-object "data" gives an empty string, so data is never null here.
        message.setData(data == null ? "" : data.toString());
        return message;
    }
}
