/*
 * Receives Binder transactions that native code routes to onBcCall and looks up a processor
 * registered under the call's interface descriptor. init and registerProcessor store the config
 * and processors in static state, then try to start the native hook. That hook is installed at
 * most once, guarded by an atomic flag, and only after the JNI bridge is loaded. Listener
 * notifications for calls and exceptions all pass through one shared BcListenerManager.
 * asyncExecuteBcCall runs a call on another thread with copied parcels and a timeout, and
 * checkAndMaybeCallUnknownException scans replies for exceptions encoded in them.
 */
package com.tencent.qqlive.modules.vb.garvonia.impl.binder;

import android.os.Parcel;
import android.os.SystemClock;
import android.util.Pair;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.garvonia.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.garvonia.impl.base.GarvoNiaJniBridge;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import common.ApkInfo;

import task.EventDataMapper;

import binderhook.BcConfig;
import binderhook.BcKey;
import binderhook.BcProcessor;
import binderhook.BcResult;
import binderhook.BinderCall;
import binderhook.ParcelUtils;

import bclistener.BcListener;

import parser.ExceptionParser;

/**
 * Binder拦截管理器
 * 核心拦截逻辑入口，负责接收底层的 Binder 调用，并根据不同的接口分发给对应的处理者 {@link BcProcessor}。
 */
@Keep
public class BcManager {
    private static final String TAG = "BcManager";

    /**
     * Keyed by interface descriptor string, so registering the same descriptor again replaces the
     * earlier processor; a concurrent map because onBcCall reads it outside the synchronized
     * methods.
     */
    private static final Map<String, BcProcessor> bcKeyBcProcessorMap = new ConcurrentHashMap<>();
    /**
     * findCachedResult removes any entry it finds here under the looked-up key.
     */
    private static final Map<BcKey, BcResult> resultCache = new ConcurrentHashMap<>();
    /**
     * Set only after the JNI bridge is loaded, so a call made before loading leaves it false and a
     * later init or registerProcessor can still install the hook.
     */
    private static final AtomicBoolean sIsHook = new AtomicBoolean();
    /**
     * Not final: addEventListener and removeEventListener return early when it is null, while the
     * notify helpers below call it without that check.
     */
    private static BcListenerManager sBcListerManager = new BcListenerManager();
    /**
     * Replaced on each init call; the last config passed wins.
     */
    private static BcConfig sConfig;

    /**
     * 初始化 Binder 拦截模块
     * @param config Binder拦截配置
     */
    public static synchronized void init(@NonNull BcConfig config) {
        // The config is stored before the hook attempt so it is in place by the time the hook can
        // start.
        sConfig = config;
        startHookIfNeeded();
    }

    /**
     * 注册自定义 Binder 调用处理器
     * @param bcKey    对应的接口全限定名 (Interface Descriptor)
     * @param bcProcessor 拦截处理逻辑
     */
    public static synchronized void registerProcessor(String bcKey, BcProcessor bcProcessor) {
        bcKeyBcProcessorMap.put(bcKey, bcProcessor);
        startHookIfNeeded();
    }

    /**
     * 注册 Binder 事件监听器
     * @param listener 监听器
     */
    public static void addEventListener(BcListener listener) {
        if (sBcListerManager == null) {
            return;
        }

        sBcListerManager.addListener(listener);
    }

    /**
     * 移除 Binder 事件监听器
     * @param listener 监听器
     */
    public static void removeEventListener(BcListener listener) {
        if (sBcListerManager == null) {
            return;
        }
        sBcListerManager.removeListener(listener);
    }

    /**
     * Returns false, so startHookIfNeeded returns at once and onBcCall forwards each call straight
     * to BinderCall.call.
     */
    private static boolean needHook() {
        return false;
    }

    private static void startHookIfNeeded() {
        if (!needHook()) {
            return;
        }

        // The && short-circuits: if the library is not loaded, compareAndSet is never reached and
        // the flag stays false for a retry; once set, later calls skip initBinderCallHook.
        if (GarvoNiaJniBridge.isLoaded() && sIsHook.compareAndSet(false, true)) {
            GarvoNiaJniBridge.initBinderCallHook();
        }
    }

