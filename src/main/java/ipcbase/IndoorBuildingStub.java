package ipcbase;

import android.os.IBinder;

/** Binder side of a indoor building; asInterface turns a received binder back into a IndoorBuildingDelegate. */
public abstract class IndoorBuildingStub extends BaseStub implements IndoorBuildingDelegate {
    static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate";

    protected IndoorBuildingStub() {
        super(DESCRIPTOR);
    }

    public static IndoorBuildingDelegate asInterface(IBinder binder) {
        return localOrProxy(binder, DESCRIPTOR, IndoorBuildingDelegate.class, Proxy::new);
    }

    private static final class Proxy extends BaseProxy implements IndoorBuildingDelegate {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}
