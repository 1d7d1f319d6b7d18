/*
 * Receiving end of the ground-overlay-click callback. For code 1, the single binder in the data
 * parcel is converted by GroundOverlayStub.asInterface and passed to onGroundOverlayClick, after
 * which a no-exception header is written.
 */
package app.maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import ipcbase.BaseStub;
import ipcbase.GroundOverlayStub;

public abstract class OnGroundOverlayClickListenerStub extends BaseStub implements OnGroundOverlayClickListener {
    public OnGroundOverlayClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        onGroundOverlayClick(GroundOverlayStub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
    }
}
