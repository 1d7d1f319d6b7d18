/*
 * Receiving end of the panorama-ready callback. Code 1 reads one binder, resolves it to a
 * MapListenerRegistry and passes that to onStreetViewPanoramaReady before writing a no-exception
 * reply.
 */
package app.maps.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ipcbase.BaseStub;

public abstract class OnStreetViewPanoramaReadyCallbackStub extends BaseStub implements OnStreetViewPanoramaReadyCallback {
    public OnStreetViewPanoramaReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        IBinder binder = data.readStrongBinder();
        MapListenerRegistry mapListenerRegistry;
        // A null binder becomes a null registry for onStreetViewPanoramaReady.
        if (binder == null) {
            mapListenerRegistry = null;
        } else {
            // Use the local object when in-process, otherwise wrap the binder in a proxy
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            // The local lookup uses the panorama delegate descriptor. A local object of another
            // type is not cast but wrapped in a new StreetViewPanoramaDelegateProxy, the same as a
            // remote binder.
            mapListenerRegistry = localInterface instanceof MapListenerRegistry
                    ? (MapListenerRegistry) localInterface : new StreetViewPanoramaDelegateProxy(binder);
        }
        onStreetViewPanoramaReady(mapListenerRegistry);
        reply.writeNoException();
        return true;
    }
}
