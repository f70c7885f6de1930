/*
 * Holds one recorded gesture and serializes it by field tags 0 to 2 through write and read: start
 * time, duration and a list of Blackberry points. The flags field is set by the gesture recorder,
 * but neither write nor read touches it.
 */
package com.tencent.tfd.sdk.wxa;

import java.util.ArrayList;

public final class Betelnut extends CanisMinor {
    // Template list that tells the reader which element type to decode
    public static ArrayList<Blackberry> defaultPoints;
    private byte _hellAccFlag_;
    public long startTime = 0;
    public int duration = 0;
    public ArrayList<Blackberry> points = null;
    public int flags = 0;

    @Override
    public final void write(Canesatici canesatici) {
        canesatici.write(this.startTime, 0);
        canesatici.write(this.duration, 1);
        canesatici.write(this.points, 2);
    }

    @Override
    public final void read(Caelum caelum) {
        this.startTime = caelum.read(this.startTime, 0, true);
        this.duration = caelum.read(this.duration, 1, true);
        // The reader needs a one-element sample list to learn the element type; it is built lazily
        // once and shared by every instance.
        if (defaultPoints == null) {
            defaultPoints = new ArrayList<>();
            defaultPoints.add(new Blackberry());
        }
        this.points = (ArrayList) caelum.read(defaultPoints, 2, true);
    }
}
