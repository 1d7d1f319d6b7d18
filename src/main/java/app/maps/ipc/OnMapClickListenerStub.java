/*
 * Receiving end of the map-click callback. Code 1 rebuilds a LatLng from the data parcel via
 * ParcelCodec.readParcelable with LatLng.CREATOR and calls onMapClick. Any other code returns
 * false.
 */
package app.maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import ipcbase.BaseStub;
import ipcbase.ParcelCodec;

public abstract class OnMapClickListenerStub extends BaseStub implements OnMapClickListener {
    public OnMapClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        onMapClick(ParcelCodec.readParcelable(data, LatLng.CREATOR));
        reply.writeNoException();
        return true;
    }
}
