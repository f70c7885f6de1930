/*
 * Creates, pools and tracks Flutter engines for the router. Engines come either from one shared
 * FlutterEngineGroup or from standalone groups, optionally through an engine factory. Each engine
 * is wrapped in an EngineItem together with a RouterChannel, and gets a destroy listener that
 * removes it from the bound-engine map, the prepared pool, the singleton, splash and current
 * slots, and FlutterEngineCache. init must supply the Application before any engine is built,
 * because ensureInitialized throws without one and lazily creates the group and, unless
 * singletonDisabled, the singleton engine. platformViewMode decides which engine becomes the
 * current one.
 */
package com.tencent.trouter.engine

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log
import com.tencent.trouter.PlatformViewMode
import com.tencent.trouter.channel.RouterChannel
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformViewFactory
import listener.LifecycleCallback

/**
 * The object keeps an Application reference in a static singleton, so the lint warning is
 * suppressed.
 */
@SuppressLint("StaticFieldLeak")
object EngineManager {
    private var application: Application? = null

    private var groupOptions: FlutterEngineGroup.Options? = null
    private var engineGroup: FlutterEngineGroup? = null
    private var engineFactory: EngineFactory? = null
    private var optionsProvider: (() -> FlutterEngineGroup.Options?)? = null

    private var singletonEngine: EngineItem? = null
    private var currentEngine: EngineItem? = null
    private var splashEngine: EngineItem? = null

    private const val SINGLETON_ENGINE_ID = "TRouter_singleton_engine"
    private const val SPLASH_ENGINE_ID = "TRouter_splash_engine"
    private var singletonDisabled = false

    /**
     * growPreparedEngines fills the pool up to targetPrepared + delta, and targetPrepared itself
     * changes only through syncPreparedTarget and ensureInitialized.
     */
    private var targetPrepared: Int = 0
    /**
     * createNewEngine tops the pool up to minPrepared + 1 before taking one, so with the default
     * of 1 one prepared engine remains after each take.
     */
    private var minPrepared: Int = 1
    private var preparedEngines: MutableList<EngineItem> = mutableListOf()
    /**
     * Keyed by the final id assigned in bindEngine; the singleton and splash engines are not
     * stored here.
     */
    private var engines: MutableMap<String, EngineItem> = mutableMapOf()

    private var initialized = false
    /**
     * Receives onEngineCreated when an engine is wrapped and onEngineReleased with the engine's
     * hashCode when it is destroyed.
     */
    private val engineLifecycleListeners by lazy { mutableListOf<LifecycleCallback>() }

    private var platformViewMode: PlatformViewMode = PlatformViewMode.engineMultiNotSpawn
    /**
     * Every factory here is registered on each engine that becomes current in initCurrentEngine.
     */
    private val PlatformFactoryCache by lazy { mutableMapOf<String, PlatformViewFactory>() }

    fun isSingletonEngineId(engineId: String?): Boolean = engineId == SINGLETON_ENGINE_ID

    /**
     * A non-null provider result wins; if the provider is absent or returns null, the options from
     * setGroupOptions are used.
     */
    private fun getEngineOptions(): FlutterEngineGroup.Options? = optionsProvider?.invoke() ?: groupOptions

    fun syncPreparedTarget() {
        targetPrepared = minPrepared
    }

    /**
     * Example: targetPrepared 1 and delta 1 fill the pool to two engines; the pool is never shrunk
     * here.
     */
    fun growPreparedEngines(delta: Int = 1) {
        preloadEngines(targetPrepared + delta)
    }

    fun setMinPrepared(min: Int) {
        this.minPrepared = min
    }

    fun setGroupOptions(options: FlutterEngineGroup.Options?) {
        this.groupOptions = options
    }

    private fun buildRouterChannel(engine: FlutterEngine, engineId: String): RouterChannel {
        return RouterChannel().apply {
            // Dart code in the engine must open a MethodChannel with this same name to receive the
            // router calls.
            attachChannel(MethodChannel(engine.dartExecutor, "com.tencent.trouter/router_channel"))
            setupCache(engineId)
        }
    }

