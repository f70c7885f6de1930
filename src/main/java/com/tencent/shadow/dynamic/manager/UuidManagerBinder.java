/*
 * Server side of the UuidManager IPC: for each call it reads the uuid, plus a part key for code 1,
 * from the parcel and calls the matching UuidManagerImpl lookup. It then writes a status int
 * followed by either an optional InstalledApk or the thrown exception. Code 1 maps to getPlugin, 2
 * to getPluginLoader and 3 to getRuntime. The proxy on the other side must read the reply in the
 * same order.
 */
package com.tencent.shadow.dynamic.manager;

import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.shadow.core.common.InstalledApk;
import com.tencent.shadow.dynamic.host.FailedException;
import com.tencent.shadow.dynamic.host.NotFoundException;
import com.tencent.shadow.dynamic.host.UuidManager;

/**
 * UuidManager的Binder对象，用于在UuidManager的实现与UuidManager的代理之间进行ipc。
 */
class UuidManagerBinder extends Binder {
    private final UuidManagerImpl mUuidManager;

    UuidManagerBinder(UuidManagerImpl uuidManager) {
        mUuidManager = uuidManager;
    }


    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1: {
                data.enforceInterface(UuidManager.DESCRIPTOR);
                String _uuid = data.readString();
                // The part key comes second, so the caller must write the uuid first.
                String _arg1 = data.readString();
                try {
                    InstalledApk _res = mUuidManager.getPlugin(_uuid, _arg1);
                    // Reply layout: status 0 means success, followed by 1 and the parcelled
                    // InstalledApk, or by 0 alone when the result is null. On failure, status 2
                    // marks NotFoundException and status 1 marks FailedException, each followed by
                    // the exception's own parcel form.
                    reply.writeInt(0);
                    if (_res != null) {
                        reply.writeInt(1);
                        _res.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                } catch (NotFoundException e) {
                    reply.writeInt(2);
                    e.writeToParcel(reply, 0);
                } catch (FailedException e) {
                    reply.writeInt(1);
                    e.writeToParcel(reply, 0);
                }
                return true;
            }
            case 3: {
                data.enforceInterface(UuidManager.DESCRIPTOR);
                String _uuid = data.readString();
                try {
                    InstalledApk _res = mUuidManager.getRuntime(_uuid);
                    // Same reply layout as code 1.
                    reply.writeInt(0);
                    if (_res != null) {
                        reply.writeInt(1);
                        _res.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                } catch (NotFoundException e) {
                    reply.writeInt(2);
                    e.writeToParcel(reply, 0);
                } catch (FailedException e) {
                    reply.writeInt(1);
                    e.writeToParcel(reply, 0);
                }
                return true;
            }
            case 2: {
                data.enforceInterface(UuidManager.DESCRIPTOR);
                String _uuid = data.readString();
                try {
                    InstalledApk _res = mUuidManager.getPluginLoader(_uuid);
                    // Same reply layout as code 1.
                    reply.writeInt(0);
                    if (_res != null) {
                        reply.writeInt(1);
                        _res.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                } catch (NotFoundException e) {
                    reply.writeInt(2);
                    e.writeToParcel(reply, 0);
                } catch (FailedException e) {
                    reply.writeInt(1);
                    e.writeToParcel(reply, 0);
                }
                return true;
            }
            case INTERFACE_TRANSACTION: {
                reply.writeString(UuidManager.DESCRIPTOR);
                return true;
            }
        }
        // Unknown codes return false directly instead of going to the default Binder handler,
        // which tells the caller the transaction was not recognised.
        return false;
    }
}
