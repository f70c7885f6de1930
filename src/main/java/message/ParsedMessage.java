package message;

import com.tencent.assistant.cloudgame.api.connection.CGConnectionReceiveDataType;

/**
 * A data-channel message after parsing: its type and its data.
 */
public class ParsedMessage {

    /** No message: type UNKNOWN and no data. */
    public static final ParsedMessage EMPTY = new ParsedMessage();

    static {
        EMPTY.setType(CGConnectionReceiveDataType.UNKNOWN);
    }

    private CGConnectionReceiveDataType type;
    private String data;

    public CGConnectionReceiveDataType getType() {
        return type;
    }

    public void setType(CGConnectionReceiveDataType type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isValid() {
        return type != null && data != null;
    }
}
