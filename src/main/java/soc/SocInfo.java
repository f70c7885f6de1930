/*
 * An immutable pair of the system-on-chip's vendor and model strings, set once in the constructor
 * and only read afterwards.
 */
package soc;

/**
 * The device's system-on-chip: its vendor and model.
 */
public class SocInfo {

    private final String vendor;
    private final String model;

    public SocInfo(String vendor, String model) {
        this.vendor = vendor;
        this.model = model;
    }

    public String getVendor() {
        return vendor;
    }

    public String getModel() {
        return model;
    }
}
