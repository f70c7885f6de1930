package media;

/**
 * One message that arrived from the game's device on a data channel: the channel's label and the
 * bytes as they came.
 */
public class InboundPacket {

    private final String label;
    private final byte[] data;

    public InboundPacket(String label, byte[] data) {
        this.label = label;
        this.data = data;
    }

    public String getLabel() {
        return label;
    }

    public byte[] getData() {
        return data;
    }
}
