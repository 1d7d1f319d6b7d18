/*
 * Receiving end of the camera-change callback. A transaction with code 1 is decoded into a
 * CameraPosition through its CREATOR and handed to the subclass's onCameraChange. Any other code
 * returns false with neither parcel touched.
 */
package app.maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

import ipcbase.BaseStub;
import ipcbase.ParcelCodec;

public abstract class OnCameraChangeListenerStub extends BaseStub implements OnCameraChangeListener {
    public OnCameraChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraChangeListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            onCameraChange(ParcelCodec.readParcelable(data, CameraPosition.CREATOR));
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
