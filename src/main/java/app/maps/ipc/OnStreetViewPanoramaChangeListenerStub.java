/*
 * Receiving end of the Street View location-change callback. Code 1 rebuilds a
 * StreetViewPanoramaLocation from the data parcel via its CREATOR, calls
 * onStreetViewLocationChange and writes a no-exception header. Any other code returns false with
 * both parcels untouched.
 */
package app.maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

import ipcbase.BaseStub;
import ipcbase.ParcelCodec;

public abstract class OnStreetViewPanoramaChangeListenerStub extends BaseStub implements OnStreetViewPanoramaChangeListener {
    public OnStreetViewPanoramaChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaChangeListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        onStreetViewLocationChange(ParcelCodec.readParcelable(data, StreetViewPanoramaLocation.CREATOR));
        reply.writeNoException();
        return true;
    }
}
