package ipcbase;

import android.os.IBinder;

/** Binder side of a polygon; asInterface turns a received binder back into a PolygonDelegate. */
public abstract class PolygonStub extends BaseStub implements PolygonDelegate {
    static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IPolygonDelegate";

    protected PolygonStub() {
        super(DESCRIPTOR);
    }

    public static PolygonDelegate asInterface(IBinder binder) {
        return localOrProxy(binder, DESCRIPTOR, PolygonDelegate.class, Proxy::new);
    }

    private static final class Proxy extends BaseProxy implements PolygonDelegate {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}
