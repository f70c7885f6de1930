package decoder;

import java.nio.charset.StandardCharsets;

/**
 * A publish-channel message is one type byte followed by UTF-8 text; the payload is that text.
 * A message without bytes after the type byte gives "".
 */
public class DefaultPayloadDecoder implements PayloadDecoder {

    @Override
    public String decode(byte[] data) {
        if (data == null || data.length <= 1) {
            return "";
        }
        return new String(data, 1, data.length - 1, StandardCharsets.UTF_8);
    }
}
