package app.maps.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipcbase.BaseProxy;
import ipcbase.ParcelCodec;

/** Client-side proxy for the remote UI settings delegate. */
final class GoogleUiSettingsProxy extends BaseProxy implements UiSettingsDelegate {
    GoogleUiSettingsProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }

    /** Code 8 switches all map gestures on or off. */
    @Override
    public void setAllGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeBoolean(data, enabled);
        transactVoid(8, data);
    }
}
