package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/** A delegate interface that allows a callback to be fired when the map's location changes. */
public interface OnMyLocationChangeListener extends IInterface {
    /**
     * The location arrives wrapped in an IObjectWrapper rather than as a parcelable.
     */
    void onMyLocationChanged(final IObjectWrapper wrapper) throws RemoteException;
}
