/*
 * Receiving end of the polygon-click callback. Code 1 reads one binder, converts it with
 * PolygonStub.asInterface and passes the PolygonDelegate to onPolygonClick. Other codes return
 * false.
 */
package app.maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import ipcbase.BaseStub;
import ipcbase.PolygonStub;

public abstract class OnPolygonClickListenerStub extends BaseStub implements OnPolygonClickListener {
    public OnPolygonClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPolygonClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        onPolygonClick(PolygonStub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
    }
}
