/*
 * Receiving end of the marker-click callback, and the only stub here that sends data back. Code 1
 * passes the MarkerStub.asInterface result to onMarkerClick and replies with its boolean.
 */
package app.maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import ipcbase.BaseStub;
import ipcbase.MarkerStub;
import ipcbase.ParcelCodec;

public abstract class OnMarkerClickListenerStub extends BaseStub implements OnMarkerClickListener {
    public OnMarkerClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        boolean markerClick = onMarkerClick(MarkerStub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        // The boolean must come after the no-exception header, since the caller reads the
        // exception status before the result.
        ParcelCodec.writeBoolean(reply, markerClick);
        return true;
    }
}
