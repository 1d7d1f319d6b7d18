/*
 * Receiving end of the Street View long-click callback. Code 1 rebuilds a
 * StreetViewPanoramaOrientation from the data parcel and calls onStreetViewPanoramaLongClick, then
 * writes a no-exception header. Other codes return false without reading or writing either parcel.
 */
package app.maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

import ipcbase.BaseStub;
import ipcbase.ParcelCodec;

public abstract class OnStreetViewPanoramaLongClickListenerStub extends BaseStub implements OnStreetViewPanoramaLongClickListener {
    public OnStreetViewPanoramaLongClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaLongClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        onStreetViewPanoramaLongClick(ParcelCodec.readParcelable(data, StreetViewPanoramaOrientation.CREATOR));
        reply.writeNoException();
        return true;
    }
}
