/*
 * Every call crosses the binder and can throw RemoteException. The caller passes its own view's
 * lifecycle events and saved-state bundles through these methods one by one.
 */
package app.maps.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/** The remote map view delegate: the view's lifecycle, its saved state and the map itself. */
public interface IMapViewDelegate extends IInterface {
    void onCreate(Bundle bundle) throws RemoteException;

    void onResume() throws RemoteException;

    void onPause() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void saveInstanceState(Bundle bundle) throws RemoteException;

    IObjectWrapper getView() throws RemoteException;

    /**
     * The map is delivered through the callback, not returned.
     */
    void getMapAsync(OnMapReadyCallback callback) throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;
}
