/*
 * Receiving end of the map-ready callback. Code 1 reads one binder and resolves it to a
 * GoogleMapDelegate before calling onMapReady and writing a no-exception reply.
 */
package app.maps.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ipcbase.BaseStub;

public abstract class OnMapReadyCallbackStub extends BaseStub implements OnMapReadyCallback {
    public OnMapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        IBinder binder = data.readStrongBinder();
        GoogleMapDelegate googleMapDelegate;
        // A null binder is passed on as a null delegate, so onMapReady implementations can receive
        // null.
        if (binder == null) {
            googleMapDelegate = null;
        } else {
            // Use the local object when in-process, otherwise wrap the binder in a proxy
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            // A local object that is not a GoogleMapDelegate is not cast. It falls through to a
            // new GoogleMapProxy, the same as a remote binder.
            googleMapDelegate = localInterface instanceof GoogleMapDelegate
                    ? (GoogleMapDelegate) localInterface : new GoogleMapProxy(binder);
        }
        onMapReady(googleMapDelegate);
        reply.writeNoException();
        return true;
    }
}
