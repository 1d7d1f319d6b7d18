/*
 * Receiving end of the indoor-state callback, which dispatches two codes. Code 1 calls
 * onIndoorLevelActivated with no arguments. Code 2 reads one binder and passes it through
 * IndoorBuildingStub.asInterface to onIndoorBuildingFocused. Both then share one no-exception
 * reply.
 */
package app.maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import ipcbase.BaseStub;
import ipcbase.IndoorBuildingStub;

public abstract class OnIndoorStateChangeListenerStub extends BaseStub implements OnIndoorStateChangeListener {
    public OnIndoorStateChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnIndoorStateChangeListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            onIndoorLevelActivated();
        } else if (code != 2) {
            return false;
        } else {
            onIndoorBuildingFocused(IndoorBuildingStub.asInterface(data.readStrongBinder()));
        }
        reply.writeNoException();
        return true;
    }
}
