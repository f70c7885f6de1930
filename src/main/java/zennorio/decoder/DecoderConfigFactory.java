/*
 * Returns CustomDecoderConfig for decoder type 1; every other value, including 0 and negatives,
 * gets DisableCustomDecoderConfig.
 */
package zennorio.decoder;

public class DecoderConfigFactory {
    public static SessionConfigurer create(int decoderType) {
        switch (decoderType) {
            case 1:
                return new CustomDecoderConfig();
            default:
                break;
        }
        return new DisableCustomDecoderConfig();
    }

}