    /**
     * Returns false for any key and leaves reply unchanged.
     */
    private static boolean fetchResultFromCache(BcKey bcKey, Parcel reply) {
        return false;
    }

    /**
     * Removes any entry stored under the key and returns null whether or not one was found.
     */
    private static BcResult findCachedResult(BcKey bcKey) {
        BcResult bcResult = resultCache.get(bcKey);
        if (bcResult != null) {

            SystemClock.uptimeMillis();

            resultCache.remove(bcKey);
        }

        return null;
    }

    private static void cacheResultIfNeeded(BcKey bcKey, Parcel reply) {
    }

    /**
     * Called from callProcessor when the call throws, and from asyncExecuteBcCall on failure,
     * interruption or timeout.
     */
    private static void exceptionCall(String interfaceName, String methodName, Parcel data, Parcel reply,
                                      Throwable throwable) {
        sBcListerManager.notifyException(interfaceName, methodName, data, reply, throwable);

    }

    private static void beforeCall(String interfaceName, String methodName, Parcel data) {
        sBcListerManager.notifyBeforeCall(interfaceName, methodName, data);
    }

    private static void afterCall(String interfaceName, String methodName, Parcel data, Parcel reply) {
        sBcListerManager.notifyAfterCall(interfaceName, methodName, data, reply);
    }

    private static void unknownExceptionCall(String interfaceName, String methodName, Parcel data, Parcel reply,
                                             int exceptionType, String exceptionMsg) {
        sBcListerManager.notifyUnknownException(interfaceName, methodName, data, reply, exceptionType, exceptionMsg);
    }

    /**
     * 拦截调用的核心入口
     */
    @Keep
    public static void onBcCall(String interfaceName, Object originObj, int methodId, Parcel data,
                                Parcel reply, int flags) {
        // 包装当前调用上下文
        BinderCall binderCall = new BinderCall(originObj, methodId, data, reply,  flags);
        // Without hooking, the call runs unchanged and data's read position is left as the caller
        // set it.
        if (!needHook()) {
            binderCall.call();
            return;
        }

        // 执行enforceInterface进行参数正确性判定
        data.setDataPosition(0);
        // enforceInterface reads the interface token at the start of data. On a mismatch it throws
        // SecurityException; the call is then logged and forwarded unprocessed, so the transaction
        // still reaches its target.
        try {
            data.enforceInterface(interfaceName);
        } catch (SecurityException e) {
            SGLogger.error(TAG,
                    "Parcel enforceInterface throw SecurityException, interfaceName = " + interfaceName);
            binderCall.call();
            return;
        }

        // 查找匹配的处理器
        BcProcessor bcProcessor = bcKeyBcProcessorMap.get(interfaceName);
    }

    /**
     * When intercept returns true, the processor has taken over: the call is not run here and no
     * listener hears of it. Otherwise beforeProceed sees the data and the call runs. If it throws,
     * the finally block notifies listeners and the throwable propagates, so the reply check runs
     * only after a normal return.
     */
    private static void callProcessor(String interfaceName, Parcel data, BinderCall binderCall,
                                      BcProcessor bcProcessor, String methodName) {
        if (bcProcessor.intercept(interfaceName, methodName, binderCall)) {
            return;
        }

        bcProcessor.beforeProceed(interfaceName, methodName, data);

        Throwable throwable = null;
        try {
            binderCall.call();
        } catch (Throwable t) {
            throwable = t;
            throw t;
        } finally {
            if (throwable != null) {
                exceptionCall(interfaceName, methodName, data, binderCall.getReply(), throwable);
            }
        }

        // 进行异常检测
        checkAndMaybeCallUnknownException(interfaceName, methodName, data, binderCall.getReply());
    }

