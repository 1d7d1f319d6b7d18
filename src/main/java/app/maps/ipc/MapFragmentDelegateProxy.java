/*
 * Client-side binder proxy for a remote map fragment delegate. Each method fills a fresh parcel
 * from obtainData, writing its arguments in the order the remote side reads them, and sends it
 * under a fixed transaction code. Calls with no result go through transactVoid.
 * onSaveInstanceState and onCreateView use transactWithReply, then read and recycle the reply
 * themselves.
 */
package app.maps.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;

import ipcbase.BaseProxy;
import ipcbase.ParcelCodec;

public final class MapFragmentDelegateProxy extends BaseProxy implements MapFragmentDelegate {
    /**
     * Package-private, so only classes in app.maps.ipc can build one around a binder.
     */
    MapFragmentDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
    }

    @Override
    public final void onDestroyView() throws RemoteException {
        // Each method's code, 7 here, must match the code the remote delegate gives the same
        // method. The codes are not in declaration order, so check every one when editing.
        transactVoid(7, obtainData());
    }

    @Override
    public final void onInflate(IObjectWrapper activity, GoogleMapOptions googleMapOptions, Bundle bundle) throws RemoteException {
        // Parcel fields are positional: wrapper, then options, then bundle. Swapping two writes
        // would make the remote side misread every later field.
        Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, activity);
        ParcelCodec.writeParcelable(data, googleMapOptions);
        ParcelCodec.writeParcelable(data, bundle);
        transactVoid(2, data);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeParcelable(data, bundle);
        Parcel reply = transactWithReply(10, data);
        // The remote side may hand back state; copy it into the caller's bundle
        if (reply.readInt() != 0) {
            // A zero flag leaves the caller's bundle as it was. Any non-zero flag makes the rest
            // of the reply be read into it.
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeParcelable(data, bundle);
        transactVoid(3, data);
    }

    @Override
    public final IObjectWrapper onCreateView(IObjectWrapper layoutInflaterObjectWrapper, IObjectWrapper viewGroupObjectWrapper, Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, layoutInflaterObjectWrapper);
        ParcelCodec.writeStrongInterface(data, viewGroupObjectWrapper);
        ParcelCodec.writeParcelable(data, bundle);
        Parcel reply = transactWithReply(4, data);
        // The view is read before the reply is recycled. A null binder in the reply yields a null
        // wrapper.
        IObjectWrapper view = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return view;
    }

    @Override
    public final void onDestroy() throws RemoteException {
        transactVoid(8, obtainData());
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        transactVoid(9, obtainData());
    }

    @Override
    public final void onPause() throws RemoteException {
        transactVoid(6, obtainData());
    }

    @Override
    public final void onResume() throws RemoteException {
        transactVoid(5, obtainData());
    }

    @Override
    public final void onStart() throws RemoteException {
        transactVoid(15, obtainData());
    }

    @Override
    public final void onStop() throws RemoteException {
        transactVoid(16, obtainData());
    }

    @Override
    public final void getMapAsync(OnMapReadyCallback onMapReadyCallback) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, onMapReadyCallback);
        // Only the callback object is written and no reply is read, so the map can only reach the
        // caller through that callback.
        transactVoid(12, data);
    }
}
