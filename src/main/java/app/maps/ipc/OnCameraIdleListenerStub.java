/*
 * Receiving end of the camera-idle callback. Code 1 calls onCameraIdle without reading the data
 * parcel, then writes a no-exception reply. Any other code returns false.
 */
package app.maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import ipcbase.BaseStub;

public abstract class OnCameraIdleListenerStub extends BaseStub implements OnCameraIdleListener {
    public OnCameraIdleListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        onCameraIdle();
        reply.writeNoException();
        return true;
    }
}
