/*
 * Binder callback contract that hands over a GoogleMapDelegate.
 */
package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnMapReadyCallback extends IInterface {
    void onMapReady(GoogleMapDelegate googleMapDelegate) throws RemoteException;
}
