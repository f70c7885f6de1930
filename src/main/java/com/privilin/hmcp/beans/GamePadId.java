/*
 * Identifies a gamepad by its vendor and product ids, which the constructor sets but which stay
 * public and writable.
 */
package com.privilin.hmcp.beans;

/**
 * 手柄ID
 */
public class GamePadId {
    // 手柄厂商ID
    public int vendorId;

    // 手柄产品ID
    public int productId;

    public GamePadId(int vendorId, int productId) {
        this.vendorId = vendorId;
        this.productId = productId;
    }
}