    /**
     * setupEngine runs before the EngineItem exists, so listeners get onEngineCreated with the
     * bare engine.
     */
    private fun buildPrepareEngine(id: String, engine: FlutterEngine): EngineItem {
        val channel = buildRouterChannel(engine, id)
        setupEngine(engine)
        return EngineItem(engine, channel, id)
    }

    /**
     * Returns false for null and for ids held only by the singleton or splash engine.
     */
    fun hasEngineId(id: String?): Boolean {
        val engineIds = engines.values.map { it.id }
        return id != null && engineIds.contains(id)
    }

    /**
     * An id of the form trouter_<hashCode> re-wraps the matching active engine in a fresh holder
     * with a new channel. Otherwise the given engine is wrapped, or a pooled engine is taken when
     * none is given. A repeated id overwrites the earlier entry in both engines and
     * FlutterEngineCache.
     */
    fun bindEngine(engine: FlutterEngine?, id: String?): EngineItem {
        var item: EngineItem? = null
        if (id?.startsWith("trouter_") == true) {
            val activeEngines = getActiveEngines()
            for (activeEngine in activeEngines) {
                // Matches the id format built in createEngine and createEngineHolder.
                val engineId = "trouter_${activeEngine.hashCode()}"
                if (id == engineId) {
                    item = createEngineHolder(activeEngine)
                    break
                }
            }
        }
        if (item == null) {
            item = if (engine == null) createNewEngine() else createEngineHolder(engine)
        }
        // Replaces the trouter_ id the holder was built with; a null id and null engine give
        // "user_0".
        item.id = id ?: "user_${engine?.hashCode() ?: 0}"
        // Re-keys the channel cache to the final id, since the holder was set up under its
        // temporary one.
        item.channel.setupCache(item.id)
        engines[item.id] = item
        FlutterEngineCache.getInstance().put(item.id, item.engine)
        return item
    }

    fun getApplication(): Application? = application

    fun registerLifecycleCallback(callback: LifecycleCallback) {
        if (engineLifecycleListeners.contains(callback)) return
        engineLifecycleListeners.add(callback)
    }

    /**
     * Example: "trouter_123" not bound in engines returns true, while the singleton id, the splash
     * id and any bound id return false.
     */
    fun shouldDestroyEngine(engineId: String?): Boolean {
        if (engineId == null) {
            Log.w("EngineManager", "shouldDestroyEngine engineId is null!")
            return true
        }
        return engineId != SINGLETON_ENGINE_ID && engineId != SPLASH_ENGINE_ID && !hasEngineId(engineId)
    }

    /**
     * Only grows the pool; a count at or below the current size creates nothing.
     */
    private fun preloadEngines(count: Int) {
        while (preparedEngines.size < count) {
            preparedEngines.add(createEngine())
        }
    }

    /**
     * Drops every reference to the engine once it is destroyed and tells the listeners
     * about the new engine.
     */
    private fun setupEngine(flutterEngine: FlutterEngine) {
        flutterEngine.addEngineLifecycleListener(object : FlutterEngine.EngineLifecycleListener {
            override fun onPreEngineRestart() {
            }

            override fun onEngineWillDestroy() {
                // New collections are built and then assigned instead of removing entries while
                // iterating.
                val withoutEngine = engines.filterValues { it.engine != flutterEngine }
                val engineCache = FlutterEngineCache.getInstance()
                engines.filterValues { it.engine == flutterEngine }.forEach { (_, v) ->
                    Log.w("EngineManager", "user指定的引擎，onEngineWillDestroy: ${v.id}, engine: ${v.engine}")
                    // The cache entry is removed only if it still points at this engine, so an id
                    // rebound to another engine keeps its entry.
                    if (engineCache.get(v.id) == flutterEngine) engineCache.remove(v.id)
                }
                engines = withoutEngine.toMutableMap()

                val preparedValuesFromOtherEngines = preparedEngines.filterNot { it.engine == flutterEngine }
                preparedEngines.filter { it.engine == flutterEngine }.forEach {
                    Log.w("EngineManager", "内部引擎，onEngineWillDestroy: ${it.id}, engine: ${it.engine}")
                }
                preparedEngines = preparedValuesFromOtherEngines.toMutableList()

                if (singletonEngine?.engine == flutterEngine) {
                    singletonEngine = null
                    if (engineCache.get(SINGLETON_ENGINE_ID) == flutterEngine) engineCache.remove(SINGLETON_ENGINE_ID)
                }
                if (splashEngine?.engine == flutterEngine) {
                    splashEngine = null
                    if (engineCache.get(SPLASH_ENGINE_ID) == flutterEngine) engineCache.remove(SPLASH_ENGINE_ID)
                }
                // Clearing the slot makes the next requireCurrentEngine build a fresh current
                // engine.
                if (currentEngine?.engine == flutterEngine) {
                    currentEngine = null
                }
                // Listeners get the hashCode, the same number embedded in trouter_ ids.
                for (callback in engineLifecycleListeners) callback.onEngineReleased(flutterEngine.hashCode())
            }
        })
        for (callback in engineLifecycleListeners) callback.onEngineCreated(flutterEngine)
    }