    /**
     * Copies data into a fresh parcel and submits a worker to EventDataMapper, then waits at most
     * timeoutMs. The worker swaps its copies into binderCall, runs at the caller's priority and
     * puts the original data back. For example, with timeoutMs 500 and a call needing 800 ms, get
     * throws TimeoutException and the reply receives a no-exception header plus a default result.
     */
    private static void asyncExecuteBcCall(BinderCall binderCall, long timeoutMs,
                                           String interfaceName, String methodName) {
        Parcel reply = binderCall.getReply();
        Throwable throwable = null;

        try {
            Parcel data = binderCall.getData();
            // 复制一份请求数据供异步线程使用
            final Parcel newData = Parcel.obtain();
            // Copies every byte from 0 to dataSize, so the worker's parcel does not depend on the
            // caller's current read position.
            newData.appendFrom(data, 0, data.dataSize());
            // Read on the calling thread before submission, because inside the lambda
            // currentThread is the worker.
            final int callerPriority = Thread.currentThread().getPriority();
            FutureTask<Parcel> future = (FutureTask<Parcel>) EventDataMapper.submit(() -> {
                Parcel returnParcel = null;

                try {
                    // A null reply gives the worker no reply parcel, so it returns null and
                    // nothing is copied back.
                    if (reply != null) {
                        // 异步线程写入独立的 reply 副本
                        returnParcel = Parcel.obtain();
                        returnParcel.appendFrom(reply, 0, reply.dataSize());
                    }
                    binderCall.setData(newData);
                    binderCall.setReply(returnParcel);
                    // 以调用方线程的优先级执行
                    int originPrio = Thread.currentThread().getPriority();
                    Thread.currentThread().setPriority(callerPriority);

                    try {
                        binderCall.call();
                    } finally {
                        // 恢复执行线程原有的优先级
                        Thread.currentThread().setPriority(originPrio);
                    }
                } finally {
                    // Runs even when the call throws: the data copy is recycled and binderCall
                    // gets its original data back.
                    ApkInfo.recycle(newData);
                    binderCall.setData(data);
                }
                return returnParcel;
            });

            // Anything thrown by the worker arrives here wrapped in ExecutionException.
            Parcel r = future.get(timeoutMs, TimeUnit.MILLISECONDS);

            if (reply != null && r != null) {
                // Rewinds the worker's reply before its bytes are appended into the caller's
                // reply.
                r.setDataPosition(0);
                reply.appendFrom(r, 0, r.dataSize());
                ApkInfo.recycle(r);
                checkAndMaybeCallUnknownException(interfaceName, methodName, data, reply);
            }
        } catch (ExecutionException | InterruptedException e) {
            // The reply carries an IllegalStateException with the cause's text, so the reader of
            // the reply sees a failure.
            if (reply != null) {
                reply.writeException(new IllegalStateException(e.toString()));
            }
            throwable = e;
            exceptionCall(interfaceName, methodName, binderCall.getData(), reply, throwable);
        } catch (TimeoutException e) {
            SGLogger.errorWithMessage(TAG, e, "Timeout when call binder async");
            // On timeout the reply reports success with a default result so the caller gets an
            // answer, while listeners still receive the TimeoutException.
            if (reply != null) {
                reply.writeNoException();
                ParcelUtils.writeDefaultResult(reply, null);
            }
            throwable = e;
            exceptionCall(interfaceName, methodName, binderCall.getData(), reply, throwable);
        } catch (Throwable t) {
            throwable = t;
            throw t;
        } finally {
            // Puts the original reply back into binderCall, since the worker may have set its own
            // copy there.
            if (reply != null) {
                binderCall.setReply(reply);
            }
        }
    }

    private static void checkAndMaybeCallUnknownException(String interfaceName, String MethodName,
                                                          Parcel request, Parcel response) {
        // parse returns null when the response holds no recognised exception; otherwise the pair
        // holds the message first and the type second, and they are passed on in the order type,
        // then message.
        Pair<String, Integer> exceptionResult = ExceptionParser.parse(response);
        if (exceptionResult != null) {
            unknownExceptionCall(interfaceName, MethodName, request, response,
                    exceptionResult.second, exceptionResult.first);
        }
    }
}
