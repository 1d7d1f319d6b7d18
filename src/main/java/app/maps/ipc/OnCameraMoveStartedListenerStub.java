/*
 * Receiving end of the move-started callback. Code 1 reads a single int from the data parcel and
 * passes it unchanged as the reason, with no range check, before writing a no-exception reply.
 */
package app.maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import ipcbase.BaseStub;

public abstract class OnCameraMoveStartedListenerStub extends BaseStub implements OnCameraMoveStartedListener {
    public OnCameraMoveStartedListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        onCameraMoveStarted(data.readInt());
        reply.writeNoException();
        return true;
    }
}
