package ipcbase;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder side of an interface: a call that carries this descriptor's token is handed to
 * dispatchTransaction, which returns false for a code it does not know.
 */
public abstract class BaseStub extends Binder implements IInterface {

    protected BaseStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return dispatchTransaction(code, data, reply, flags);
    }

    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        return false;
    }

    /** Makes a proxy to a binder of another process. */
    protected interface ProxyFactory<T> {
        T create(IBinder remote);
    }

    /** Null for a null binder, the object itself in this process, else a proxy to it. */
    protected static <T> T localOrProxy(IBinder binder, String descriptor, Class<T> type, ProxyFactory<T> proxy) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(descriptor);
        return type.isInstance(local) ? type.cast(local) : proxy.create(binder);
    }
}
