/*
 * Binder callback contract delivering the panorama's new location as a StreetViewPanoramaLocation.
 */
package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public interface OnStreetViewPanoramaChangeListener extends IInterface {
    void onStreetViewLocationChange(StreetViewPanoramaLocation streetViewPanoramaLocation) throws RemoteException;
}
