package ipcbase;

import android.os.IBinder;

/** Binder side of a circle; asInterface turns a received binder back into a CircleDelegate. */
public abstract class CircleStub extends BaseStub implements CircleDelegate {
    static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.ICircleDelegate";

    protected CircleStub() {
        super(DESCRIPTOR);
    }

    public static CircleDelegate asInterface(IBinder binder) {
        return localOrProxy(binder, DESCRIPTOR, CircleDelegate.class, Proxy::new);
    }

    private static final class Proxy extends BaseProxy implements CircleDelegate {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}
