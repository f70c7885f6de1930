/*
 * Process-wide singleton that maps JS bridge action names to JsApiMethod classes. dispatch builds
 * a fresh method and a fresh JsApiHandler for each request, passing the application Context to
 * JsContext and to remote methods' constructors.
 */
package app.web.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.ArrayMap;

import com.tencent.ehe.base.AABaseApplication;
import com.tencent.ehe.web.AAWebView;
import com.tencent.ehe.web.bridge.JsCallback;
import com.tencent.ehe.web.bridge.JsContext;
import com.tencent.ehe.web.bridge.JsRequest;

import java.lang.reflect.Constructor;
import java.util.Map;

public class JsApiRegistry {

    private final Context context;
    /**
     * Maps an action name to a method class; it is filled only by registerTestMethods, from the
     * constructor.
     */
    private final Map<String, Class<? extends JsApiMethod>> methodClasses;

    /**
     * Holds an application Context, chosen in getInstance.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile JsApiRegistry instance;

    private JsApiRegistry(Context context) {
        this.methodClasses = new ArrayMap<>();
        this.context = context;
        registerTestMethods();
    }

    private void registerTestMethods() {
        methodClasses.put("test", TestJsApiMethod.class);
        methodClasses.put("testRemote", TestRemoteJsApiMethod.class);
    }

    /**
     * Creates a new instance on every call: RemoteJsApiMethod subclasses through their public
     * (Context) constructor, other classes through their no-arg one. An unknown action or any
     * reflection failure yields null.
     */
    private JsApiMethod createMethod(String action) {
        Class<? extends JsApiMethod> jsApiMethodClazz = methodClasses.get(action);
        if (jsApiMethodClazz != null) {
            try {
                // 跨进程方法需要以 Context 构造
                if (RemoteJsApiMethod.class.isAssignableFrom(jsApiMethodClazz)) {
                    Constructor<? extends JsApiMethod> constructor =
                            jsApiMethodClazz.getConstructor(Context.class);
                    return constructor.newInstance(context);
                }
                return jsApiMethodClazz.newInstance();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Double-checked locking on a volatile field. The context argument matters only on the first
     * call, when its application Context, or the global one if it is null, is kept.
     */
    public static JsApiRegistry getInstance(final Context context) {
        if (instance == null) {
            synchronized (JsApiRegistry.class) {
                if (instance == null) {
                    Context globalContext;
                    if (context != null) {
                        globalContext = context.getApplicationContext();
                    } else {
                        globalContext = AABaseApplication.getGlobalContext();
                    }
                    instance = new JsApiRegistry(globalContext);
                }
            }
        }
        return instance;
    }

    /**
     * When createMethod returns null, the request is dropped and the page's callback is never
     * invoked.
     */
    public void dispatch(final AAWebView webView, final JsRequest request) {
        JsContext context = new JsContext(this.context, webView);
        String param = request.params;
        JsCallback callback = new JsCallback(request.callbackId);
        JsApiMethod method = createMethod(request.method);
        if (method != null) {
            JsApiHandler handler = new JsApiHandler();
            handler.setApiMethod(method);
            handler.handleRequest(context, param, callback);
        }
    }
}
