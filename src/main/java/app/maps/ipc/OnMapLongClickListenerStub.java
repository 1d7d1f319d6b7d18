/*
 * Receiving end of the map long-click callback. Code 1 decodes a LatLng from the data parcel using
 * LatLng.CREATOR and passes it to onMapLongClick, then writes a no-exception header. Other codes
 * return false.
 */
package app.maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import ipcbase.BaseStub;
import ipcbase.ParcelCodec;

public abstract class OnMapLongClickListenerStub extends BaseStub implements OnMapLongClickListener {
    public OnMapLongClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapLongClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        onMapLongClick(ParcelCodec.readParcelable(data, LatLng.CREATOR));
        reply.writeNoException();
        return true;
    }
}
