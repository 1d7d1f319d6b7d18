package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import javax.annotation.Nullable;

/**
 * The remote Street View panorama delegate, which registers the panorama's event listeners.
 */
public interface MapListenerRegistry  extends IInterface {

    /**
     * Every setter accepts null.
     */
    void setOnStreetViewPanoramaClickListener(@Nullable OnStreetViewPanoramaClickListener listener) throws RemoteException;

    void setOnStreetViewPanoramaCameraChangeListener(@Nullable OnStreetViewPanoramaCameraChangeListener listener) throws RemoteException;

    void setOnStreetViewPanoramaLongClickListener(@Nullable OnStreetViewPanoramaLongClickListener listener) throws RemoteException;

    void setOnStreetViewPanoramaChangeListener(@Nullable OnStreetViewPanoramaChangeListener listener) throws RemoteException;
}
