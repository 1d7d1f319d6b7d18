/*
 * Receiving end of the Street View click callback. Code 1 decodes a StreetViewPanoramaOrientation
 * with its CREATOR and passes it to onStreetViewPanoramaClick. The long-click stub decodes the
 * same type under the same code, differing only in descriptor and target method.
 */
package app.maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

import ipcbase.BaseStub;
import ipcbase.ParcelCodec;

public abstract class OnStreetViewPanoramaClickListenerStub extends BaseStub implements OnStreetViewPanoramaClickListener {
    public OnStreetViewPanoramaClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        onStreetViewPanoramaClick(ParcelCodec.readParcelable(data, StreetViewPanoramaOrientation.CREATOR));
        reply.writeNoException();
        return true;
    }
}
