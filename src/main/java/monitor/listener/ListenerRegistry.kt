/*
 * Process-wide registry holding one ListenerList per listener kind, which plugins register into
 * and other code reads from. Each list is created once when the object initializes, and all but
 * one field are read-only references. Registering in one list never affects another, even where
 * two lists share a listener type.
 */
package monitor.listener

import com.tencent.rmonitor.base.plugin.listener.IBaseListener
import com.tencent.rmonitor.base.plugin.listener.IBatteryListener
import com.tencent.rmonitor.base.plugin.listener.ICustomDataCollector
import com.tencent.rmonitor.base.plugin.listener.ICustomDataCollectorForIssue
import com.tencent.rmonitor.base.plugin.listener.IDBTracerListener
import com.tencent.rmonitor.base.plugin.listener.IDeviceInfoListener
import com.tencent.rmonitor.base.plugin.listener.IDropFrameListener
import com.tencent.rmonitor.base.plugin.listener.IIoTracerListener
import com.tencent.rmonitor.base.plugin.listener.ILooperListener
import com.tencent.rmonitor.base.plugin.listener.IMemoryCeilingListener
import com.tencent.rmonitor.base.plugin.listener.IMemoryLeakListener
import com.tencent.rmonitor.base.plugin.listener.IPluginStateListener

/**
 * 监听器注册中心，接收各plugin创建出来的Listener
 *
 */
object ListenerRegistry {
    /**
     * JvmField exposes each list as a static field, so Java callers reach it directly without
     * going through INSTANCE or a getter.
     */
    @JvmField
    val memoryLeakListeners: ListenerList<IMemoryLeakListener> = ListenerList<IMemoryLeakListener>()

    @JvmField
    val memoryCeilingListeners: ListenerList<IMemoryCeilingListener> =
        ListenerList<IMemoryCeilingListener>()

    @JvmField
    val dropFrameListeners: ListenerList<IDropFrameListener> = ListenerList<IDropFrameListener>()

    @JvmField
    val looperListeners: ListenerList<ILooperListener> = ListenerList<ILooperListener>()

    @JvmField
    val ioTracerListeners: ListenerList<IIoTracerListener> = ListenerList<IIoTracerListener>()

    /**
     * baseListeners, extraBaseListeners and otherBaseListeners are three separate lists of the
     * same type; a listener added to one is not seen when reading the others.
     */
    @JvmField
    val baseListeners: ListenerList<IBaseListener> = ListenerList<IBaseListener>()

    @JvmField
    val extraBaseListeners: ListenerList<IBaseListener> = ListenerList<IBaseListener>()

    /**
     * This is the only var field, so it can be replaced wholesale; code that kept the earlier
     * reference keeps reading the old list.
     */
    @JvmField
    var dbTracerListeners: ListenerList<IDBTracerListener> = ListenerList<IDBTracerListener>()

    @JvmField
    val otherBaseListeners: ListenerList<IBaseListener> = ListenerList<IBaseListener>()

    @JvmField
    val deviceInfoListeners: ListenerList<IDeviceInfoListener> =
        ListenerList<IDeviceInfoListener>()

    @JvmField
    val batteryListeners: ListenerList<IBatteryListener> = ListenerList<IBatteryListener>()

    @JvmField
    val pluginStateListeners: ListenerList<IPluginStateListener> =
        ListenerList<IPluginStateListener>()

    @JvmField
    val customDataCollectors: ListenerList<ICustomDataCollector> =
        ListenerList<ICustomDataCollector>()

    @JvmField
    val customDataCollectorsForIssue: ListenerList<ICustomDataCollectorForIssue> =
        ListenerList<ICustomDataCollectorForIssue>()
}
