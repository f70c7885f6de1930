package zennorio.codec;

import com.tencent.assistant.cloudgame.common.utils.JsonParser2;

/**
 * What the device's codec detection found, sent with the train info request.
 */
public class CodecAutoDetectResult {

    public String toJsonString() {
        return JsonParser2.toJson(this);
    }
}
