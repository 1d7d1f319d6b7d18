package ipcbase;

import android.os.IBinder;

/** Binder side of a ground overlay; asInterface turns a received binder back into a GroundOverlayDelegate. */
public abstract class GroundOverlayStub extends BaseStub implements GroundOverlayDelegate {
    static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate";

    protected GroundOverlayStub() {
        super(DESCRIPTOR);
    }

    public static GroundOverlayDelegate asInterface(IBinder binder) {
        return localOrProxy(binder, DESCRIPTOR, GroundOverlayDelegate.class, Proxy::new);
    }

    private static final class Proxy extends BaseProxy implements GroundOverlayDelegate {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}
