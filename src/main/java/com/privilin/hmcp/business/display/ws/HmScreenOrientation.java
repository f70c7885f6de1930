/*
 * Holds a screen orientation value paired with a rotation value as two public ints, set together
 * by the constructor and printed by toString for logs.
 */
package com.privilin.hmcp.business.display.ws;

public class HmScreenOrientation {
    public int orientation;
    public int rotation;

    public HmScreenOrientation(int orientation, int rotation) {
        this.orientation = orientation;
        this.rotation = rotation;
    }

    @Override
    public String toString() {
        return "HmScreenOrientation{" +
                "orientation=" + orientation +
                ", rotation=" + rotation +
                '}';
    }
}
