/*
 * Stand-in for libpag (the PAG animation renderer): the player draws nothing, so no layer is ever hit.
 */
package org.libpag;

public class PAGPlayer {
    public boolean hitTestPoint(PAGLayer layer, float x, float y, boolean pixelHitTest) {
        return false;
    }
}
