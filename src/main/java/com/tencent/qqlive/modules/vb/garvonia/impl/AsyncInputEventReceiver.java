/*
 * Receives input callbacks for the platform's InputEventReceiver on a high-priority background
 * thread and forwards them to the main thread, where they are invoked by reflection. startHook
 * resolves the reflective methods, installs the native hook and starts the background looper.
 * After that, native callbacks post focus, dispatch or batched-pending messages to mainHandler as
 * asynchronous messages. Each dispatched seq is recorded per receiver pointer, so it is finished
 * at most once: either by onFinishInputEvent or by a 4-second early finish on the background
 * thread. Batched consumption requested from another thread runs on the background thread while
 * the caller waits on a latch, and an event that arrives during that wait is handed back to the
 * caller.
 */
package com.tencent.qqlive.modules.vb.garvonia.impl;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.Process;
import android.util.Log;
import android.view.InputEvent;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.garvonia.impl.base.GarvoNiaJniBridge;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import reflection.ReflectUtils;

/**
 * 在异步子线程接收InputEventReceiver的输入事件，再转到主线程分发。
 */
@Keep
public class AsyncInputEventReceiver {

    
    private static final String TAG = "AsyncInputEventReceiver";

    /**
     * 输入事件超时时间
     */
    private static final long INPUT_EVENT_TIMEOUT = 4 * 1000;

    /**
     * 输入事件预处理禁用的超时时间
     */
    private static final long INPUT_EVENT_PRE_REPLY_DISABLE_TIMEOUT = 15 * 1000;
    /**
     * receiver对应的ptr值
     */
    private static final Map<Long, Object> ptr2ReceiverMap = new ConcurrentHashMap<>();
    /**
     * 事件的seq
     */
    private static final Map<Long, List<Integer>> ptr2InputEventMap = new ConcurrentHashMap<>();
    /**
     * 是否允许输入事件预处理
     */
    private static boolean isInputEventPreReplyEnable = true;
    /**
     * 输入事件超时监听
     */
    private static final CopyOnWriteArrayList<InputEventTimeoutListener> timeoutListeners =
            new CopyOnWriteArrayList<>();

