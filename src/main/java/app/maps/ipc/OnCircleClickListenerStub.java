/*
 * Receiving end of the circle-click callback. Code 1 reads one binder from the data parcel, turns
 * it into a CircleDelegate through CircleStub.asInterface and passes it to onCircleClick. Other
 * codes return false.
 */
package app.maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import ipcbase.BaseStub;
import ipcbase.CircleStub;

public abstract class OnCircleClickListenerStub extends BaseStub implements OnCircleClickListener {
    public OnCircleClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCircleClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        onCircleClick(CircleStub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
    }
}
