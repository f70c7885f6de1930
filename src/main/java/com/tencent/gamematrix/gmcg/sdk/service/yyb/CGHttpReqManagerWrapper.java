/*
 * Routes SDK HTTP requests either to the shared CGHttpReqManager or to this class's own Volley
 * queue, choosing on every call from the custom business config's isUseOkhttp flag. An external
 * ICGRequestAdapter, set through setAdapter, can supply the HTTP stack for the own queue, open a
 * pre-connection and send requests itself. setAdapter must run before init for its stack to be
 * used. Until init runs the own queue does not exist, so own-queue paths skip adding or
 * cancelling, and getRequestQueue returns null.
 */
package com.tencent.gamematrix.gmcg.sdk.service.yyb;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.tencent.gamematrix.gmcg.base.helper.CGSingletonHelper;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.base.network.CGDefaultRetryPolicy;
import com.tencent.gamematrix.gmcg.base.network.CGGsonRequest;
import com.tencent.gamematrix.gmcg.base.network.CGHttpReqManager;
import com.tencent.gamematrix.gmcg.sdk.config.CGGlbConfig;
import com.tencent.gamematrix.gmcg.sdk.service.CGServerProvider;

public class CGHttpReqManagerWrapper {
    public ICGRequestAdapter requestAdapter;
    private RequestQueue mRequestQueue;
    private static final CGSingletonHelper<CGHttpReqManagerWrapper> sInstance =
            new CGSingletonHelper<CGHttpReqManagerWrapper>() {
        @Override
        protected CGHttpReqManagerWrapper create() {
            return new CGHttpReqManagerWrapper();
        }
    };

    public static CGHttpReqManagerWrapper get() {
        return sInstance.get();
    }

    private CGHttpReqManagerWrapper() {
    }

    public void init(Context applicationContext) {
        BaseHttpStack httpStack = null;
        // With no adapter stack, null is passed on and Volley picks its default stack.
        if (requestAdapter != null && requestAdapter.transformHttpStack() != null) {
            httpStack = requestAdapter.transformHttpStack();
        }
        mRequestQueue = Volley.newRequestQueue(applicationContext.getApplicationContext(), httpStack);
        // The shared manager is also initialised, so the paths that use it work whichever flag
        // value is read later.
        CGHttpReqManager.get().init(applicationContext);

    }



    public void setAdapter(ICGRequestAdapter requestAdapter) {
        // Null is ignored, so once an adapter is set this method cannot clear it.
        if (requestAdapter == null) {
            return;
        }
        this.requestAdapter = requestAdapter;
    }

    public void buildPreConnection() {
        if (requestAdapter != null) {
            requestAdapter.buildPreConnection(CGServerProvider.get().urlOfSdkInitAndAuth());
        }
    }


    /**
     * There are three paths. With the flag off, the request goes to the shared manager. With the
     * flag on but switch-all off, it goes to the own queue. With both on, it goes to the adapter,
     * and if that throws, the request falls back to the own queue.
     */
    public <T> void newReq(CGGsonRequest<T> gsonRequest) {
        if (!CGGlbConfig.getCustomBusinessConfig().isUseOkhttp()) {
            CGHttpReqManager.get().newReq(gsonRequest);
        } else {
            if (!CGGlbConfig.getCustomBusinessConfig().isSwitchAllRequest2Okhttp()) {
                newReqOrigin(gsonRequest);
                return;
            }
            try {
                requestByOkhttp(gsonRequest);
            } catch (Throwable throwable) {
                newReqOrigin(gsonRequest);
            }

        }


    }

    /**
     * Retries connection and server errors under the default retry policy; if init has not run,
     * the request is dropped without notice.
     */
    private <T> void newReqOrigin(CGGsonRequest<T> gsonRequest) {
        gsonRequest.setRetryPolicy(new CGDefaultRetryPolicy());
        gsonRequest.setShouldRetryConnectionErrors(true);
        gsonRequest.setShouldRetryServerErrors(true);
        if (mRequestQueue != null) {
            mRequestQueue.add(gsonRequest);
        }
    }


    @Deprecated
    private <T> void requestByOkhttp(CGGsonRequest<T> gsonRequest) throws Throwable {
        // With no adapter, nothing is sent and nothing is thrown, so the fallback in newReq is not
        // triggered.
        if (requestAdapter != null) {
            requestAdapter.request(gsonRequest);
        }
    }


    public RequestQueue getRequestQueue() {
        if (!CGGlbConfig.getCustomBusinessConfig().isUseOkhttp()) {
            return CGHttpReqManager.get().getRequestQueue();
        } else {
            return mRequestQueue;
        }
    }

    public ImageLoader getImageLoader() {
        if (!CGGlbConfig.getCustomBusinessConfig().isUseOkhttp()) {
            return CGHttpReqManager.get().getImageLoader();
        } else {
            // Each call creates a new loader with a new 10 MiB cache, so cached bitmaps are not
            // shared between loaders.
            return new ImageLoader(mRequestQueue, new BitmapCache());
        }
    }

    public void cancelAllReq() {
        if (!CGGlbConfig.getCustomBusinessConfig().isUseOkhttp()) {
            CGHttpReqManager.get().cancelAllReq();
        } else {
            if (mRequestQueue != null) {
                // The predicate accepts every request, so everything pending in the own queue is
                // cancelled.
                mRequestQueue.cancelAll(request -> true);
            }
        }
    }

    public void cancelReqByTag(Object tag) {
        CGLog.i("CGHttpReqManager cancelReqByTag: " + ((tag != null) ? tag.toString() : "unknown"));
        if (!CGGlbConfig.getCustomBusinessConfig().isUseOkhttp()) {
            CGHttpReqManager.get().cancelReqByTag(tag);
        } else {
            // A null tag is logged as unknown but cancels nothing on the own queue.
            if (mRequestQueue != null && tag != null) {
                mRequestQueue.cancelAll(tag);
            }
        }
    }


    static class BitmapCache implements ImageLoader.ImageCache {
        private LruCache<String, Bitmap> mCache;

        public BitmapCache() {
            // The capacity is in bytes: 10 * 1024 * 1024 = 10,485,760. A bitmap with 400 row bytes
            // and a height of 100 counts as 40,000 bytes, so about 262 of them fit before LRU
            // eviction.
            int maxMemory = 10 * 1024 * 1024;
            mCache = new LruCache<String, Bitmap>(maxMemory) {

                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getRowBytes() * bitmap.getHeight();
                }
            };
        }

        public Bitmap getBitmap(String url) {
            return mCache.get(url);
        }

        public void putBitmap(String url, Bitmap bitmap) {
            mCache.put(url, bitmap);
        }
    }
}
