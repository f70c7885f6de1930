/*
 * Defines a one-call binder interface and its two ends. Proxy writes the interface token, a
 * presence flag, an optional request Bundle and the callback's binder, then sends
 * TRANSACTION_INVOKE; Impl reads them back in that order and calls invoke. asInterface returns the
 * local object when the binder is in this process and wraps it in a Proxy otherwise.
 */
package binder;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The remote process's one call: a request bundle in, replies through the callback. RemoteService
 * hands an Impl to each client that binds; a client gets its end from asInterface.
 */
public interface BinderStub extends IInterface {
    String DESCRIPTOR = "binder.BinderStub";
    int TRANSACTION_INVOKE = IBinder.FIRST_CALL_TRANSACTION;

    void invoke(Bundle data, ResultCallback result) throws RemoteException;

    abstract class Impl extends Binder implements BinderStub {
        public Impl() {
            // Attaching the descriptor lets queryLocalInterface in asInterface find this object,
            // so in-process calls skip parceling.
            attachInterface(this, DESCRIPTOR);
        }

        public static BinderStub asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof BinderStub) {
                return (BinderStub) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_INVOKE) {
                // Throws when the token written by the sender differs from DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                // Flag 0 means the sender passed a null request; any other value means a Bundle
                // follows.
                Bundle request = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                // A null callback binder becomes a null ResultCallback.
                invoke(request, ResultCallback.Impl.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            // Other codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }

    final class Proxy implements BinderStub {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void invoke(Bundle request, ResultCallback result) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                // Write order must match onTransact's reads: token, flag, bundle, callback.
                if (request != null) {
                    data.writeInt(1);
                    request.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                data.writeStrongBinder(result == null ? null : result.asBinder());
                // Flags 0 makes this a two-way call, so this thread waits and readException
                // rethrows an exception the other side wrote.
                remote.transact(TRANSACTION_INVOKE, data, reply, 0);
                reply.readException();
            } finally {
                // Both parcels go back to the pool even when transact throws.
                reply.recycle();
                data.recycle();
            }
        }
    }
}
