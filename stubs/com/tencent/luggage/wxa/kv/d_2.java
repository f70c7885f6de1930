/* Stand-in (WeChat mini-game runtime): one permission request of a game, by its request code. */
package com.tencent.luggage.wxa.kv;

public class d_2 {
    public final int requestCode;

    public d_2(int requestCode) {
        this.requestCode = requestCode;
    }
}