    /**
     * Uses the factory's in-group engine when a factory is set and returns one; otherwise the
     * shared group creates and runs an engine with the configured or default options.
     */
    private fun createEngine(): EngineItem {
        ensureInitialized()
        val flutterEngine = engineFactory?.createInGroup(
            ctx = application!!,
            group = engineGroup!!,
            options = getEngineOptions()
        ) ?: engineGroup!!.createAndRunEngine(
            getEngineOptions() ?: FlutterEngineGroup.Options(application!!)
        )
        return buildPrepareEngine("trouter_${flutterEngine.hashCode()}", flutterEngine)
    }

    @Synchronized
    fun createNewEngine(): EngineItem {
        // Example: with minPrepared 1 and an empty pool, two engines are created, the oldest is
        // returned and one stays prepared.
        preloadEngines(minPrepared + 1)
        val item = if (preparedEngines.size > 0) {
            preparedEngines.removeAt(0)
        } else {
            createEngine()
        }
        Log.d("EngineManager", "createNewEngine prepared engine size:${preparedEngines.size}")
        return item
    }

    /**
     * The group's private activeEngines list is read by reflection; on failure the error is logged
     * and only the current and bound engines are returned. Engines from createEngineHolder live in
     * their own groups, which is why the current and bound engines are appended with duplicates
     * skipped.
     */
    fun getActiveEngines(): List<FlutterEngine> {
        val activeEngines: MutableList<FlutterEngine> = mutableListOf()
        engineGroup?.let {
            try {
                val field = FlutterEngineGroup::class.java.getDeclaredField("activeEngines")
                field.isAccessible = true
                @Suppress("UNCHECKED_CAST")
                activeEngines.addAll(field.get(it) as List<FlutterEngine>)
            } catch (e: ClassNotFoundException) {
                Log.e("EngineManager", "getActiveEngines: $e")
            } catch (e: NoSuchFieldException) {
                Log.e("EngineManager", "getActiveEngines: $e")
            } catch (e: IllegalArgumentException) {
                Log.e("EngineManager", "getActiveEngines: $e")
            } catch (e: IllegalAccessException) {
                Log.e("EngineManager", "getActiveEngines: $e")
            }
        }
        currentEngine?.let {
            if (!activeEngines.contains(it.engine)) {
                activeEngines.add(it.engine)
            }
        }
        engines.values.forEach {
            if (!activeEngines.contains(it.engine)) {
                activeEngines.add(it.engine)
            }
        }
        return activeEngines
    }

    /**
     * Returns the current engine and immediately builds its successor. In the multi modes each
     * call therefore hands out a different engine, while in singleton mode every call returns the
     * singleton.
     */
    @Synchronized
    fun requireCurrentEngine(): EngineItem {
        if (currentEngine == null) {
            initCurrentEngine()
        }
        val engineItem = currentEngine
        // Prepare the next current engine right away
        initCurrentEngine()
        return engineItem!!
    }

