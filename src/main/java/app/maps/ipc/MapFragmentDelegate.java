/*
 * Forwards a fragment's lifecycle to a remote map fragment, one call for each lifecycle event,
 * with bundles for creation and saved state. onCreateView receives the wrapped inflater and
 * container and returns the remote view as a wrapper. getMapAsync hands over a callback rather
 * than returning the map.
 */
package app.maps.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;

import javax.annotation.Nullable;

/**
 * Binder interface of a remote map fragment with its lifecycle callbacks.
 */
public interface MapFragmentDelegate extends IInterface {

    void onDestroyView() throws RemoteException;
    void onInflate(final IObjectWrapper wrapper, @Nullable final GoogleMapOptions googleMapOptions, final Bundle bundle) throws RemoteException;
    void onCreate(final Bundle bundle) throws RemoteException;
    void onSaveInstanceState(final Bundle bundle) throws RemoteException;

    /**
     * The inflater and the parent view group travel as object wrappers, and the created view comes
     * back as one, so no View crosses this interface directly.
     */
    IObjectWrapper onCreateView(
            final IObjectWrapper layoutInflaterObjectWrapper,
            final IObjectWrapper viewGroupObjectWrapper,
            final Bundle bundle) throws RemoteException;

    void onDestroy() throws RemoteException;
    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onStart() throws RemoteException;
    void onStop() throws RemoteException;
    void getMapAsync(final OnMapReadyCallback onMapReadyCallback) throws RemoteException;
}
