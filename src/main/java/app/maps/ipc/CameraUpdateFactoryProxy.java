/*
 * Sends a camera update request to a remote factory over Binder. newLatLngZoom fills a parcel from
 * obtainData with the position and zoom and runs transaction 9. It then turns the returned binder
 * into an IObjectWrapper. The descriptor given to BaseProxy names the remote interface that the
 * binder must implement.
 */
package app.maps.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

import ipcbase.ParcelCodec;
import ipcbase.BaseProxy;

/**
 * Proxy for the remote camera update factory delegate.
 */
public final class CameraUpdateFactoryProxy extends BaseProxy implements CameraUpdateFactory {

    CameraUpdateFactoryProxy(final IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public final IObjectWrapper newLatLngZoom(final LatLng latLng, final float zoom) throws RemoteException {
        final Parcel data = obtainData();
        // The position is written before the zoom because the receiver reads a parcel in write
        // order, so swapping these writes would misalign the request.
        ParcelCodec.writeParcelable(data, latLng);
        data.writeFloat(zoom);
        final Parcel reply = transactWithReply(9, data);
        final IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}
