/*
 * Declares the calls that obtain remote map objects: a camera update factory, plus map view, map
 * fragment and Street View panorama delegates. It also declares queries for map info and the map
 * version. Each initialize method takes a wrapped object and an int.
 */
package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;

import javax.annotation.Nullable;

import remote.MapInfo;

/**
 * Binder interface that hands out the remote map delegates.
 */
public interface MapCreatorDelegate extends IInterface {
    CameraUpdateFactory getCameraUpdateFactoryDelegate() throws RemoteException;

    void initialize(final IObjectWrapper wrapper, final int task) throws RemoteException;

    int getMapVersion() throws RemoteException;

    MapInfo getMapInfo() throws RemoteException;
    StreetViewPanoramaDelegate newStreetViewPanoramaDelegate(final IObjectWrapper wrapper, @Nullable final StreetViewPanoramaOptions streetViewPanoramaOptions) throws RemoteException;
    /**
     * Has the same parameter types as initialize, so callers choose between the two only by name.
     */
    void initializeWithMode(final IObjectWrapper wrapper, final int task) throws RemoteException;
    /**
     * Returns an IMapViewDelegate, which is a different type from the MapFragmentDelegate returned by
     * newMapFragmentDelegate.
     */
    IMapViewDelegate newMapViewDelegate(final IObjectWrapper wrapper, @Nullable final GoogleMapOptions googleMapOptions) throws RemoteException;
    /**
     * Unlike newMapViewDelegate, this takes no options; the fragment interface accepts options
     * only through onInflate.
     */
    MapFragmentDelegate newMapFragmentDelegate(final IObjectWrapper wrapper) throws RemoteException;
}
