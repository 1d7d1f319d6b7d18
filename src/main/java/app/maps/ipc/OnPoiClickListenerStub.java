/*
 * Receiving end of the point-of-interest callback. Code 1 decodes a PointOfInterest from the data
 * parcel via its CREATOR and calls onPoiClick before writing a no-exception header. Other codes
 * return false.
 */
package app.maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.PointOfInterest;

import ipcbase.BaseStub;
import ipcbase.ParcelCodec;

public abstract class OnPoiClickListenerStub extends BaseStub implements OnPoiClickListener {
    public OnPoiClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPoiClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        onPoiClick(ParcelCodec.readParcelable(data, PointOfInterest.CREATOR));
        reply.writeNoException();
        return true;
    }
}
