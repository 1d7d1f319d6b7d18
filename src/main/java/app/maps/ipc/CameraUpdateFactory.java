package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

/** Binder interface of the remote camera update factory. */
public interface CameraUpdateFactory extends IInterface {

    /**
     * @param latLng target position
     * @param zoom  zoom level
     *
     * @return wrapped camera update
     */
    IObjectWrapper newLatLngZoom(final LatLng latLng, final float zoom) throws RemoteException;
}
