/*
 * Receiving end of the Street View camera-change callback. Code 1 decodes a
 * StreetViewPanoramaCamera from the data parcel with its CREATOR and passes it to
 * onStreetViewCameraChange. The reply gets only a no-exception header, and other codes return
 * false.
 */
package app.maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

import ipcbase.BaseStub;
import ipcbase.ParcelCodec;

public abstract class OnStreetViewPanoramaCameraChangeListenerStub extends BaseStub implements OnStreetViewPanoramaCameraChangeListener {
    public OnStreetViewPanoramaCameraChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaCameraChangeListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        onStreetViewCameraChange(ParcelCodec.readParcelable(data, StreetViewPanoramaCamera.CREATOR));
        reply.writeNoException();
        return true;
    }
}