    /**
     * In singleton mode the engine is shared, in spawn mode it comes from the shared group, and in
     * not-spawn mode it runs in its own standalone group.
     */
    private fun initCurrentEngine(): EngineItem {
        currentEngine = when (platformViewMode) {
            PlatformViewMode.engineSingleton -> {
                if (singletonEngine == null) {
                    getSingletonEngine()
                }
                singletonEngine
            }
            PlatformViewMode.engineMultiSpawn -> {
                createEngine()
            }
            PlatformViewMode.engineMultiNotSpawn -> {
                createEngineHolder()
            }
        }
        for (factory in PlatformFactoryCache) {
            // A null registry skips registration for that factory.
            currentEngine!!.engine.platformViewsController.registry?.registerViewFactory(factory.key, factory.value)
        }
        return currentEngine!!
    }

    /**
     * Takes a pooled engine, renames it and re-keys its channel. It is pinned in
     * FlutterEngineCache under the fixed id but not added to engines, and shouldDestroyEngine
     * protects it by id.
     */
    fun getSingletonEngine(): EngineItem {
        if (singletonEngine == null) {
            singletonEngine = createNewEngine()
            singletonEngine!!.id = SINGLETON_ENGINE_ID
            singletonEngine!!.channel.setupCache(SINGLETON_ENGINE_ID)
            /**
             * 将单例Engine常驻在EngineCache中
             */
            val engineCache = FlutterEngineCache.getInstance()
            engineCache.put(SINGLETON_ENGINE_ID, singletonEngine!!.engine)
        }
        return singletonEngine!!
    }

    @Synchronized
    fun getSplashEngine(): EngineItem {
        if (splashEngine == null) {
            splashEngine = createNewEngine()
            splashEngine!!.id = SPLASH_ENGINE_ID
            splashEngine!!.channel.setupCache(SPLASH_ENGINE_ID)
            /**
             * 将splash Engine常驻在EngineCache中
             */
            val engineCache = FlutterEngineCache.getInstance()
            engineCache.put(SPLASH_ENGINE_ID, splashEngine!!.engine)
        }
        return splashEngine!!
    }

    /**
     * An unknown id is passed to bindEngine, which wraps a matching active engine or binds a
     * pooled one under that id.
     */
    fun getEngineById(engineId: String): EngineItem {
        return when {
            engineId == SINGLETON_ENGINE_ID -> {
                getSingletonEngine()
            }
            engineId == SPLASH_ENGINE_ID -> {
                getSplashEngine()
            }
            engines[engineId] == null -> {
                bindEngine(null, engineId)
            }
            else -> {
                engines[engineId]!!
            }
        }
    }

    /**
     * The application is stored on every call, so a later call replaces it even after
     * initialization.
     */
    fun init(application: Application) {
        this.application = application
        if (initialized) {
            return
        }
        ensureInitialized()

        if (!singletonDisabled && singletonEngine == null) {
            getSingletonEngine()
        }
    }

    /**
     * initialized is set before getSingletonEngine, so the nested ensureInitialized call made
     * through createEngine returns without recursing.
     */
    private fun ensureInitialized() {
        if (!initialized || application == null || engineGroup == null) {
            if (application == null) {
                throw IllegalStateException("TRouter not init!")
            }
            Log.w("EngineManager", "delay init! ")
            engineGroup = FlutterEngineGroup(application!!)
            // Raises targetPrepared to at least minPrepared so growPreparedEngines starts from the
            // minimum pool size.
            if (targetPrepared < minPrepared) {
                targetPrepared = minPrepared
            }
            initialized = true
            if (!singletonDisabled && singletonEngine == null) {
                getSingletonEngine()
            }
        }
    }

    /**
     * A given engine is wrapped as is; otherwise the factory's standalone engine is used, or a new
     * FlutterEngineGroup is created per engine, so such engines never appear in the shared group's
     * active list.
     */
    fun createEngineHolder(engine: FlutterEngine? = null): EngineItem {
        ensureInitialized()
        val flutterEngine = engine ?: engineFactory?.createStandalone(
            ctx = application!!,
            options = getEngineOptions()
        ) ?: FlutterEngineGroup(application!!).let {
            val options = getEngineOptions() ?: FlutterEngineGroup.Options(application!!)
            it.createAndRunEngine(options)
        }
        return buildPrepareEngine("trouter_${flutterEngine.hashCode()}", flutterEngine)
    }

}
