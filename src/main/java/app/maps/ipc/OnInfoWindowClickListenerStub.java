/*
 * Receiving end of the info-window-click callback. Code 1 wraps the binder read from the data
 * parcel with MarkerStub.asInterface and hands the MarkerDelegate to onInfoWindowClick. Other
 * codes return false.
 */
package app.maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import ipcbase.BaseStub;
import ipcbase.MarkerStub;

public abstract class OnInfoWindowClickListenerStub extends BaseStub implements OnInfoWindowClickListener {
    public OnInfoWindowClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        onInfoWindowClick(MarkerStub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
    }
}
