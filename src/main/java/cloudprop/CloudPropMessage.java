package cloudprop;

import org.json.JSONObject;

/**
 * The session's properties the cloud device's pay SDK starts from, sent as JSON over the data channel.
 */
public class CloudPropMessage {

    private final JSONObject json;

    CloudPropMessage(JSONObject json) {
        this.json = json;
    }

    public String toJson() {
        return json.toString();
    }

    @Override
    public String toString() {
        return toJson();
    }
}
