/*
 * Binder callback contract delivering the Street View panorama's new camera as a
 * StreetViewPanoramaCamera.
 */
package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public interface OnStreetViewPanoramaCameraChangeListener extends IInterface {
    void onStreetViewCameraChange(StreetViewPanoramaCamera streetViewPanoramaCamera) throws RemoteException;
}
