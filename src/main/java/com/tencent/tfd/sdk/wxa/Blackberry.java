/*
 * One gesture point with a type, x and y, pressure and size, serialized by tags 0 to 4. Pressure
 * and size are optional: they are written only when non-zero and read as not required, with the
 * current field value passed in.
 */
package com.tencent.tfd.sdk.wxa;

public final class Blackberry extends CanisMinor {
    private byte _hellAccFlag_;
    public int type = 0;
    public float x = 0;
    public float y = 0;
    public float pressure = 0;
    public float size = 0;

    @Override
    public final void write(Canesatici canesatici) {
        canesatici.write(this.type, 0);
        canesatici.write(this.x, 1);
        canesatici.write(this.y, 2);
        // A pressure or size of exactly 0 is not written, so after reading it looks the same as a
        // missing value.
        if (this.pressure != 0.0f) {
            canesatici.write(this.pressure, 3);
        }
        if (this.size != 0.0f) {
            canesatici.write(this.size, 4);
        }
    }

    @Override
    public final void read(Caelum caelum) {
        this.type = caelum.read(this.type, 0, true);
        this.x = caelum.read(this.x, 1, true);
        this.y = caelum.read(this.y, 2, true);
        this.pressure = caelum.read(this.pressure, 3, false);
        this.size = caelum.read(this.size, 4, false);
    }
}
