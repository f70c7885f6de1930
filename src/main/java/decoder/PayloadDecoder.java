package decoder;

/**
 * Turns the bytes of a data-channel message into its text payload.
 */
public interface PayloadDecoder {

    String decode(byte[] data);
}
