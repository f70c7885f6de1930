/*
 * Exposes resource state from GaldeRelManager to Flutter on "res_hub_channel": Dart can ask for a
 * resource's local path or its state, or start loading it, keyed by the "res_id" argument. States
 * cross the channel as ResState ordinals, so the enum's declaration order is part of the contract
 * with the Dart side. Calls reach resolveMethodCall through handleCall, which logs each call after
 * the reply.
 */
package com.tencent.ehe.flutter.channel.methodchannel

import com.tencent.ehe.dynamic.ResState
import com.tencent.ehe.utils.AALogUtil
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import app.galderel.GaldeRelManager

/**
 * GaldeRel flutter channel
 */
object GaldeRelChannel {

    /**
     * Register flutter channel
     *
     * @param flutterEngine
     */
    fun registerChannel(flutterEngine: FlutterEngine) {
        val channel = "res_hub_channel"
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            channel
        ).setMethodCallHandler { methodCall, result -> handleCall(methodCall, result) }
    }

    /**
     * Handle call
     *
     * @param methodCall
     * @param result
     */
    private fun handleCall(methodCall: MethodCall, result: MethodChannel.Result) {
        resolveMethodCall(methodCall, result)
        AALogUtil.debug("flutter", "${methodCall.method} - ${methodCall.arguments}")
    }

    /**
     * Resolve method call
     *
     * @param methodCall
     * @param result
     */
    private fun resolveMethodCall(methodCall: MethodCall, result: MethodChannel.Result?) {
        when (methodCall.method) {
            "get_res_path" -> {
                getResPath(methodCall, result)
            }

            "get_res_state" -> {
                getResState(methodCall, result)
            }

            "trigger_res_load" -> {
                triggerResLoad(methodCall, result)
            }

            else -> result?.notImplemented()
        }
    }

    /**
     * Get res path
     *
     * @param methodCall
     * @param result
     */
    private fun getResPath(methodCall: MethodCall, result: MethodChannel.Result?) {
        // A missing res_id makes the !! throw before any reply and before the log line in
        // handleCall; the same holds in getResState and triggerResLoad.
        val resId = methodCall.argument<String>("res_id")!!
        val state = GaldeRelManager.getResState(resId)
        // Only a SUCCESS state yields a path: the value of b() on the fetched resource, or null if
        // getResource returns null. Every other state replies null.
        when (state) {
            ResState.SUCCESS -> {
                val resource = GaldeRelManager.getResource(resId)
                val path = resource?.b()
                result?.success(path)
            }

            else -> {
                result?.success(null)
            }
        }
    }

    /**
     * Get res state
     *
     * @param methodCall
     * @param result
     */
    private fun getResState(methodCall: MethodCall, result: MethodChannel.Result?) {
        val resId = methodCall.argument<String>("res_id")!!
        val state = GaldeRelManager.getResState(resId)
        result?.success(state.ordinal)
    }

    /**
     * Trigger res load
     *
     * @param methodCall
     * @param result
     */
    private fun triggerResLoad(methodCall: MethodCall, result: MethodChannel.Result?) {
        val resId = methodCall.argument<String>("res_id")!!
        val state = GaldeRelManager.getResState(resId)
        // Loading starts only from states other than SUCCESS and LOADING, so repeated triggers
        // while a load runs start nothing new.
        if (state != ResState.SUCCESS && state != ResState.LOADING) {
            GaldeRelManager.triggerResLoad(resId)
        }
        // Replies with the state read before the trigger, so a call that starts a load reports the
        // earlier state rather than LOADING.
        result?.success(state.ordinal)
    }
}
