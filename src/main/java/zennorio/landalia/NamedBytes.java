/*
 * Pairs a name with a byte array; the array is kept and returned without copying.
 */
package zennorio.landalia;

public class NamedBytes {
    private String name;
    private byte[] data;

    public NamedBytes(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public String getName() {
        return name;
    }
}
