/*
 * Holds one frame's id and render timestamp. The setters return this so they can be chained, and
 * toString writes both values as a JSON object under the keys id and rendered_time_stamp, with an
 * unset value printed as 0.
 */
package com.privilin.hmcp.beans;

import org.json.JSONException;
import org.json.JSONObject;

public class FrameInfo {
    protected long id; // 帧ID
    protected long renderedTimeStamp; // 帧渲染时间戳

    public FrameInfo setId(final long id) {
        this.id = id;
        return this;
    }

    public FrameInfo setRenderedTime(final long time) {
        this.renderedTimeStamp = time;
        return this;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("rendered_time_stamp", renderedTimeStamp);
        } catch (JSONException ignored) {

        }
        return json.toString();
    }
}
