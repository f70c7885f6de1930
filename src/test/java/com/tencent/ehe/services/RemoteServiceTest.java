/*
 * Binds RemoteService in Robolectric and calls it through the binder interface with a request
 * naming GreetDispatcher. The dispatcher sends an early Bundle through the receiver and then
 * returns its reply. The callback records each "step" string in arrival order. The assertion
 * follows the call with no wait, so both results must be delivered before invoke returns.
 */
package com.tencent.ehe.services;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.tencent.ehe.base.ipc.remote.RemoteService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ipc.BundleDispatcher;
import app.ipc.BundleReceiver;
import binder.BinderStub;
import binder.ResultCallback;
import server.ServerImpl;

/** A client that binds the IPC service gets its call run by the named dispatcher and the replies back. */
@RunWith(RobolectricTestRunner.class)
public class RemoteServiceTest {

    /**
     * Named in the request by its class name, so it is public and static and has the implicit
     * no-argument constructor.
     */
    public static class GreetDispatcher implements BundleDispatcher {
        @Override
        public Bundle dispatch(BundleReceiver receiver, Bundle data) {
            // The early Bundle goes through the receiver before the reply is returned, which fixes
            // the expected order: the "received" step first, then the "hello" step.
            Bundle early = new Bundle();
            early.putString("step", "received " + data.getString("name"));
            receiver.onReceive(early);
            Bundle reply = new Bundle();
            reply.putString("step", "hello " + data.getString("name"));
            return reply;
        }
    }

    @Test
    public void boundServiceAnswersACall() throws Exception {
        RemoteService service = Robolectric.buildService(RemoteService.class).create().get();
        IBinder binder = service.onBind(new Intent());
        List<String> replies = new ArrayList<>();
        Bundle data = new Bundle();
        data.putString("name", "ehe");

        BinderStub.Impl.asInterface(binder).invoke(ServerImpl.request(GreetDispatcher.class.getName(), data),
                new ResultCallback.Impl() {
                    @Override
                    public void onResult(Bundle result) {
                        replies.add(result.getString("step"));
                    }
                });

        // With name "ehe", the receiver's step comes first and the returned reply second.
        assertEquals(List.of("received ehe", "hello ehe"), replies);
    }
}
