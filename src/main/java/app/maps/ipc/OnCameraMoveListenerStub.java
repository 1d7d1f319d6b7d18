/*
 * Receiving end of the camera-move callback. Code 1 invokes the subclass's onCameraMove, then
 * marks the reply as exception-free. Every other code returns false without touching either
 * parcel.
 */
package app.maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import ipcbase.BaseStub;

public abstract class OnCameraMoveListenerStub extends BaseStub implements OnCameraMoveListener {
    public OnCameraMoveListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        onCameraMove();
        reply.writeNoException();
        return true;
    }
}
