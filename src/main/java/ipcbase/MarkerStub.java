package ipcbase;

import android.os.IBinder;

/** Binder side of a marker; asInterface turns a received binder back into a MarkerDelegate. */
public abstract class MarkerStub extends BaseStub implements MarkerDelegate {
    static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IMarkerDelegate";

    protected MarkerStub() {
        super(DESCRIPTOR);
    }

    public static MarkerDelegate asInterface(IBinder binder) {
        return localOrProxy(binder, DESCRIPTOR, MarkerDelegate.class, Proxy::new);
    }

    private static final class Proxy extends BaseProxy implements MarkerDelegate {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}
