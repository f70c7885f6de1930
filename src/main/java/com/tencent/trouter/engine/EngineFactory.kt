package com.tencent.trouter.engine

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup

/**
 * Makes the engines EngineManager hands out, in its group or on their own; null falls back to the
 * manager's own way.
 */
interface EngineFactory {
    fun createInGroup(ctx: Context, group: FlutterEngineGroup, options: FlutterEngineGroup.Options?): FlutterEngine?

    fun createStandalone(ctx: Context, options: FlutterEngineGroup.Options?): FlutterEngine?
}
