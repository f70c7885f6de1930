/*
 * Turns a Retrofit Call into a Flow built with callbackFlow; the constructor flag picks whether
 * enqueueAsync or enqueueSync drives the call, and cancelling collection cancels the Call through
 * awaitClose.
 */
package com.tencent.assistant.cloudgame.network.flow

import com.tencent.assistant.cloudgame.network.HttpResponseException

import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import retrofit2.Call
import retrofit2.CallAdapter

/**
 * flow适配器
 */
class FlowCallAdapter<R>(
    private val responseType: Type,
    private val isAsync: Boolean
) : CallAdapter<R, Flow<Any>> {

    @Throws(HttpResponseException::class)
    private fun callFlow(
        call: Call<R>,
        isAsync: Boolean
    ): Flow<Any> {
        // Created once per adapted Call and shared by every collection of the returned flow, so
        // the guard holds across collectors.
        val started = AtomicBoolean(false)
        return callbackFlow {
            // A Retrofit Call runs only once, so only the first collection starts it; later
            // collections skip the call and close the flow at once.
            if (started.compareAndSet(false, true)) {
                if (isAsync) {
                    enqueueAsync(call)
                } else {
                    enqueueSync(call)
                }

                // Keeps the producer alive until the channel is closed or collection is cancelled,
                // then cancels the Call so an unfinished request is dropped.
                awaitClose {
                    call.cancel()
                }
            } else {
                close()
            }
        }
    }

    @Throws(HttpResponseException::class)
    override fun adapt(call: Call<R>): Flow<Any> {
        return callFlow(call, isAsync)
    }

    override fun responseType(): Type = responseType
}
