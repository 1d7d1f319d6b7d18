package ipcbase;

import android.os.IBinder;

/** Binder side of a polyline; asInterface turns a received binder back into a PolylineDelegate. */
public abstract class PolylineStub extends BaseStub implements PolylineDelegate {
    static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IPolylineDelegate";

    protected PolylineStub() {
        super(DESCRIPTOR);
    }

    public static PolylineDelegate asInterface(IBinder binder) {
        return localOrProxy(binder, DESCRIPTOR, PolylineDelegate.class, Proxy::new);
    }

    private static final class Proxy extends BaseProxy implements PolylineDelegate {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}
