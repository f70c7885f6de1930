/*
 * Makes the SDK's request queue, a new empty one on every call.
 */
package com.privilin.hmcp.volley.toolbox;

import android.content.Context;

import com.privilin.hmcp.volley.RequestQueue;

/**
 * Makes the SDK's request queue.
 */
public class Volley {

    /**
     * Callers wanting one shared queue must keep the returned one themselves.
     */
    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