    /**
     * hook结果
     */
    private static Boolean hookResult;
    /**
     * 在{@link #onConsumeBatchedInputEvents(long, long)}等待期间收到的输入事件msg
     */
    private static DispatchInputEventMessage inputEventDataFromConsume;
    /**
     * 用于{@link #consumeLatch}锁的资源锁
     */
    private static final Object lock = new Object();
    /**
     * 输入事件处理的高优先级子线程Handler
     */
    private static Handler handler;
    /**
     * 在{@link #onConsumeBatchedInputEvents(long, long)}中等待{@link #consumeBatchedInputEvents(long, long)}执行完成
     */
    private static CountDownLatch consumeLatch;
    /**
     * Android R及以上，InputEventReceiver.onFocusEvent，在{@link #mainHandler}主线程 执行
     */
    private static Method onFocusMethod;
    /**
     * InputEventReceiver.dispatchInputEvent，在{@link #mainHandler}主线程 执行
     */
    private static Method dispatchMethod;
    /**
     * InputEventReceiver的批量事件分发方法，在{@link #mainHandler}主线程 执行
     */
    private static Method dispatchBatchedEventMethod;
    /**
     * 禁用输入事件预处理
     */
    private static final Runnable disablePreReplyRunnable = new Runnable() {
        @Override
        public void run() {
            // Any onFinishInputEvent removes every pending copy of this runnable and sets the flag
            // back to true. So early finishing stops only after 15 s pass with no native finish at
            // all.
            isInputEventPreReplyEnable = false;
        }
    };
    /**
     * 主线程Handler，接收Input线程处理结果并且执行
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        /**
         * 分派输入事件消息
         * @param eventMsg 输入事件消息
         */
        private void dispatchInputMessage(InputEventMessage eventMsg) {
            // 都不在Map里，不用消费也可以
            if (!ptr2ReceiverMap.containsValue(eventMsg.receiver)) {
                // containsValue scans every entry. A receiver already removed by
                // onInputEventReceiverDispose therefore has its queued messages dropped here.
                return;
            }
            try {
                if (eventMsg instanceof DispatchInputEventMessage) {
                    DispatchInputEventMessage msg = (DispatchInputEventMessage) eventMsg;
                    // The displayId argument is passed only on API 27 and 28, which matches the
                    // signature looked up in startHook for those levels.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                        ReflectUtils.invoke(dispatchMethod, msg.receiver, msg.seq, msg.event, msg.displayId);
                    } else {
                        ReflectUtils.invoke(dispatchMethod, msg.receiver, msg.seq, msg.event);
                    }
                } else if (eventMsg instanceof FocusInputEventMessage) {
                    FocusInputEventMessage msg = (FocusInputEventMessage) eventMsg;
                    ReflectUtils.invoke(onFocusMethod, ((FocusInputEventMessage) eventMsg).receiver, msg.hasFocus,
                            msg.inTouchMode);
                } else if (eventMsg instanceof BatchedInputEventMessage) {
                    BatchedInputEventMessage msg = (BatchedInputEventMessage) eventMsg;
                    // On R and above the pending callback takes the seq; below R the resolved
                    // method has no parameters.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        ReflectUtils.invoke(dispatchBatchedEventMethod, msg.receiver, msg.seq);
                    } else {
                        ReflectUtils.invoke(dispatchBatchedEventMethod, msg.receiver);
                    }
                }
            } catch (Exception e) {
                // Reflection failures are logged and swallowed, so an exception never propagates
                // out of handleMessage on the main looper.
                Log.e(TAG, e.getMessage(), e);
            }
        }

        /**
         * 处理消息
         * @param msg 消息
         */
        @Override
        public void handleMessage(Message msg) {
            // Every sender uses what=1, so the payload type, not the what value, decides whether
            // the message is handled here.
            if (msg.obj instanceof InputEventMessage) {
                InputEventMessage eventMsg = (InputEventMessage) msg.obj;
                // 根据消息类型对事件进行处理
                dispatchInputMessage(eventMsg);
            } else {
                super.handleMessage(msg);
            }
        }
    };

    /**
     * 输入消息
     */
    private static class InputEventMessage {
        // Receiver对象
        Object receiver;
    }

    /**
     * 焦点输入事件消息
     */
    private static class FocusInputEventMessage extends InputEventMessage {
        // 是否有焦点
        boolean hasFocus;
        // 是否触摸模式
        boolean inTouchMode;
    }

    /**
     * 调度输入事件消息
     */
    private static class DispatchInputEventMessage extends InputEventMessage {
        // seq
        int seq;
        // 事件
        Object event;
        // 显示id
        int displayId;
    }

    /**
     * 批量输入事件消息
     */
    private static class BatchedInputEventMessage extends InputEventMessage {
        // seq
        int seq;
    }

    /**
     * Every native method except nativeStart and nativeStop is reached through a wrapper that
     * first checks GarvoNiaJniBridge.isLoaded(); those two are called behind the same check in
     * startHook and stopHook.
     */
    private static native boolean nativeHook();

    private static native void nativeDispose(long receiverPtr);

    private static native void nativeFinishInputEvent(long receiverPtr, int seq, boolean handled);

    private static native void nativeStart(MessageQueue queue);

    private static native void nativeStop();

    private static native boolean nativeConsumeBatchedInputEvents(long receiverPtr, long frameTimeNanos);

    /**
     * Reports false, meaning nothing consumed, when the native library is not loaded.
     */
    private static boolean consumeBatchedInputEvents(long receiverPtr, long frameTimeNanos) {
        if (!GarvoNiaJniBridge.isLoaded()) {
            return false;
        }
        return nativeConsumeBatchedInputEvents(receiverPtr, frameTimeNanos);
    }

    private static boolean hook() {
        if (!GarvoNiaJniBridge.isLoaded()) {
            return false;
        }
        return nativeHook();
    }

    /**
     * 记录ptr与receiver的对应关系
     */
    @Keep
    public static void onInputEventReceiverInit(WeakReference<?> receiver, long ptr) {
        // Stores the referent under its native pointer. Later lookups compare by identity in
        // getReceiverPtrFromReceiver and by containsValue in the main handler.
        ptr2ReceiverMap.put(ptr, receiver.get());
    }

    private static void dispose(long receiverPtr) {
        if (!GarvoNiaJniBridge.isLoaded()) {
            return;
        }
        nativeDispose(receiverPtr);
    }


    /**
     * receiver销毁时调用
     */
    @Keep
    public static void onInputEventReceiverDispose(long ptr) {
        // The entry is removed first, so queued messages for this receiver are dropped and
        // realFinishInputEvent stops calling native finish for its seqs. Disposal then runs on the
        // handler thread, in order with consume and finish work, and the caller blocks until it is
        // done.
        ptr2ReceiverMap.remove(ptr);
        artificialSyncRunInHandler(() -> {
            dispose(ptr);
        });
    }

    /**
     * 在{@link #handler}线程执行批量消费，并等待其结果；期间收到的输入事件在当前线程分发
     */
    @Keep
    public static boolean onConsumeBatchedInputEvents(long receiverPtr, long frameTimeNanos) {
        // On the handler thread itself, posting and then awaiting would deadlock, because the
        // posted task could never run while this thread blocks. The call is therefore made
        // directly.
        if (Thread.currentThread() == handler.getLooper().getThread()) {
            return consumeBatchedInputEvents(receiverPtr, frameTimeNanos);
        }
        // A fresh latch for each call is published under lock so that onDispatchInputEvent on the
        // handler thread can count it down early.
        CountDownLatch latch = new CountDownLatch(1);
        synchronized (lock) {
            consumeLatch = latch;
        }
        // Carries the native result from the handler thread back to this caller.
        AtomicBoolean ab = new AtomicBoolean();
         handler.post(() -> {
                 ab.set(consumeBatchedInputEvents(receiverPtr, frameTimeNanos));
                 // Counts down the latch created for this call, even if an input event already
                 // released it early and the caller has moved on.
                 latch.countDown();
         });
        try {
            // The wait ends either when the posted consume finishes or when onDispatchInputEvent
            // stores an event and counts down. An interruption is printed and the method carries
            // on.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // An event captured during the wait is dispatched right here, on the calling thread,
        // instead of being posted to mainHandler.
        if (inputEventDataFromConsume != null) {
            try {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                    ReflectUtils.invoke(dispatchMethod, inputEventDataFromConsume.receiver,
                            inputEventDataFromConsume.seq, inputEventDataFromConsume.event,
                            inputEventDataFromConsume.displayId);
                } else {
                    ReflectUtils.invoke(dispatchMethod, inputEventDataFromConsume.receiver,
                            inputEventDataFromConsume.seq, inputEventDataFromConsume.event);
                }
            } catch (Exception e) {
                Log.e(TAG, "invoke failed", e);
            }
        }
        // Both fields are cleared under lock, so events arriving after this point are posted to
        // mainHandler again.
        synchronized (lock) {
            consumeLatch = null;
            inputEventDataFromConsume = null;
        }
        return ab.get();
    }

    /**
     * 收到输入事件时调用
     */
    @SuppressLint("NewApi")
    @Keep
    public static void onDispatchInputEvent(Object receiver, int seq, InputEvent event, int displayId) {
        // The seq is recorded before hand-off, so both the delayed early finish and the native
        // finish find it. An unknown receiver is recorded under pointer -1.
        scheduleFinishInputEvent(getReceiverPtrFromReceiver(receiver), seq);
        DispatchInputEventMessage msg = new DispatchInputEventMessage();
        msg.receiver = receiver;
        msg.event = event;
        msg.seq = seq;
        msg.displayId = displayId;
        // The decision is made under lock. Only the first event seen while a latch is still at
        // count 1 is handed to the waiting consumer; once it is counted down, later events take
        // the mainHandler path.
        synchronized (lock) {
            if (consumeLatch != null && consumeLatch.getCount() > 0) {
                inputEventDataFromConsume = msg;
                consumeLatch.countDown();
            } else {
                // Asynchronous messages are not held back by synchronization barriers in the main
                // looper's queue.
                Message message = mainHandler.obtainMessage(1);
                message.obj = msg;
                // 设置成异步
                message.setAsynchronous(true);
                mainHandler.sendMessage(message);
            }
        }
    }


    /**
     * 根据receiver 查找指针
     * @param receiver 接收器对象
     * @return receiver的对应指针，找不到返回-1
     */
    private static long getReceiverPtrFromReceiver(Object receiver) {
        // Identity scan of ptr2ReceiverMap. For example, with {0x10: A, 0x20: B}, receiver B gives
        // 0x20; a receiver that was never registered, or was already disposed, gives -1.
        long ptr = -1;
        for (Map.Entry<Long, Object> entry : ptr2ReceiverMap.entrySet()) {
            if (entry.getValue() == receiver) {
                ptr = entry.getKey();
                break;
            }
        }
        return ptr;
    }

    /**
     * 完成输入事件
     */
    private static void finishInputEvent(long receiverPtr, int seq, boolean handled) {
        // Finishing is silently skipped when the native library is not loaded.
        if (!GarvoNiaJniBridge.isLoaded()) {
            return;
        }
        nativeFinishInputEvent(receiverPtr, seq, handled);
    }

    /**
     * 记录seq，允许预处理时超过INPUT_EVENT_TIMEOUT就在子线程提前完成该输入事件
     * @param receiverPtr receiver指针
     * @param seq seq编号
     */
    private static void scheduleFinishInputEvent(long receiverPtr, int seq) {
        // The map object itself is locked, because the get-then-put and the ArrayList are not
        // thread-safe; realFinishInputEvent takes the same lock.
        synchronized (ptr2InputEventMap) {
            List<Integer> inputEventList = ptr2InputEventMap.get(receiverPtr);
            if (inputEventList == null) {
                inputEventList = new ArrayList<>();
                ptr2InputEventMap.put(receiverPtr, inputEventList);
            }
            // 添加seq
            inputEventList.add(seq);
        }
        // When enabled, the handler thread finishes the seq with handled=true after 4000 ms unless
        // it was already removed. Example: seq 7 is dispatched at t=0 with no finish by t=4000, so
        // it is finished as handled; if onFinishInputEvent had arrived at t=100, the delayed task
        // would find nothing to do.
        if (isInputEventPreReplyEnable) {
            handler.postDelayed(() -> {
                realFinishInputEvent(receiverPtr, seq, true);
            }, INPUT_EVENT_TIMEOUT);
        }
        // 事件长时间未完成时禁用预处理，完成时在onFinishInputEvent中取消
        handler.postDelayed(disablePreReplyRunnable, INPUT_EVENT_PRE_REPLY_DISABLE_TIMEOUT);
    }

    /**
     * 真正完成输入事件
     */
    private static void realFinishInputEvent(long receiverPtr, int seq, boolean handled) {
        synchronized (ptr2InputEventMap) {
            List<Integer> inputEventList = ptr2InputEventMap.get(receiverPtr);
            // The Integer cast selects remove(Object) over remove(int index); without it, seq 3
            // would remove whatever sits at index 3. Only the first caller that removes a seq gets
            // true, which keeps native finish to once per seq.
            if (inputEventList != null) {
                // 删除事件seq
                if (inputEventList.remove((Integer) seq)) {
                    // 防止receiver已经dispose
                    if (ptr2ReceiverMap.containsKey(receiverPtr)) {
                        // After dispose the key is gone, so the seq is still removed but native
                        // finish is skipped.
                        finishInputEvent(receiverPtr, seq, handled);
                    }
                }
            }
        }
    }

    /**
     * native 回调
     *
     * @param receiver         对象
     * @param hasFocus         是否是焦点
     * @param inTouchMode      是否是触摸模式
     */
    @SuppressLint("NewApi")
    @Keep
    public static void onReceiveFocusEvent(Object receiver, boolean hasFocus, boolean inTouchMode) {
        // Focus events bypass seq tracking and the consume latch; they are posted straight to the
        // main thread.
        FocusInputEventMessage msg = new FocusInputEventMessage();
        msg.receiver = receiver;
        msg.hasFocus = hasFocus;
        msg.inTouchMode = inTouchMode;
        Message message = mainHandler.obtainMessage(1);
        message.obj = msg;
        // 设置成异步
        message.setAsynchronous(true);
        mainHandler.sendMessage(message);
    }

    /**
     * native回调
     */
    @Keep
    public static void onFinishInputEvent(long receiverPtr, int seq, boolean handled) {
        // Cancels every pending disable runnable and re-enables early finishing. This runs on the
        // native calling thread, before the handler hop.
        handler.removeCallbacks(disablePreReplyRunnable);
        isInputEventPreReplyEnable = true;
        // The finish waits for the handler thread, so it runs in order with delayed early finishes
        // and disposals that also run there.
        artificialSyncRunInHandler(() -> {
            realFinishInputEvent(receiverPtr, seq, handled);
        });
    }

    /**
     * 在{@link #handler}线程执行任务并等待其完成
     * @param task 要执行的任务
     */
    private static void artificialSyncRunInHandler(Runnable task) {
        // The latch is counted down in finally, so the caller is released even if the task throws.
        // An interrupted wait returns before the task has necessarily run.
        CountDownLatch countDown = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    countDown.countDown();
                }
            }
        });
        try {
            countDown.await();
        } catch (Exception e) {
            // 忽略中断
        }
    }

    /**
     * native 回调
     */
    @SuppressLint("NewApi")
    @Keep
    public static void onBatchedInputEventPending(Object receiver, int seq) {
        // 分派给主线程执行
        BatchedInputEventMessage msg = new BatchedInputEventMessage();
        // The seq is stored for every API level, but dispatchInputMessage passes it on only on R
        // and above.
        msg.receiver = receiver;
        msg.seq = seq;
        Message message = mainHandler.obtainMessage(1);
        message.obj = msg;
        // 设置成异步
        message.setAsynchronous(true);
        mainHandler.sendMessage(message);
    }

    /**
     * 开始hook并设置消息队列
     */
    @SuppressLint("NewApi")
    public static synchronized boolean startHook() {
        // Returns false without setting hookResult, so a later call repeats the setup check.
        if (!GarvoNiaJniBridge.isLoaded()) {
            return false;
        }
        // 反射获取
        if (hookResult == null) {
            try {
                // Setup runs once per process: hookResult is non-null afterwards, whether it
                // succeeded or failed. The method signatures differ by API level.
                Class<?> inputEventRecevierClazz = Class.forName("android.view.InputEventReceiver");
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                    dispatchMethod = inputEventRecevierClazz.getDeclaredMethod("dispatchInputEvent",
                            int.class,
                            InputEvent.class, int.class);
                } else {
                    dispatchMethod = inputEventRecevierClazz.getDeclaredMethod("dispatchInputEvent",
                            int.class,
                            InputEvent.class);
                }
                dispatchMethod.setAccessible(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    dispatchBatchedEventMethod = inputEventRecevierClazz.getDeclaredMethod(
                            "onBatchedInputEventPending",
                            int.class
                    );
                } else {
                    dispatchBatchedEventMethod = inputEventRecevierClazz.getDeclaredMethod(
                            "dispatchBatchedInputEventPending");
                }
                dispatchBatchedEventMethod.setAccessible(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    onFocusMethod = inputEventRecevierClazz.getDeclaredMethod(
                            "onFocusEvent",
                            boolean.class, boolean.class);
                    onFocusMethod.setAccessible(true);
                }
                hookResult = true;
            } catch (Exception e) {
                Log.e(TAG, "Failed to init reflection of InputEventReceiver");
                hookResult = false;
            }
            // At this point true means only that the reflection lookups succeeded; the native hook
            // then decides the final result.
            if (hookResult) {
                // native hook
                hookResult = hook();
            }
            if (hookResult) {
                // 将InputEventReceiver的事件都转到HandlerThread的高优先级线程
                HandlerThread inputHandlerThread = new HandlerThread("AsyncInputReceiver");
                inputHandlerThread.start();
                handler = new Handler(inputHandlerThread.getLooper());
                handler.post(() -> {
                    // This runs on the new thread, because setThreadPriority(int) changes the
                    // calling thread; -20 is the most favorable Linux nice value.
                    Process.setThreadPriority(-20);
                });
            }
        }
        // Called on every startHook after a successful setup, not only the first, so a startHook
        // after stopHook hands the same queue to native again.
        if (handler != null) {
            nativeStart(handler.getLooper().getQueue());
        }
        return hookResult;
    }

    /**
     * 停止消息队列
     */
    public static synchronized void stopHook() {
        if (!GarvoNiaJniBridge.isLoaded()) {
            return;
        }
        if (handler != null) {
            // Only the native side is stopped. The handler thread and the reflected methods are
            // kept, so a later startHook skips setup and only calls nativeStart.
            AsyncInputEventReceiver.nativeStop();
        }
    }

    public interface InputEventTimeoutListener {
    }


    /**
     * 添加输入事件超时监听
     */
    public static void addInputEventTimeoutListener(InputEventTimeoutListener listener) {
        if (listener != null) {
            // Null is ignored, and addIfAbsent uses equals, so adding the same listener twice
            // keeps one entry.
            timeoutListeners.addIfAbsent(listener);
        }
    }

    /**
     * 移除输入事件超时监听
     */
    public static void removeInputEventTimeoutListener(InputEventTimeoutListener listener) {
        if (listener != null) {
            timeoutListeners.remove(listener);
        }
    }
}
