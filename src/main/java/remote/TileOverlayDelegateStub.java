package remote;

import android.os.IBinder;

import ipcbase.BaseProxy;
import ipcbase.BaseStub;

/** Binder side of a tile overlay; asInterface turns a received binder back into a TileOverlayDelegate. */
public abstract class TileOverlayDelegateStub extends BaseStub implements TileOverlayDelegate {
    static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.ITileOverlayDelegate";

    protected TileOverlayDelegateStub() {
        super(DESCRIPTOR);
    }

    public static TileOverlayDelegate asInterface(IBinder binder) {
        return localOrProxy(binder, DESCRIPTOR, TileOverlayDelegate.class, Proxy::new);
    }

    private static final class Proxy extends BaseProxy implements TileOverlayDelegate {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}
