/*
 * Receiving end of the info-window-close callback. Code 1 decodes one marker binder via
 * MarkerStub.asInterface, calls onInfoWindowClose, then writes a no-exception header. Nothing else
 * goes into the reply.
 */
package app.maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import ipcbase.BaseStub;
import ipcbase.MarkerStub;

public abstract class OnInfoWindowCloseListenerStub extends BaseStub implements OnInfoWindowCloseListener {
    public OnInfoWindowCloseListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowCloseListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        onInfoWindowClose(MarkerStub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
    }
}
