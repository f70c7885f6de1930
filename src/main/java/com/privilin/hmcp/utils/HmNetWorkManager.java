/*
 * Holds one app-wide request queue; init stores the application context and builds the queue at
 * once, and getRequestQueue builds it from whatever context is stored if it does not exist yet.
 */
package com.privilin.hmcp.utils;

import android.content.Context;

import com.privilin.hmcp.volley.RequestQueue;
import com.privilin.hmcp.volley.toolbox.Volley;

public class HmNetWorkManager {
    private static Context mContext;
    private static RequestQueue mQueue;
    private HmNetWorkManager instance;
    public static RequestQueue getRequestQueue() {
        if(null == mQueue) {
            mQueue = Volley.newRequestQueue(mContext);
        }
        return mQueue;
    }

    public static void init(Context context) {
        // Only the application context is kept, so no activity is held for the queue's lifetime.
        mContext = context.getApplicationContext();
        getRequestQueue();
    }

    public HmNetWorkManager instance() {
        if(null == instance) {
            synchronized (HmNetWorkManager.this) {
                instance = new HmNetWorkManager();
            }
        }
        return instance;
    }

    public void post() {

    }
}
