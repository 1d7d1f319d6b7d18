/*
 * Client-side binder proxy for a remote map view delegate, built like the fragment proxy. Each
 * method fills a parcel from obtainData and sends it under its own fixed code. saveInstanceState
 * and getView also read and recycle the reply. Its codes differ from the fragment proxy's, even
 * for methods with the same name, so the two proxies cannot be swapped.
 */
package app.maps.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import ipcbase.BaseProxy;
import ipcbase.ParcelCodec;

public final class MapViewDelegateProxy extends BaseProxy implements IMapViewDelegate {
    MapViewDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapViewDelegate");
    }

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeParcelable(data, bundle);
        transactVoid(2, data);
    }

    @Override
    public final void onResume() throws RemoteException {
        transactVoid(3, obtainData());
    }

    @Override
    public final void onPause() throws RemoteException {
        transactVoid(4, obtainData());
    }

    @Override
    public final void onDestroy() throws RemoteException {
        transactVoid(5, obtainData());
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        transactVoid(6, obtainData());
    }

    @Override
    public final void saveInstanceState(Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeParcelable(data, bundle);
        Parcel reply = transactWithReply(7, data);
        // Copy the saved state returned by the remote side into the caller's bundle
        if (reply.readInt() != 0) {
            // Only a non-zero flag makes the rest of the reply overwrite the bundle. A zero flag
            // leaves it unchanged.
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final IObjectWrapper getView() throws RemoteException {
        // Sends an empty parcel and takes the view binder from the reply before recycling it. A
        // null binder gives null.
        Parcel reply = transactWithReply(8, obtainData());
        IObjectWrapper view = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return view;
    }

    @Override
    public final void getMapAsync(OnMapReadyCallback onMapReadyCallback) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, onMapReadyCallback);
        transactVoid(9, data);
    }

    @Override
    public final void onStart() throws RemoteException {
        transactVoid(12, obtainData());
    }

    @Override
    public final void onStop() throws RemoteException {
        transactVoid(13, obtainData());
    }
}
