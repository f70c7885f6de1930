/*
 * Runs one JsApiMethod on the io scheduler and delivers its JsResponse to the page's callback on
 * the main thread.
 */
package app.web.jsbridge;

import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.web.bridge.JsCallback;
import com.tencent.ehe.web.bridge.JsContext;
import com.tencent.ehe.web.bridge.JsResponse;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class JsApiHandler {

    private JsApiMethod apiMethod;
    private Disposable disposable;

    /**
     * Disposes the stored subscription first. A reply is sent only when context, callback and
     * response are all non-null, so the error path, which passes null, only disposes and the page
     * gets no reply.
     */
    protected void sendResponse(JsContext context, JsCallback callback, JsResponse response) {
        if (disposable != null) {
            AALogUtil.debug("JSApiHandler", "the disposable is not null!");
            disposable.dispose();
        }
        if (context != null && callback != null && response != null) {
            AALogUtil.debug("JSApiHandler", "the response is " + response);
            callback.respond(context, response);
        }
    }

    public void handleRequest(final JsContext context, final String param, final JsCallback callback) {
        AALogUtil.debug("JSApiHandler", "the param is " + param);
        // Copies the field to a local so a later setApiMethod call cannot change what the queued
        // work invokes.
        final JsApiMethod method = apiMethod;
        if (method != null) {
            // invoke runs on the Schedulers.io() scheduler, and the response is delivered on
            // AndroidSchedulers.mainThread().
            disposable = Observable
                    .just(param)
                    .map(origin -> method.invoke(origin))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> sendResponse(context, callback, response),
                            throwable -> sendResponse(context, callback, null));
        } else {
            AALogUtil.debug("JSApiHandler", "the method object is null");
        }
    }

    /**
     * Must be called before handleRequest; with no method set, handleRequest only logs.
     */
    public void setApiMethod(JsApiMethod apiMethod) {
        this.apiMethod = apiMethod;
    }
}
