/*
 * Receiving end of the info-window long-click callback. Code 1 reads one binder, converts it with
 * MarkerStub.asInterface and passes it to onInfoWindowLongClick. No result goes back beyond the
 * no-exception header.
 */
package app.maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import ipcbase.BaseStub;
import ipcbase.MarkerStub;

public abstract class OnInfoWindowLongClickListenerStub extends BaseStub implements OnInfoWindowLongClickListener {
    public OnInfoWindowLongClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        onInfoWindowLongClick(MarkerStub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
    }
}
