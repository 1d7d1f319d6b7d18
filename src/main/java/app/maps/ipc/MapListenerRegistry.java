package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import javax.annotation.Nullable;

/**
 * A delegate for registering event listeners.
 */
public interface MapListenerRegistry  extends IInterface {

    /**
     * Every setter accepts null. The listener types are Street View panorama listeners even where
     * the method names say otherwise.
     */
    void setOnIndoorBuildingFocusListener(@Nullable OnStreetViewPanoramaClickListener listener) throws RemoteException;

    void setOnMarkerInfoListener(@Nullable OnStreetViewPanoramaCameraChangeListener listener) throws RemoteException;

    void setOnMapInfoListener(@Nullable OnStreetViewPanoramaLongClickListener listener) throws RemoteException;

    void setOnCameraChangeCallback(@Nullable OnStreetViewPanoramaChangeListener listener) throws RemoteException;
}
