/*
 * Receives cross-process connection callbacks over Binder and forwards them to a
 * PluginServiceConnection. Code 1 delivers a component name plus service binder as a connection,
 * code 2 delivers a disconnection, and the interface query answers with the descriptor. While
 * connected it keeps the service binder and a death recipient, so a dying service also reports a
 * disconnection. Both are cleared before each new connection or explicit disconnect, so at most
 * one death link is held at a time.
 */
package com.tencent.shadow.dynamic.manager;

import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.shadow.dynamic.loader.PluginServiceConnection;

/**
 * 将跨进程调用转发给 {@link PluginServiceConnection}
 */
class PluginServiceConnectionBinder extends Binder {
    private final PluginServiceConnection mPsc;
    /**
     * Set together with mDeathRecipient on connect and cleared together in unlinkPluginService, so
     * a non-null value means the recipient is linked to it.
     */
    private IBinder mPluginService;
    private DeathRecipient mDeathRecipient;

    PluginServiceConnectionBinder(PluginServiceConnection psc) {
        mPsc = psc;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                data.enforceInterface(PluginServiceConnection.DESCRIPTOR);
                // A leading int tells whether a ComponentName follows: 0 gives null, any other
                // value means the parcelled name is read next.
                final ComponentName name = data.readInt() != 0 ?
                        ComponentName.CREATOR.createFromParcel(data) : null;
                IBinder pluginService = data.readStrongBinder();
                mPsc.onServiceConnected(name, pluginService);
                // Drops the death link of any earlier service first, so a replaced service dying
                // later does not report a stale disconnect.
                unlinkPluginService();
                mDeathRecipient = new DeathRecipient() {
                    @Override
                    public void binderDied() {
                        // Uses the name from this connect call, so the disconnection names the
                        // component whose binder died.
                        mPsc.onServiceDisconnected(name);
                    }
                };
                pluginService.linkToDeath(mDeathRecipient, 0);
                mPluginService = pluginService;
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface(PluginServiceConnection.DESCRIPTOR);
                ComponentName name1 = data.readInt() != 0 ?
                        ComponentName.CREATOR.createFromParcel(data) : null;
                // Unlinks before notifying, so the death recipient cannot report a second
                // disconnection for the same service.
                unlinkPluginService();
                mPsc.onServiceDisconnected(name1);
                reply.writeNoException();
                return true;
            case INTERFACE_TRANSACTION:
                reply.writeString(PluginServiceConnection.DESCRIPTOR);
                return true;
        }
        // Other codes fall through to the default Binder handling.
        return super.onTransact(code, data, reply, flags);
    }

    private void unlinkPluginService() {
        if (mPluginService != null) {
            mPluginService.unlinkToDeath(mDeathRecipient, 0);
            mPluginService = null;
            mDeathRecipient = null;
        }
    }
}
