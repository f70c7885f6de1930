/*
 * Carries the reply direction with the same shape as BinderStub: Proxy writes the interface token,
 * a presence flag and an optional Bundle, then sends TRANSACTION_ON_RESULT; Impl reads them in
 * that order and calls onResult. asInterface is how BinderStub.Impl turns a received binder into a
 * callback, returning the local Impl in-process and a Proxy otherwise.
 */
package binder;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Carries a reply of the remote process back to the caller, across processes as a binder.
 */
public interface ResultCallback extends IInterface {
    String DESCRIPTOR = "binder.ResultCallback";
    int TRANSACTION_ON_RESULT = IBinder.FIRST_CALL_TRANSACTION;

    void onResult(Bundle result) throws RemoteException;

    abstract class Impl extends Binder implements ResultCallback {
        public Impl() {
            // Attaching the descriptor lets queryLocalInterface return this object, so in-process
            // replies call onResult directly.
            attachInterface(this, DESCRIPTOR);
        }

        public static ResultCallback asInterface(IBinder binder) {
            // A caller that sent no callback binder gets null, not a Proxy.
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ResultCallback) {
                return (ResultCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_ON_RESULT) {
                data.enforceInterface(DESCRIPTOR);
                // A zero flag means the sender passed a null Bundle, and onResult then receives
                // null.
                Bundle result = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                onResult(result);
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }

    final class Proxy implements ResultCallback {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void onResult(Bundle result) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                if (result != null) {
                    data.writeInt(1);
                    result.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                // Flags 0 makes the call two-way: this thread waits for the other side's onResult,
                // and readException rethrows what it reported.
                remote.transact(TRANSACTION_ON_RESULT, data, reply, 0);
                reply.readException();
            } finally {
                // Parcels are recycled even when transact throws.
                reply.recycle();
                data.recycle();
            }
        }
    }
}
