/*
 * Receiving end of the move-canceled callback. Code 1 calls onCameraMoveCanceled and writes the
 * no-exception header only after it returns, so an exception from the subclass leaves that header
 * unwritten. Other codes return false.
 */
package app.maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import ipcbase.BaseStub;

public abstract class OnCameraMoveCanceledListenerStub extends BaseStub implements OnCameraMoveCanceledListener {
    public OnCameraMoveCanceledListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveCanceledListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        onCameraMoveCanceled();
        reply.writeNoException();
        return true;
    }
}
