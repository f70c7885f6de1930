/*
 * Runs a JS bridge action through an IPC round trip. invoke sends the subclass's class name and
 * parameters through a BundleTransformer. RemoteCallHandler rebuilds that class by reflection,
 * runs execute and sends back a reply Bundle that reaches onResult. onResult stores the response
 * and opens the ConditionVariable that invoke waits on.
 */
package app.web.jsbridge;

import android.content.Context;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.ipc.BundleDispatcher;
import app.ipc.BundleReceiver;
import app.ipc.BundleResultListener;
import app.ipc.BundleTransformer;
import app.ipc.IpcRequestBuilder;

import com.tencent.ehe.base.AABaseApplication;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.BundleUtil;
import com.tencent.ehe.web.bridge.JsResponse;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import ipcconfig.IpcConfigProvider;

import java.lang.reflect.Constructor;

public abstract class RemoteJsApiMethod implements BundleResultListener, JsApiMethod {


    /**
     * Starts closed; onResult opens it to release the wait in invoke.
     */
    private ConditionVariable responseLock;
    /**
     * Written by onResult and returned by invoke; it is still unset for this call if no reply
     * arrived before invoke returned.
     */
    private JsResponse result;
    private Context context;

    public RemoteJsApiMethod(Context context) {
        this.context = context;
        this.responseLock = new ConditionVariable();
    }

    public static class RemoteCallHandler implements BundleDispatcher {

        /**
         * Set by every dispatch call and read by the reply helpers, so an async run replies on the
         * channel of the latest dispatch.
         */
        BundleReceiver replyChannel;

        /**
         * The named class must extend RemoteJsApiMethod and have a public (Context) constructor;
         * any failure, including a missing class, returns null.
         */
        private RemoteJsApiMethod loadMethodClass(String methodClass) {
            try {
                Class<? extends RemoteJsApiMethod> clazz =
                        (Class<? extends RemoteJsApiMethod>) Class.forName(methodClass);
                Constructor<? extends RemoteJsApiMethod> constructor = clazz.getConstructor(Context.class);
                return constructor.newInstance(AABaseApplication.getGlobalContext());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return null;
            }
        }

        /**
         * When isAsync is true, execute runs on Schedulers.io() and dispatch returns before any
         * reply; otherwise it runs on the dispatching thread.
         */
        private void executeMethod(RemoteJsApiMethod method, String param) {
            if (method.isAsync()) {
                Observable.fromCallable(() -> runMethod(method, param))
                        .subscribeOn(Schedulers.io())
                        .subscribe();
            } else {
                runMethod(method, param);
            }
        }

        /**
         * The keys error_code and msg match what onResult reads; with no reply channel the error
         * is only logged.
         */
        private void sendError(int errCode, String errMsg) {
            Bundle bundle = new Bundle();
            bundle.putInt("error_code", errCode);
            bundle.putString("msg", errMsg);
            if (replyChannel != null) {
                replyChannel.onReceive(bundle);
            }
            AALogUtil.error("JSApiRemoteBaseMethod", "the error code is " +
                    errCode + ", the msg is " + errMsg);
        }

        /**
         * Puts the response under the key result, which onResult reads back as a Parcelable.
         */
        private void sendSuccess(JsResponse result) {
            Bundle bundle = new Bundle();
            bundle.putInt("error_code", 0);
            bundle.putString("msg", "success");
            bundle.putParcelable("result", result);
            if (replyChannel != null) {
                replyChannel.onReceive(bundle);
            }
            AALogUtil.info("JSApiRemoteBaseMethod", "the server call is success!");
        }

        /**
         * Returns a placeholder because Observable.fromCallable needs a non-null value. A null
         * response from execute is reported as error -1.
         */
        private Object runMethod(RemoteJsApiMethod method, String param) {
            JsResponse response = method.execute(param);
            if (response != null) {
                sendSuccess(response);
            } else {
                sendError(-1, "the js response is null");
            }
            return new Object();
        }

        /**
         * Always returns null, so results travel only through the callback. A missing class_name
         * or a null js_param gives -1, and a class that cannot be built gives -2.
         */
        @Nullable
        @Override
        public Bundle dispatch(BundleReceiver callback, Bundle input) {
            replyChannel = callback;
            String param = BundleUtil.getStringFromBundle(input, "js_param");
            String methodName = BundleUtil.getStringFromBundle(input, "class_name");
            if (TextUtils.isEmpty(methodName) || param == null) {
                sendError(-1, "invalid param");
            } else {
                RemoteJsApiMethod method = loadMethodClass(methodName);
                if (method == null) {
                    sendError(-2, "the js api method is null!");
                } else {
                    executeMethod(method, param);
                }
            }
            return null;
        }
    }

    /**
     * Names RemoteCallHandler as the receiver and this instance as the result listener; if build
     * returns null, nothing is sent.
     */
    private void dispatchToRemote(String param) {
        IpcRequestBuilder builder = new IpcRequestBuilder();
        builder.setName(RemoteCallHandler.class.getName());
        builder.setCallback(this);
        builder.setConfig(IpcConfigProvider.getInstance(context).getConfig());
        BundleTransformer transformer = builder.build();
        if (transformer != null) {
            Bundle bundle = new Bundle();
            bundle.putString("js_param", param);
            bundle.putString("class_name", getClass().getName());
            transformer.transform(bundle);
        }
    }

    /**
     * On the main thread it does not wait and returns whatever result holds at that moment. A wait
     * that times out after 10000 ms does the same.
     */
    @Override
    public final JsResponse invoke(String jsParams) {
        dispatchToRemote(jsParams);
        // 非主线程时等待远端回调，最多 10 秒
        if (Looper.getMainLooper() != Looper.myLooper()) {
            responseLock.block(10 * 1000);
        }
        AALogUtil.info("JSApiRemoteBaseMethod", "apply :" + result);
        return result;
    }

    /**
     * error_code defaults to 0 when absent. result is overwritten even for error replies, which
     * carry no result entry.
     */
    @Override
    public void onResult(Bundle result) {
        JsResponse resultObj = (JsResponse) BundleUtil.getParcelable(result, "result");
        int code = BundleUtil.getIntFromBundle(result, "error_code", 0);
        String msg = BundleUtil.getStringFromBundle(result, "msg");
        this.result = resultObj;
        AALogUtil.info("JSApiRemoteBaseMethod", "onCallbackFromServer :" + this.result +
                ", error code " + code + ", msg is " + msg);
        responseLock.open();
    }

    public boolean isAsync() {
        return false;
    }

    /**
     * Runs inside RemoteCallHandler on the receiving side; returning null is reported as error -1.
     */
    public abstract JsResponse execute(String jsParams);

}
