/*
 * Declares the calls made on a remote map object: adding a tile overlay, moving the camera,
 * fetching its UI settings, and registering one listener for each kind of map, marker, overlay,
 * camera and location event. GoogleMapProxy implements each method by writing the argument into a
 * parcel and sending it under that method's own transaction code. This interface is therefore the
 * contract between local callers and the binder.
 */
package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.TileOverlayOptions;

import javax.annotation.Nullable;

import remote.TileOverlayDelegate;

/**
 * Binder interface of the remote map delegate.
 */
public interface GoogleMapDelegate extends IInterface {

    /**
     * Returns a delegate for the overlay that the remote side creates from the options; the proxy
     * reads it from the reply as a strong binder.
     */
    TileOverlayDelegate addTileOverlay(final TileOverlayOptions tileOverlayOptions) throws RemoteException;

    /**
     * Takes a wrapped camera update, such as the one CameraUpdateFactory.newLatLngZoom returns;
     * the proxy sends it as a strong interface and reads no result.
     */
    void moveCamera(final IObjectWrapper cameraUpdate) throws RemoteException;

    /**
     * Every setter accepts null. GoogleMapProxy sends each listener as a strong interface under a
     * fixed transaction code. The parameter type of each method must therefore stay what the
     * remote side expects for that code.
     */
    void setOnCameraMoveStartedListener(@Nullable final OnCameraMoveStartedListener listener) throws RemoteException;

    void setOnMarkerClickListener(@Nullable final OnMarkerClickListener listener) throws RemoteException;
    void setOnCameraIdleListener(@Nullable final OnCameraIdleListener listener) throws RemoteException;

    void setOnPolygonClickListener(@Nullable final OnPolygonClickListener listener) throws RemoteException;
    void setOnInfoWindowCloseListener(@Nullable final OnInfoWindowCloseListener listener) throws RemoteException;

    void setOnMapLongClickListener(@Nullable final OnMapLongClickListener listener) throws RemoteException;
    void setOnIndoorStateChangeListener(@Nullable final OnIndoorStateChangeListener listener) throws RemoteException;

    void setOnMyLocationChangeListener(@Nullable final OnMyLocationChangeListener listener) throws RemoteException;

    void setOnMarkerDragListener(@Nullable final OnMarkerDragListener listener) throws RemoteException;

    void setOnCircleClickListener(@Nullable final OnCircleClickListener listener) throws RemoteException;

    void setOnPolylineClickListener(@Nullable final OnPolylineClickListener listener) throws RemoteException;

    void setOnMyLocationButtonClickListener(@Nullable final OnMyLocationButtonClickListener listener) throws RemoteException;
    void setOnPoiClickListener(@Nullable final OnPoiClickListener listener) throws RemoteException;
    void setOnCameraMoveListener(@Nullable final OnCameraMoveListener listener) throws RemoteException;
    void setOnGroundOverlayClickListener(@Nullable final OnGroundOverlayClickListener listener) throws RemoteException;
    void setOnCameraMoveCanceledListener(@Nullable final OnCameraMoveCanceledListener listener) throws RemoteException;
    /**
     * Apart from addTileOverlay, this is the only method here that returns a value; the proxy
     * returns null when the reply carries no binder.
     */
    UiSettingsDelegate getUiSettings() throws RemoteException;
    /**
     * Camera change gets its own code, separate from the move-started, move, move-canceled and
     * idle listeners declared above.
     */
    void setOnCameraChangeListener(@Nullable final OnCameraChangeListener listener) throws RemoteException;
    void setOnMapClickListener(@Nullable final OnMapClickListener listener) throws RemoteException;
    void setOnMyLocationClickListener(@Nullable final OnMyLocationClickListener listener) throws RemoteException;
    void setOnInfoWindowClickListener(@Nullable final OnInfoWindowClickListener listener) throws RemoteException;
    void setOnInfoWindowLongClickListener(@Nullable final OnInfoWindowLongClickListener listener) throws RemoteException;

}
