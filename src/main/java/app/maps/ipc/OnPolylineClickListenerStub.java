/*
 * Receiving end of the polyline-click callback. Code 1 reads one binder, converts it with
 * PolylineStub.asInterface and passes the PolylineDelegate to onPolylineClick. Other codes return
 * false.
 */
package app.maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import ipcbase.BaseStub;
import ipcbase.PolylineStub;

public abstract class OnPolylineClickListenerStub extends BaseStub implements OnPolylineClickListener {
    public OnPolylineClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPolylineClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        onPolylineClick(PolylineStub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
    }
}
